/*
 * Wires WebViewToolbarFragment's seven view fields to views found by id under the inflated toolbar
 * root, and sets them back to null on unbind. The text passed with each lookup names the field in
 * the error raised when an id is missing or has a different view type. Unbind works once: the
 * target is cleared first, so a second call throws IllegalStateException.
 */
package com.gartador.lark.ui.browser;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class WebViewToolbarFragment_ViewBinding implements Unbinder {
  private WebViewToolbarFragment target;

  @UiThread
  public WebViewToolbarFragment_ViewBinding(WebViewToolbarFragment target, View source) {
    this.target = target;

    // All seven views are required, so one missing id fails the whole binding before the fragment
    // sets its click listeners.
    target.layoutWebToolbar = Utils.findRequiredViewAsType(source, R.id.layout_web_toolbar, "field 'layoutWebToolbar'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_go_back, "field 'btnBack'", ImageButton.class);
    target.btnForward = Utils.findRequiredViewAsType(source, R.id.btn_forward, "field 'btnForward'", ImageButton.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_go_home, "field 'btnHome'", ImageButton.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    target.btnStopLoading = Utils.findRequiredViewAsType(source, R.id.btn_stop_loading, "field 'btnStopLoading'", ImageButton.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WebViewToolbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutWebToolbar = null;
    target.btnBack = null;
    target.btnForward = null;
    target.btnHome = null;
    target.btnShare = null;
    target.btnStopLoading = null;
    target.btnSetting = null;
  }
}
