/*
 * Applies one fixed set of settings, an animation and colours to a bottom action sheet, where only
 * the visible item count changes between calls. The colours are read through the ResourceHelper
 * singleton, and applyDefaultStyle simply delegates to applyStyle with a count of 3.
 */
package com.gartador.core.utils;

import android.graphics.Color;

import com.garvovel.lark.R;

/**
 * ActionSheet样式助手
 */
public final class ActionSheetStyler {

    /**
     * 应用默认样式，具体根据需求进行样式微调。
     * @param actionSheet 底部菜单
     */
    public static void applyDefaultStyle(b.a.a.a.c_2 actionSheet) {
        // The default style is the same as asking for three visible items.
        applyStyle(actionSheet, 3);
    }

    /**
     * 根据指定Item数量，应用不同样式
     * @param actionSheet 底部菜单
     * @param visibleItemNum 总可视Item数量，不大于0时使用3
     */
    public static void applyStyle(b.a.a.a.c_2 actionSheet, int visibleItemNum) {
        // Zero or negative counts fall back to 3, so the value passed to C below is always at
        // least 1; for example applyStyle(sheet, -2) behaves like applyStyle(sheet, 3).
        if (visibleItemNum <= 0) {
            visibleItemNum = 3;
        }

        actionSheet.E(true);
        actionSheet.g(true);
        actionSheet.A(0f);
        actionSheet.u(52);
        actionSheet.y(true);
        actionSheet.B(3f);
        // This receives the value after the fallback above, not the raw argument.
        actionSheet.C(visibleItemNum);
        //动画
        actionSheet.f(R.style.AnimBottom);
        //背景色
        actionSheet.v(ResourceHelper.getInstance().getColor(R.color.action_sheet_gray));
        actionSheet.z(ResourceHelper.getInstance().getColor(R.color.action_sheet_gray));
        //激活时的颜色
        actionSheet.t(ResourceHelper.getInstance().getColor(R.color.active_color));
        actionSheet.s(ResourceHelper.getInstance().getColor(R.color.active_color));
        actionSheet.D(Color.BLACK);
    }
}
