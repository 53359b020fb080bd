/*
 * Screen that runs QQ authorization. start opens it only when the device is online, and onCreate
 * at once starts the SDK login with a QQLoginListener. onActivityResult hands the SDK's result
 * back to that same listener. Because the back key is consumed, the screen closes only through the
 * listener's outcomes or when the QQ app is missing.
 */
package com.gartador.lark.thirdparty.tencent.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.tauth.Tencent;
import com.garvovel.lark.R;
import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.MessageBar;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.ui.BaseLoginActivity;

/**
 * 腾讯授权登录页面
 */

public class QQLoginActivity extends BaseLoginActivity {
    @BindView(R.id.riv_qqlogin) protected RoundedImageView mQQLogin;
    @BindView(R.id.tv_tip) protected TextView mTip;

    private QQShareHelper tencentHelper;
    private QQLoginListener loginListener;

    public static void start(Activity activity, int requestCode) {
        // When offline, a warning is shown on the calling activity and nothing is started, so no
        // result comes back for requestCode.
        if (!NetworkMonitor.getInstance().isOnline()) {
            MessageBar.makeForActivityRes(activity, R.string.error_network_disconnect).asWarning().show();
            return;
        }
        Intent intent = new Intent(activity, QQLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    public void showLoadingMessage(@StringRes int messageId) {
        mTip.setText(messageId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 11101 go to the SDK, using the same listener passed to
        // login, so the outcome reaches onComplete, onError or onCancel.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qq_login);
        ButterKnife.bind(this);

        mQQLogin.setImageResource(R.drawable.qq_tencent);

        // Without the QQ app the screen finishes before the helper or listener is created, so
        // loginListener stays null.
        if (!QQShareHelper.isQQInstalled()) {
            ToastUtils.showToast(R.string.qqlogin_hint);
            PageTransitions.finishWithTransition(this, 1);
            return;
        }

        tencentHelper = QQShareHelper.getInstance();
        loginListener = new QQLoginListener(this);
        tencentHelper.login(this, loginListener);
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot leave during authorization; the screen is closed by
        // the listener instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
