/*
 * Looks up four SplashActivity views, one image and three text views, by resource id in the source
 * hierarchy and assigns them to the activity's fields, then nulls them on unbind, which may run
 * only once.
 */
package com.gartador.lark.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field given here.
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mAppName'", TextView.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mLogoView'", ImageView.class);
    target.mSloganView = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'mSloganView'", TextView.class);
    target.mAppMottoView = Utils.findRequiredViewAsType(source, R.id.tv_app_motto, "field 'mAppMottoView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppName = null;
    target.mLogoView = null;
    target.mSloganView = null;
    target.mAppMottoView = null;
  }
}
