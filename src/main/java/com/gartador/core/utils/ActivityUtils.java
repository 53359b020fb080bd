/*
 * Helpers that close an Activity with a slide or push animation chosen by an integer code.
 * applyTransition maps the code to a pair of enter and exit animation resources, and
 * finishActivity and applyRightSlideTransition pass a fixed code to it.
 */
package com.gartador.core.utils;

import android.app.Activity;

import com.garvovel.lark.R;

/**
 * Activity工具类
 */
public final class ActivityUtils {
    /**
     * 关闭Activity，使用向左滑动的过度动画
     *
     * @param activity
     */
    public static void finishActivity(Activity activity) {
        finishActivityWithAnim(activity, 1);
    }
    /**
     * 关闭Activity,并带动画
     * @param activity
     */
    public static void finishActivityWithAnim(Activity activity, int type) {
        // The transition is requested before finish is called, so the pending animation belongs to
        // the activity being closed.
        applyTransition(activity, type);
        // 关闭窗体
        activity.finish();
    }
    /**
     * Activity 过度动画
     *
     * @param context
     * @param type 1向左滑动，2向右滑动，3向下滑动，其他无动画
     */
    public static void applyTransition(Activity context, int type) {
        // Any code other than 1, 2 or 3 matches no case, so nothing is overridden and the system
        // default transition stays.
        switch (type) {
            case 1://向左滑动
                context.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case 2://向右滑动
                context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 3://向下滑动
                context.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;

        }
    }

    /**
     * 应用向右滑动的过度动画
     * @param context
     */
    public static void applyRightSlideTransition(Activity context) {
        applyTransition(context, 2);
    }
}
