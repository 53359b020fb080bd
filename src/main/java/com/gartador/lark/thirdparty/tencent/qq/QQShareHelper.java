/*
 * Lazily creates one shared helper around the Tencent SDK instance, built from the application
 * context and app id. Login, logout and QQ sharing all go through that helper. Login hands the
 * caller's listener to the SDK, while sharing uses an internal listener that only shows errors.
 */
package com.gartador.lark.thirdparty.tencent.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.garvovel.lark.R;
import com.gartador.core.MyApplication;
import com.gartador.core.packages.PackageChecker;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.utils.ToastUtils;

/**
 * QQ分享助手
 */

public class QQShareHelper {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static QQShareHelper instance;
    private Tencent tencent;
    private Context context = MyApplication.getInstance();
    private ShareListener shareListener;

    private QQShareHelper() {
        tencent = Tencent.createInstance(QQ_APP_ID, context);
    }

    /**
     * 获取助手实例
     */
    public static QQShareHelper getInstance() {
        // The unlocked check skips locking once the instance exists, and the re-check inside the
        // lock stops a thread that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (QQShareHelper.class) {
                if (instance == null) {
                    instance = new QQShareHelper();
                }
            }
        }
        return instance;
    }

    public static boolean isQQInstalled() {
        // Checks only that the QQ package is installed.
        return PackageChecker.isInstalled("com.tencent.mobileqq");
    }

    /**
     * 登录授权
     */
    public int login(Activity activity, IUiListener listener) {
        // Requests the "all" scope and returns the SDK's result unchanged.
        return tencent.login(activity, "all", listener);
    }

    /**
     * 退出登录
     */
    public void logout() {
        tencent.logout(context);
    }

    /**
     * Does nothing when the SDK instance is null. The bundle carries the title, summary, target
     * URL, image URL and the app name read from resources, while req_type and cflag are fixed
     * values.
     */
    public void shareToQQ(Activity activity, String title, String summary, String url, String imageUrl) {
        if (tencent != null) {
            String appName = ResourceHelper.getInstance().getString(R.string.app_name);
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", title);// 标题
            bundle.putString("summary", summary);// 摘要
            bundle.putString("targetUrl", url);// 内容地址
            bundle.putString("imageUrl", imageUrl);// 网络图片地址
            bundle.putString("appName", appName);// 应用名称
            bundle.putInt("cflag", 2);
            // A new listener is made for each share and kept in the field, replacing the previous
            // one.
            shareListener = new ShareListener();
            tencent.shareToQQ(activity, bundle, shareListener);
        }
    }
    /**
     * Ignores completion, cancel and warnings; only an error is shown, as a toast of the SDK's
     * message.
     */
    private static class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showToast(uiError.errorMessage);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    }

}
