/*
 * Connects WeiboLoginActivity's three view fields to views found by id under the given root view,
 * and unbind sets them back to null.
 */
package com.gartador.lark.thirdparty.weibo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class WeiboLoginActivity_ViewBinding implements Unbinder {
  private WeiboLoginActivity target;

  @UiThread
  public WeiboLoginActivity_ViewBinding(WeiboLoginActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mSinaLogin = Utils.findRequiredViewAsType(source, R.id.riv_weibo_login, "field 'mSinaLogin'", RoundedImageView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboLoginActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSinaLogin = null;
    target.mTipView = null;
  }
}
