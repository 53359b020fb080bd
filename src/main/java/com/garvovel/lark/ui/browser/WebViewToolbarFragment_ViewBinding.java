/*
 * Fills WebViewToolbarFragment's seven view fields, the toolbar layout and its six buttons, from
 * the fragment's inflated view by id and checked type, and sets them back to null in unbind. A
 * binder belongs to one fragment instance and can be unbound only once. After that, the fragment's
 * view fields stay null until they are bound again.
 */
package com.garvovel.lark.ui.browser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class WebViewToolbarFragment_ViewBinding implements Unbinder {
  private WebViewToolbarFragment target;

  @UiThread
  public WebViewToolbarFragment_ViewBinding(WebViewToolbarFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here, with the quoted field name in the error.
    target.layoutWebToolbar = Utils.findRequiredViewAsType(source, R.id.layout_web_toolbar, "field 'layoutWebToolbar'", LinearLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_go_back, "field 'btnBack'", ImageButton.class);
    target.btnForward = Utils.findRequiredViewAsType(source, R.id.btn_forward, "field 'btnForward'", ImageButton.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_go_home, "field 'btnHome'", ImageButton.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    target.btnStopLoading = Utils.findRequiredViewAsType(source, R.id.btn_stop_loading, "field 'btnStopLoading'", ImageButton.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewToolbarFragment target = this.target;
    // Clearing target first makes any later unbind throw.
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
