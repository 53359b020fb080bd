package com.gartador.core.utils;

import android.content.Context;
import android.widget.Toast;

import com.gartador.core.MyApplication;

/**
 * 提示信息工具类
 */

public class ToastUtils {

    /**
     * 直接显示一个短时间的提示
     * @param stringId 显示正文
     */
    public static void showToast(int stringId){
        Context context = MyApplication.getContext();
        showToast(context, stringId);
    }

    /**
     * 直接显示一个短时间的提示
     * @param context 上下文
     * @param stringId 显示正文
     */
    public static void showToast(Context context, int stringId){
        if (stringId <= 0) {
            return;
        }

        Toast.makeText(context, context.getString(stringId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 直接显示一个短时间的提示
     * @param context 上下文
     * @param text 显示正文
     */
    public static void showToast(Context context, String text){
        if (StringUtils.isEmpty(text)) {
            return;
        }

        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 直接显示一个短时间的提示
     * @param text 显示正文
     */
    public static void showToast(String text){
        showToast(MyApplication.getContext(), text);
    }

}
