/*
 * Assigns QQLoginActivity's mQQLogin field from the riv_qqlogin view inside the given root, and
 * clears it again in unbind. Each binding can be unbound once; a second unbind throws.
 */
package com.garvovel.lark.thirdparty.tencent.qq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvovel.lark.R;

public class QQLoginActivity_ViewBinding implements Unbinder {
  private QQLoginActivity target;

  @UiThread
  public QQLoginActivity_ViewBinding(QQLoginActivity target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or it is not a RoundedImageView.
    target.mQQLogin = Utils.findRequiredViewAsType(source, R.id.riv_qqlogin, "field 'mQQLogin'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeated unbind hits the exception
    // above.
    this.target = null;

    target.mQQLogin = null;
  }
}
