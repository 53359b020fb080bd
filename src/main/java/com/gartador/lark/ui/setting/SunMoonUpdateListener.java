/*
 * Moves the sun/moon icon on each frame of the second animator, taking the activity, center and
 * radius from the SunMoonAnimatorListener it was given and passing the current angle to
 * moveSunMoon.
 */
package com.gartador.lark.ui.setting;

import android.animation.ValueAnimator;

class SunMoonUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SunMoonAnimatorListener listener;

    SunMoonUpdateListener(SunMoonAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float angle = (Float) animation.getAnimatedValue();
        listener.activity.moveSunMoon(listener.center, angle, listener.radius);
    }
}
