/*
 * Assigns WeiboLoginActivity's mToolbar and mSinaLogin from the tb_toolbar and riv_weibo_login
 * views inside the given root, and clears both in unbind. The fields are null until this runs, so
 * onCreate binds before using the toolbar. Each binding can be unbound once; a second unbind
 * throws.
 */
package com.garvovel.lark.thirdparty.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class WeiboLoginActivity_ViewBinding implements Unbinder {
  private WeiboLoginActivity target;

  @UiThread
  public WeiboLoginActivity_ViewBinding(WeiboLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the root or has another type, so the layout must
    // contain both views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mSinaLogin = Utils.findRequiredViewAsType(source, R.id.riv_weibo_login, "field 'mSinaLogin'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeated unbind hits the exception
    // above.
    this.target = null;

    target.mToolbar = null;
    target.mSinaLogin = null;
  }
}
