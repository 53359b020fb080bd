/*
 * Maps small integer codes to slide and push animations: one method builds a 300 ms view
 * Animation, and the others set the window transition for an activity that is opening or
 * finishing. Code 2, where the new screen slides in from the right while the old one leaves to the
 * left, is the one used by finishWithSlide and applyDefaultTransition.
 */
package com.gartador.lark.common;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garvovel.lark.R;

public final class PageTransitions {
    // 11: 左侧滑入, 12: 右侧滑入, 13: 向左滑出, 14: 向右滑出
    public static Animation createTransitionAnimation(Activity activity, int transition) {
        Animation animation = null;
        switch (transition) {
            case 11:
                animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left);
                break;
            case 12:
                animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
                break;
            case 13:
                animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left);
                break;
            case 14:
                animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_right);
                break;
        }
        // Only codes 11 to 14 load an animation; each loaded animation holds its end state, runs
        // for 300 ms whatever its XML says, and leaves the wallpaper still.
        animation.setFillAfter(true);
        animation.setDuration(300);
        animation.setDetachWallpaper(true);
        return animation;
    }

    public static void finishWithSlide(Activity activity) {
        finishWithTransition(activity, 2);
    }

    public static void finishWithTransition(Activity activity, int transition) {
        // The transition is set just before finish so the closing activity uses it.
        applyTransition(activity, transition);
        activity.finish();
    }

    public static void applyDefaultTransition(Activity activity) {
        applyTransition(activity, 2);
    }

    // 1: 从左侧进入, 2: 从右侧进入, 3: 从底部推入
    public static void applyTransition(Activity activity, int transition) {
        // Any other code leaves the system's default transition in place.
        switch (transition) {
            case 2:
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 1:
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case 3:
                activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
        }
    }
}
