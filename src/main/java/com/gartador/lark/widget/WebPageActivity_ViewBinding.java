/*
 * Fills a WebPageActivity's toolbar and web view fields from its layout by id, failing when either
 * view is missing or of the wrong type. unbind clears both fields and may be called only once.
 */
package com.gartador.lark.widget;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class WebPageActivity_ViewBinding implements Unbinder {
  private WebPageActivity target;

  @UiThread
  public WebPageActivity_ViewBinding(WebPageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mContentWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPageActivity target = this.target;
    // The first unbind nulls target, so any later call hits this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContentWebView = null;
  }
}
