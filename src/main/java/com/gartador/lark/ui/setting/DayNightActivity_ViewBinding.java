/*
 * Looks up the day/night screen's background layout and sun/moon image by id and stores them in
 * the activity's fields, failing at once if a view is missing. unbind clears them and throws if
 * the bindings were already cleared.
 */
package com.gartador.lark.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class DayNightActivity_ViewBinding implements Unbinder {
  private DayNightActivity target;

  @UiThread
  public DayNightActivity_ViewBinding(DayNightActivity target, View source) {
    this.target = target;

    target.mRlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'mRlBackground'", RelativeLayout.class);
    target.mIvSunMoon = Utils.findRequiredViewAsType(source, R.id.iv_sun_moon, "field 'mIvSunMoon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayNightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBackground = null;
    target.mIvSunMoon = null;
  }
}
