/*
 * Screen that runs Weibo SSO login when it opens, then trades the returned uid and token with the
 * app's server for a User. start checks the network; onCreate sets up the toolbar and SsoHandler,
 * and leaves at once if no Weibo client is installed. Otherwise it starts client SSO. The SDK's
 * answer comes back through onActivityResult to AuthListener. loginWithToken then calls
 * ApiService.login and saves the user on success. Most failure branches show a message and go back
 * with ActivityTransition.back.
 */
package com.garvovel.lark.thirdparty.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.garvovel.core.util.StringUtils;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.MessageBar;
import com.garvovel.lark.R;
import com.garvovel.lark.common.ActivityTransition;
import com.garvovel.lark.common.User;
import com.garvovel.lark.common.UserManager;
import com.garvovel.lark.common.model.JsonResult;
import com.garvovel.lark.httpservice.ApiService;
import com.garvovel.lark.httpservice.ResponseCallback;
import com.garvovel.lark.ui.BaseToolbarActivity;
import com.garvovel.core.net.NetworkHelper;

public class WeiboLoginActivity extends BaseToolbarActivity {

    /**
     * Set in onCreate before the install check; onActivityResult relies on it to route the SDK's
     * result to AuthListener.
     */
    private SsoHandler ssoHandler;
    /**
     * Holds the token from the latest authorization, stored before its validity is checked.
     */
    private Oauth2AccessToken accessToken;


    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.riv_weibo_login)
    protected RoundedImageView mSinaLogin;

    public static void start(Activity activity, int requestCode){
        // Without a network the screen is never opened, so the caller gets no result for
        // requestCode.
        if(!NetworkHelper.getInstance().isNetworkAvailable()){
            MessageBar.make(activity, R.string.error_network_disconnect).setDuration().show();
            return;
        }
        Intent intent = new Intent(activity, WeiboLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
        ActivityTransition.forward(activity, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_login);
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.weibo_login);
        mToolbar.setBackVisible(true);
        setSupportActionBar(mToolbar);
        mSinaLogin.setImageResource(R.drawable.sina_weibo);
        ssoHandler = new SsoHandler(WeiboLoginActivity.this);
        //当前手机没有安装微博客户端
        boolean hasInstalledWb = WbSdk.isWbInstall(this);
        // With no client, a message is shown and the screen closes before authorization starts.
        if(!hasInstalledWb){
            MessageBar.make(mSinaLogin, R.string.weibo_no_client_tip).setDuration().show();
            ActivityTransition.back(WeiboLoginActivity.this, 1);
            return;
        }

        //发起微博SSO登录
        ssoHandler.authorizeClientSso(new AuthListener());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //必须。在 Activity 中调用 SsoHandler.authorizeCallBack 方法（onActivityResult中一起登录回调）
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what lets the SDK call back into AuthListener after client SSO
        // returns.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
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

    /**
     * 登录成功，向服务器获取用户信息
     */
    private void loginWithToken(String uid, String token) {
        // An empty uid or token shows the same message as a server failure, but unlike
        // showLoginError this branch does not leave the screen.
        if(StringUtils.isEmpty(uid) || StringUtils.isEmpty(token)){
            MessageBar.make(mSinaLogin, R.string.sinalogin_error_1).setDuration().show();
            return;
        }
        try {
            // A new state value is generated for each request and sent along with uid and token.
            String state = StringUtils.generateState();
            // The request runs asynchronously; exactly one of onSuccess or onFailure reports its
            // outcome.
            new ApiService().login(uid, token, state).enqueue(new ResponseCallback<JsonResult<User>>() {
                @Override
                public void onSuccess(JsonResult<User> result) {
                    // A null result or one whose isSuccess is false is treated like a network
                    // failure; only a successful result is saved via UserManager.
                    if (result != null && result.isSuccess()) {
                        UserManager.saveUser(result.getData(), WeiboLoginActivity.this);
                    } else {
                        showLoginError();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showLoginError();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while generating state or building and enqueuing the
            // request, not those raised later inside the callbacks.
            e.printStackTrace();
            showLoginError();
        }
    }

    /**
     * 登录失败提示信息
     */
    private void showLoginError(){
        // Shared by all server-side failure paths: show the message, then leave the screen.
        MessageBar.make(mSinaLogin, R.string.sinalogin_error_1).setDuration().show();
        ActivityTransition.back(WeiboLoginActivity.this, 1);
    }

    /**
     * 授权回调接口
     */
    private class AuthListener implements  WbAuthListener {

        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            accessToken = token;
            // A token the SDK reports as not a valid session is not sent to the server.
            if (accessToken.isSessionValid()) {
                loginWithToken(accessToken.getUid(), accessToken.getToken());
            }else{
                ToastUtils.show(R.string.sinalogin_error_2);
                ActivityTransition.back(WeiboLoginActivity.this, 1);
            }
        }

        @Override
        public void cancel() {
            ToastUtils.show(R.string.sinalogin_error_3);
            ActivityTransition.back(WeiboLoginActivity.this, 1);
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            // The SDK's error text is inserted into the formatted error string shown to the user.
            ToastUtils.show(getString(R.string.sinalogin_error_4, errorMessage.getErrorMessage()));
            ActivityTransition.back(WeiboLoginActivity.this, 1);
        }
    }

}
