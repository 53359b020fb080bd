/*
 * Wires BrowserActivity's four view fields to views found by id under the given source view, and
 * sets them back to null on unbind. Every lookup is required, so the source must already contain
 * all four ids when the constructor runs.
 */
package com.gartador.lark.ui.browser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.ScrollSwipeRefreshLayout;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mMainLayout'", FrameLayout.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mWebViewContainer'", FrameLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_swipe_refresh, "field 'mSwipeRefreshLayout'", ScrollSwipeRefreshLayout.class);
    target.mWebProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mWebProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared first. A second unbind then finds it null and
    // throws, while this call can still null the fields.
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mWebViewContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mWebProgressBar = null;
  }
}
