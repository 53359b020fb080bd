/*
 * Handles the start and end of the first sun/moon animator. At the start it shows the icon of the
 * mode being left, and at the end the icon of the new mode. It then starts a second 1.5-second
 * animator from 180 to 270 degrees, whose SunMoonUpdateListener moves the icon using the same
 * center and radius.
 */
package com.gartador.lark.ui.setting;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;

import com.garvovel.lark.R;

class SunMoonAnimatorListener implements Animator.AnimatorListener {

    final DayNightActivity activity;
    final boolean isNight;
    final PointF center;
    final float radius;

    SunMoonAnimatorListener(DayNightActivity activity, boolean isNight, PointF center, float radius) {
        this.activity = activity;
        this.isNight = isNight;
        this.center = center;
        this.radius = radius;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.mIvSunMoon.setImageResource(isNight ? R.mipmap.day_mode : R.mipmap.night_mode);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mIvSunMoon.setImageResource(isNight ? R.mipmap.night_mode : R.mipmap.day_mode);

        ValueAnimator anim2 = ValueAnimator.ofObject(new FloatEvaluator(), 180f, 270f);
        anim2.setDuration(1500);
        anim2.addUpdateListener(new SunMoonUpdateListener(this));
        anim2.setTarget(activity.mIvSunMoon);
        anim2.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
