/*
 * Fills BrowserActivity's four view fields from an inflated view by id and checked type, and
 * clears them again in unbind; one binder serves one activity instance and can be unbound only
 * once.
 */
package com.garvovel.lark.ui.browser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.core.widget.ScrollSwipeRefreshLayout;
import com.garvovel.lark.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here, and the error names the quoted field.
    target.m_layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'm_layoutMain'", FrameLayout.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mWebViewContainer'", FrameLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_swipe_refresh, "field 'mSwipeRefreshLayout'", ScrollSwipeRefreshLayout.class);
    target.mWebProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mWebProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_layoutMain = null;
    target.mWebViewContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mWebProgressBar = null;
  }
}
