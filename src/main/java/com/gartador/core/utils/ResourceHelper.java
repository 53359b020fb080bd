/*
 * A lazily created singleton that keeps the application's Resources from MyApplication and reads
 * colours, sizes, drawables and strings from it. Where the platform API changed, a getter picks
 * the call that matches the running SDK level. The theme getters read one attribute through a
 * TypedArray and recycle it before returning.
 */
package com.gartador.core.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;

import com.gartador.core.MyApplication;

/**
 * 应用的资源帮助工具类，使用单例模式，用于对资源文件进行统一访问
 */

public class ResourceHelper {
    private static ResourceHelper instance;
    /**
     * Taken once from MyApplication.getContext() on the first getInstance call and reused after
     * that.
     */
    private Resources resources;

    private ResourceHelper() {
        this.resources = MyApplication.getContext().getResources();
    }

    /**
     * The first call needs MyApplication.getContext() to be ready.
     */
    public static ResourceHelper getInstance() {
        if (instance == null) {
            synchronized(ResourceHelper.class) {
                if (instance == null) {
                    instance = new ResourceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取颜色
     *
     * @param id color的id
     */
    public int getColor(int id) {
        // Below M, the colour is read without a theme; from M on, the application theme is passed
        // so themed colour references resolve.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return resources.getColor(id);
        } else {
            return getResources().getColor(id, MyApplication.getContext().getTheme());
        }
    }

    /**
     * 获取主题颜色
     *
     * @param attr  颜色主题中attr（theme）
     * @param theme 主题
     */
    @ColorInt
    public int getThemeColor(@AttrRes int attr, Resources.Theme theme) {
        // The array holds one attribute, so its value is at index 0.
        TypedArray array = theme.obtainStyledAttributes(new int[]{attr});
        // An attribute missing from the theme gives TRANSPARENT.
        int colorPrimaryDark = array.getColor(0, Color.TRANSPARENT);
        // The TypedArray is recycled after its value is copied out and before the value is
        // returned.
        array.recycle();
        return colorPrimaryDark;
    }

    /**
     * 获取尺寸
     *
     * @param id 尺寸的id
     * @return 尺寸（像素）
     */
    public float getDimension(@DimenRes int id) {
        return resources.getDimension(id);
    }

    /**
     * 获取尺寸数据
     *
     * @return DisplayMetrics 对象
     */
    public DisplayMetrics getDisplayMetrics() {
        return resources.getDisplayMetrics();
    }

    /**
     * 获取 Drawable
     *
     * @param id drawable的id
     */
    public Drawable getDrawable(int id) {
        // The themeless getDrawable is used only below Lollipop; newer releases get the
        // two-argument form with a null theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return resources.getDrawable(id);
        } else {
            return resources.getDrawable(id, null);
        }
    }

    /**
     * 获取主题Drawable
     *
     * @param attr  主题中attr（theme）
     * @param theme 主题
     */
    public Drawable getThemeDrawable(@AttrRes int attr, Resources.Theme theme) {
        TypedArray array = theme.obtainStyledAttributes(new int[]{attr});
        // An attribute that is not defined in the theme gives a null drawable.
        Drawable drawable = array.getDrawable(0);
        array.recycle();
        return drawable;
    }

    /**
     * 获取 Resources
     *
     * @return Resources 对象
     */
    public Resources getResources() {
        return resources;
    }

    /**
     * 根据 id 获取字符串
     */
    public String getString(int id) {
        return getResources().getString(id);
    }
}
