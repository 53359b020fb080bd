/*
 * Screen size and density helpers that fetch DisplayMetrics from ResourceHelper once, when the
 * class first loads, and answer every call from that stored object.
 */
package com.gartador.core.utils;

import android.util.DisplayMetrics;

/**
 * 屏幕工具类
 */
public final class ScreenUtils {
    private static DisplayMetrics metrics;

    static {
        metrics = ResourceHelper.getInstance().getDisplayMetrics();
    }

    /**
     * 获得屏幕密度
     *
     * @return
     */
    public static float getDensity() {
        return metrics.density;
    }


    /**
     * 获得屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    /**
     * 获得屏幕高度
     *
     * @return
     */
    public static int getScreenHeight() {
        return metrics.heightPixels;
    }

    /**
     * 从大小单位dp到像素
     *
     * @param dp 转换的值dp
     * @return 值以像素为单位的
     */
    public static int dp2px(float dp) {
        final float scale = getDensity();//屏幕密度
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }
}
