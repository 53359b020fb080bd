/*
 * Requests runtime permissions in two ways. The static requestPermissions serves Fragments: it
 * shows a rationale dialog when any permission needs one and then calls
 * fragment.requestPermissions, so the result arrives in the fragment's onRequestPermissionsResult.
 * The instance path is built with with(activity), setPermissions and optional setCallback and
 * setRationaleResId, then started by requestAndHandle or showRationaleAndRequest. That path goes
 * through RxPermissionHelper, and a single Boolean is handled on the main thread. On denial, an
 * optional explanation dialog is shown and then onDenied is called.
 */
package com.gartador.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gartador.core.widget.AlertDialogBuilder;
import com.gartador.core.widget.rxpermissions.RxPermissionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 权限请求工具类
 */

public final class PermissionRequester {
    private PermissionCallback callback;
    private RxPermissionHelper rxPermissions;
    /**
     * Stays null until setPermissions is called, so it must be set before either request method
     * runs.
     */
    private String[] permissions;
    private Activity activity;
    /**
     * Only values above 0 make requestAndHandle show a dialog after a denial.
     */
    private int rationaleResId = 0; //默认不会弹出对话框

    private PermissionRequester(Activity activity) {
        this.activity = activity;
        this.rxPermissions = RxPermissionHelper.create(activity);
    }

    /**
     * 请求权限
     * @param activity Activity上下文
     * @return 返回权限请求器
     */
    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    /**
     * 判断是否还有未申请的权限
     * @return 全都申请返回true
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        // An empty list returns true; otherwise the loop stops at the first permission that is not
        // granted.
        for (String p : permissions) {
            boolean has = ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED;
            if (!has) {
                return false;
            }
        }
        return true;
    }

    /**
     * 用于在Fragment中进行权限请求（申请前会推测是否需要显示请求提示框），
     * 请求目标Fragment中，必须要重写 onRequestPermissionsResult() 方法
     * @param fragment 任一 Fragment对象
     * @param rationaleId 当单次请求权限未被允许后，当前需再次请求则会弹出该提示
     * @param permissions 要请求的权限，字符串数组
     */
    public static void requestPermissions(final Fragment fragment, @StringRes int rationaleId, final int requestCode, final String... permissions) {
        //1. 判断是否存在请求权限已被拒绝过的情况
        boolean showRationale = false;
        for (String p : permissions) {
            // This ORs the answers; once one is true, the short-circuit skips asking about the
            // remaining permissions.
            showRationale = showRationale || fragment.shouldShowRequestPermissionRationale(p);
        }
        //2. 如果存在，则弹出提示框
        if (showRationale) {
            // Only the OK button requests the permissions; cancelling the dialog starts no
            // request, so onRequestPermissionsResult is not called.
            new AlertDialogBuilder(fragment.getActivity()).create()
                    .setMessage(rationaleId)
                    .setDefaultCancelButton(null)
                    .setDefaultOkButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //3. 跳转请求权限的API
                            fragment.requestPermissions(permissions, requestCode);
                        }
                    }).show();
        } else {
            //3. 否则，直接请求权限
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 直接请求权限，结果处理交由传入的权限回调进行处理。
     */
    public void requestAndHandle() {
        // The emission is moved to the main thread because the denial path builds a dialog and the
        // callbacks can touch the UI.
        rxPermissions.request(permissions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            if (PermissionRequester.this.callback != null) {
                                PermissionRequester.this.callback.onGranted();
                            }
                        } else {
                            // The dialog only shows a message, and onDenied is called right after
                            // show() in the same pass.
                            if (PermissionRequester.this.rationaleResId > 0) {
                                new AlertDialogBuilder(PermissionRequester.this.activity).create()
                                        .setMessage(PermissionRequester.this.rationaleResId)
                                        .setDefaultCancelButton(null)
                                        .show();
                            }
                            if (PermissionRequester.this.callback != null) {
                                PermissionRequester.this.callback.onDenied();
                            }
                        }
                    }
                });
    }

    /**
     * 在请求权限前判断是否需要显示提示框
     * @param rationaleId 提示框的字符串ID
     */
    public void showRationaleAndRequest(int rationaleId) {
        // Resolves the string through ResourceHelper, then uses the String overload.
        ResourceHelper helper = ResourceHelper.getInstance();
        showRationaleAndRequest(helper.getString(rationaleId));
    }

    /**
     * 在请求权限前判断是否需要显示提示框
     * @param message 提示框的内容字符串
     */
    public void showRationaleAndRequest(final String message) {
        // This asks whether a rationale is needed for the permissions set through setPermissions.
        this.rxPermissions.shouldShowRationale(this.activity, this.permissions)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean shouldShowRationale) {
                        // If a rationale is needed, the request starts only after OK is pressed;
                        // cancelling calls neither onGranted nor onDenied.
                        if (shouldShowRationale) {
                            new AlertDialogBuilder(PermissionRequester.this.activity).create()
                                    .setMessage(message)
                                    .setDefaultCancelButton(null)
                                    .setDefaultOkButton(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PermissionRequester.this.requestAndHandle();
                                        }
                                    }).show();
                        } else {
                            PermissionRequester.this.requestAndHandle();
                        }
                    }
                });

    }

    /**
     * 设置结果回调
     * @param callback 权限结果回调接口实现
     * @return 返回当前工具对象实例
     */
    public PermissionRequester setCallback(PermissionCallback callback) {
        // Each setter returns this so calls can be chained before the request is started.
        this.callback = callback;
        return this;
    }

    /**
     * 当权限请求被拒绝后的提示信息
     * @param rationaleId 提示信息字符串ID
     * @return 返回当前工具对象实例
     */
    public PermissionRequester setRationaleResId(@StringRes int rationaleId) {
        this.rationaleResId = rationaleId;
        return this;
    }

    /**
     * 设置当前Activity要请求的权限值，参数为字符串数组。
     * @param permissions 权限字符串，数组
     * @return 返回当前工具类实例
     */
    public PermissionRequester setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public interface PermissionCallback {
        void onGranted();

        /**
         * 拒绝权限，设置了提示信息时会在提示后调用
         */
        void onDenied();
    }
}
