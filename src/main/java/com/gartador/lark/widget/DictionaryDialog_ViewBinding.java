/*
 * Connects a DictionaryDialog to its inflated layout. The constructor looks up the content and
 * encyclopedia views by id and stores them in the dialog's fields. It also sends clicks on both
 * link views to the dialog's onClick through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind clears these fields and listeners.
 */
package com.gartador.lark.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class DictionaryDialog_ViewBinding implements Unbinder {
  private DictionaryDialog target;

  private View dictView;

  private View baikeView;

  @UiThread
  public DictionaryDialog_ViewBinding(final DictionaryDialog target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
    // The encyclopedia view is both a bound field and a click source, so it is looked up once and
    // then cast to TextView for the field.
    baikeView = Utils.findRequiredView(source, R.id.tv_baidu_baike, "field 'mBaikeView' and method 'onClick'");
    target.mBaikeView = Utils.castView(baikeView, R.id.tv_baidu_baike, "field 'mBaikeView'", TextView.class);
    baikeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    dictView = Utils.findRequiredView(source, R.id.tv_baidu_dict, "method 'onClick'");
    dictView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryDialog target = this.target;
    // Clearing target makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mBaikeView = null;

    // Removing the listeners stops the views from keeping the dialog reachable through them.
    baikeView.setOnClickListener(null);
    baikeView = null;
    dictView.setOnClickListener(null);
    dictView = null;
  }
}
