/*
 * Sets the status bar colour through StatusBarUtil and then chooses dark or light status bar text
 * from the colour's perceived brightness. Text colour is first set through a vendor window flag
 * reached by reflection; when that fails, the code falls back to system UI visibility flags. The
 * class also reads the status bar height and colours the navigation bar on devices without
 * hardware keys.
 */
package com.gartador.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.garvovel.lark.R;
import com.gartador.core.widget.AlertDialogBuilder;
import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏样式配置
 */

public class StatusBarUtils {
    private static final int translucentColor = Color.parseColor("#20000000");

    /**
     * 检查是否为软导航按键
     */
    @SuppressLint("NewApi")
    private static boolean isSoftNavigationBar(Context context) {
        // A soft navigation bar is assumed only when the device has neither a permanent menu key
        // nor a back key.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        return !hasMenuKey && !hasBackKey;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimension is not found, the height is 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 设置小米状态栏字体变色（小米所有版本）
     *
     * @param window 要设置的窗口
     * @param dark   是否是深色
     * @return 是否设置成功
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                // Any missing class, field or method throws, and the catch below turns that into a
                // false result, which sends callers to the fallback flags.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The flag is a static field, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags(value, mask): dark text sets the flag bits, and light text clears
                // the same bits by passing 0 with the same mask.
                if (dark) {
                    //状态栏显示由亮色变成深色
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //状态栏显示由深色变成亮色
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
                // true only after the reflective call returned without throwing.
                result = true;
            } catch (Exception ignored) {

            }
        }
        return result;
    }

    /**
     * 设置 NavigationBar（底部虚拟键盘）
     *
     * @param activity 要设置的窗口
     */
    public static void setNavigationBarColor(Activity activity) {
        // Devices with hardware keys are left unchanged.
        if (StatusBarUtils.isSoftNavigationBar(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The colour comes from android:colorForeground in the activity's theme.
                activity.getWindow().setNavigationBarColor(ResourceHelper.getInstance().getThemeColor(android.R.attr.colorForeground, activity.getTheme()));
            } else {
                //透明虚拟导航栏（但不能设置颜色）
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }

    /**
     * 使用主题的colorPrimaryDark设置状态栏颜色。
     * @param activity 要配置状态栏的Activity
     */
    public static void setDefaultStatusBarColor(final Activity activity) {
        // colorPrimaryDark is read from the activity's theme; if the theme does not define it, the
        // value is transparent.
        int colorPrimaryDark = ResourceHelper.getInstance().getThemeColor(R.attr.colorPrimaryDark, activity.getTheme());
        setStatusBarColor(activity, colorPrimaryDark);
    }

    /**
     * 设置状态栏变色，并根据颜色设置状态栏字体色。
     * @param activity 要配置状态栏的Activity
     */
    public static void setStatusBarColor(final Activity activity, @ColorInt int statusBarColor) {
        //设置状态栏颜色
        StatusBarUtil.setColor(activity, statusBarColor, 0);
        //设置字体色
        int brightness = (Color.red(statusBarColor) * 299 + Color.green(statusBarColor) * 587 + Color.blue(statusBarColor) * 114) / 1000;
        // Brightness weights red, green and blue by 299, 587 and 114 per thousand using integer
        // maths. White gives 255, which is at least 128, so the text goes dark; pure blue gives
        // 255*114/1000 = 29, so the text stays light.
        setStatusBarDarkMode(activity, brightness >= 0x80);
    }

    private static void setStatusBarDarkMode(final Activity activity, boolean darkFont) {
        // On releases below KitKat, dark text is not set at all: the user gets a dialog that
        // cannot be cancelled, and OK finishes the activity.
        if (darkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //弹出提示框
            new AlertDialogBuilder(activity).create()
                    .setCancelable(false)
                    .setMessage(R.string.android_version_low_tip)
                    .setDefaultOkButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    }).show();
            return;
        }

        //先设置小米状态栏字体变色
        if (!setMiuiStatusBarDarkMode(activity.getWindow(), darkFont)) {
            // The system UI flags are used only when the vendor flag could not be set.
            if (darkFont) {
                // LIGHT_STATUS_BAR exists only from M, so older releases get just the layout flag
                // and keep light text.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //使用深色状态栏字体
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                // setSystemUiVisibility replaces every flag, so this clears any LIGHT_STATUS_BAR
                // set earlier and brings back light text.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }
}
