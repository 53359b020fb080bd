/*
 * Connects GuideActivity to its inflated layout. It looks up the pager, the indicator container
 * and the skip button by id and stores them in the activity's fields. It also wires click
 * listeners so that the skip button calls openMainView and each of the four login buttons calls
 * onLoginClick. It keeps its own references to the clickable views so that unbind can detach their
 * listeners and clear the activity's fields; unbind may be called only once.
 */
package com.gartador.lark.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View ignoreView;

  private View loginView;

  private View wxLoginView;

  private View qqLoginView;

  private View weiboLoginView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has a different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
    target.mIndicatorsView = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'mIndicatorsView'", ViewGroup.class);
    // One view serves both as the mIgnoreView field and as the source of openMainView clicks, so
    // it is looked up once and cast separately.
    view = Utils.findRequiredView(source, R.id.btn_ignore, "field 'mIgnoreView' and method 'openMainView'");
    target.mIgnoreView = Utils.castView(view, R.id.btn_ignore, "field 'mIgnoreView'", Button.class);
    ignoreView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession and passes the
    // rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMainView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_wxlogin, "method 'onLoginClick'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_qqlogin, "method 'onLoginClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_weibo_login, "method 'onLoginClick'");
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicatorsView = null;
    target.mIgnoreView = null;

    // Removing the listeners stops the views from holding on to the activity after unbinding.
    ignoreView.setOnClickListener(null);
    ignoreView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
  }
}
