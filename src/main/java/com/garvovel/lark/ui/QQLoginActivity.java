/*
 * Runs a QQ sign-in screen. onCreate shows the QQ icon and, if the QQ app is installed, starts an
 * SDK login whose result comes back through onActivityResult into QQLoginListener. A successful
 * login fills the Tencent instance's token, fetches the QQ profile and builds a UserInfo. A
 * background thread then saves that UserInfo through UserApi before handing it to LoginManager.
 * Each failure, cancel or missing field ends in Navigator.goBack, sometimes after a toast, and the
 * back key is swallowed so the user cannot back out midway.
 */
package com.garvovel.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.garvovel.core.util.AppUtils;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.lark.R;
import com.garvovel.lark.api.UserApi;
import com.garvovel.lark.common.ImageLoader;
import com.garvovel.lark.common.LoginManager;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.common.model.JsonResult;
import com.garvovel.lark.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginActivity extends Activity {
    @Bind(R.id.riv_qqlogin)
    protected RoundedImageView mQQLogin;

    /**
     * Created only when QQ is installed; it stays null otherwise, which onActivityResult checks
     * before forwarding results.
     */
    private Tencent tencent;
    /**
     * The same listener instance receives both the login started in onCreate and the result
     * forwarded in onActivityResult.
     */
    private QQLoginListener loginListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_login);
        ButterKnife.bind(this);
        // getDimension returns a float pixel size, truncated to int and used as both width and
        // height.
        int defaultSize = (int) getResources().getDimension(R.dimen.default_size);
        ImageLoader.getInstance(this).display(mQQLogin, null, R.drawable.qq_tencent, defaultSize, defaultSize);
        final String qqPackageName = "com.tencent.mobileqq";
        // Without the QQ app, the SDK login is never started: the user gets a hint and the screen
        // is left at once.
        if(!AppUtils.isAppInstalled(this, qqPackageName)){
            ToastUtils.show(R.string.qqlogin_hint);
            Navigator.goBack(this, 1);
        } else {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            loginListener = new QQLoginListener();
            // Requests the "all" scope; the outcome arrives later on loginListener rather than as
            // a return value.
            tencent.login(this, "all", loginListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(tencent != null){
            // Hands the returned intent to the SDK so it can decode the login result and call
            // loginListener.
            Tencent.handleResultData(data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the login flow cannot be abandoned by the user; the screen is
        // left through the goBack calls instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the login callback; its onComplete chains a second, anonymous listener for the
     * profile request.
     */
    class QQLoginListener implements IUiListener{

        @Override
        public void onComplete(Object response) {
            JSONObject result = (JSONObject) response;
            // All three token fields are required; a response missing any of them is treated as
            // failure and the screen is left.
            if(result.has("openid") && result.has("access_token") && result.has("expires_in")){
                // Filling the Tencent instance's QQToken lets the profile request below use this
                // login.
                QQToken qqToken = tencent.getQQToken();
                final String openId;
                try {
                    openId = result.getString("openid");
                    qqToken.setOpenId(openId);
                    qqToken.setAccessToken(result.getString("access_token"), result.getString("expires_in"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Navigator.goBack(QQLoginActivity.this, 1);
                    return;
                }
                // Fetches the user's QQ profile with the token just set; the result lands in the
                // anonymous listener below.
                com.tencent.connect.UserInfo info = new com.tencent.connect.UserInfo(QQLoginActivity.this, qqToken);
                info.getUserInfo(new IUiListener(){
                    @Override
                    public void onComplete(Object response) {
                        JSONObject completeResult = (JSONObject) response;
                        final UserInfo userInfo = new UserInfo();
                        // The profile must contain a nickname and the avatar URL. Gender is read
                        // inside the try, so a missing gender key throws JSONException and also
                        // ends the flow.
                        if(completeResult.has("nickname") && completeResult.has("figureurl_qq_2")){
                            // The QQ openid from the login step becomes the username.
                            userInfo.setUsername(openId);
                            try {
                                userInfo.setNickname(completeResult.getString("nickname"));
                                // QQ reports gender as a localized word: 1 = male, 2 = female, 0 = unknown
                                switch (completeResult.getString("gender")){
                                    case "男":
                                        userInfo.setSex((byte) 1);
                                        break;
                                    case "女":
                                        userInfo.setSex((byte) 2);
                                        break;
                                    default:
                                        userInfo.setSex((byte) 0);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Navigator.goBack(QQLoginActivity.this, 1);
                                return;
                            }
                            final JSONObject json = completeResult;
                            // submitUserInfo blocks on its execute() call, so the save and the
                            // LoginManager hand-off run on a new thread instead of the UI thread.
                            new Thread(){
                                @Override
                                public void run() {
                                    String headImage;
                                    try {
                                        headImage = json.getString("figureurl_qq_2");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Navigator.goBack(QQLoginActivity.this, 1);
                                        return;
                                    }
                                    userInfo.setHeadImage(headImage);
                                    // Only a confirmed successful save leads to
                                    // LoginManager.login; any failure leaves the screen without
                                    // logging in.
                                    if(!submitUserInfo(userInfo)){
                                        Navigator.goBack(QQLoginActivity.this, 1);
                                    } else {
                                        LoginManager.getInstance().login(userInfo, null, QQLoginActivity.this);
                                    }
                                }
                            }.start();
                        } else {
                            Navigator.goBack(QQLoginActivity.this, 1);
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // Profile-request errors and cancels leave without a toast, unlike the
                        // login-level callbacks further down.
                        Navigator.goBack(QQLoginActivity.this, 1);
                    }

                    @Override
                    public void onCancel() {
                        Navigator.goBack(QQLoginActivity.this, 1);
                    }
                });

            } else {
                Navigator.goBack(QQLoginActivity.this, 1);
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Maps the SDK error code to one of the qqlogin_error strings; any code not listed
            // falls back to qqlogin_error_13.
            String message;
            switch (uiError.errorCode){
                case 100044:
                    message = getString(R.string.qqlogin_error_7);
                    break;
                case 110201:
                    message = getString(R.string.qqlogin_error_1);
                    break;
                case 110404:
                    message = getString(R.string.qqlogin_error_3);
                    break;
                case 110405:
                    message = getString(R.string.qqlogin_error_2);
                    break;
                case 110406:
                    message = getString(R.string.qqlogin_error_6);
                    break;
                case 110401:
                    message = getString(R.string.qqlogin_error_4);
                    break;
                case 110407:
                    message = getString(R.string.qqlogin_error_5);
                    break;
                case 110500:
                    message = getString(R.string.qqlogin_error_8);
                    break;
                case 110501:
                    message = getString(R.string.qqlogin_error_9);
                    break;
                case 110502:
                    message = getString(R.string.qqlogin_error_10);
                    break;
                case 110503:
                    message = getString(R.string.qqlogin_error_11);
                    break;
                case 110504:
                    message = getString(R.string.qqlogin_error_12);
                    break;
                default:
                    message = getString(R.string.qqlogin_error_13);
                    break;
            }
            // Every login error shows its message, then leaves the screen.
            ToastUtils.show(message);
            Navigator.goBack(QQLoginActivity.this, 1);
        }

        @Override
        public void onCancel() {
            // A cancelled QQ login is reported with a toast before leaving.
            ToastUtils.show(R.string.qqlogin_cancel_login);
            Navigator.goBack(QQLoginActivity.this, 1);
        }
    }

    /**
     * Returns true only when the save call yields a non-null result whose isSuccess is true. A
     * null input, a null or failed result, and any thrown exception all give false. It blocks the
     * calling thread until the call completes, which is why it is called from the worker thread.
     */
    private boolean submitUserInfo(UserInfo userInfo){
        if(userInfo == null){
            return false;
        }
        try {
            // Raw JsonResult cast; the result is used only for the null and isSuccess checks,
            // never for its payload.
            JsonResult<UserInfo> result = (JsonResult) new UserApi().saveUser(userInfo).execute();
            if(result != null && result.isSuccess()){
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
