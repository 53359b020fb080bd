/*
 * Connects DictionaryDialog to the views of its inflated layout. The constructor looks up each
 * view by id and throws with the given description if one is missing or has the wrong type. It
 * stores the content and link text views in the dialog's fields and routes clicks on both link
 * views to the dialog's onClick. unbind undoes all of this, once.
 */
package com.garvovel.lark.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class DictionaryDialog_ViewBinding implements Unbinder {
  private DictionaryDialog target;

  private View baikeView;

  private View dictView;

  @UiThread
  public DictionaryDialog_ViewBinding(final DictionaryDialog target, View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentView'", TextView.class);
    // This view is looked up once and used twice: as the mBaikeView field and as a click source.
    // The view itself is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_baidu_baike, "field 'mBaikeView' and method 'onClick'");
    target.mBaikeView = Utils.castView(view, R.id.tv_baidu_baike, "field 'mBaikeView'", TextView.class);
    baikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baidu_dict, "method 'onClick'");
    dictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mBaikeView = null;

    baikeView.setOnClickListener(null);
    baikeView = null;
    dictView.setOnClickListener(null);
    dictView = null;
  }
}
