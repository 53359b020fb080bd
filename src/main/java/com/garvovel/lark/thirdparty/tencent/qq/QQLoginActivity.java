/*
 * Screen that starts a QQ login through TencentLoginHelper as soon as it opens. start checks the
 * network before opening it. onCreate closes at once when the QQ client is missing; otherwise it
 * starts the login with a QQLoginListener. onActivityResult hands the SDK's result to that same
 * listener, and the back key is swallowed while the screen is up.
 */
package com.garvovel.lark.thirdparty.tencent.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.tauth.Tencent;
import com.garvovel.core.net.NetworkHelper;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.core.widget.MessageBar;
import com.garvovel.lark.R;
import com.garvovel.lark.common.ActivityTransition;
import com.garvovel.lark.ui.BaseToolbarActivity;

public class QQLoginActivity extends BaseToolbarActivity {

    private TencentLoginHelper qqLoginHelper;
    private QQLoginListener qqLoginListener;


    @BindView(R.id.riv_qqlogin)
    protected RoundedImageView mQQLogin;

    public static void start(Activity activity, int requestCode){
        // Without a network the screen is never opened, so the caller gets no result for
        // requestCode, only the message.
        if(!NetworkHelper.getInstance().isNetworkAvailable()){
            MessageBar.make(activity, R.string.error_network_disconnect).setDuration().show();
            return;
        }
        Intent intent = new Intent(activity, QQLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
        ActivityTransition.forward(activity, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_login);
        ButterKnife.bind(this);
        mQQLogin.setImageResource(R.drawable.qq_tencent);
        // When the client is missing, the helper and listener stay null, and no login is started.
        boolean isInstalled = TencentLoginHelper.isInstalled();
        if(!isInstalled){
          ToastUtils.show(R.string.qqlogin_hint);
          ActivityTransition.back(QQLoginActivity.this, 1);
        }else {
            qqLoginHelper = TencentLoginHelper.getInstance();
            // The same listener instance must reach both login and onActivityResult, so it is kept
            // in a field.
            qqLoginListener = new QQLoginListener(QQLoginActivity.this);
            qqLoginHelper.login(QQLoginActivity.this, qqLoginListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: request code of the QQ login
        if (requestCode == 11101) {
            // Hands the SDK's result data to the listener given to login, which receives the login
            // outcome.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user from leaving mid-login; every other key gets
        // default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
