/*
 * Receives the QQ authorization outcome and turns it into an app login. onComplete pulls out
 * openid and access token and passes them to loginWithToken. That method trades them for the app's
 * own access token, stores it in UserSession, then loads the user profile and completes the login.
 * Cancel, SDK errors and every server or parsing failure end by finishing the login activity; the
 * failures show a message first.
 */
package com.gartador.lark.thirdparty.tencent.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.garvovel.lark.R;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.MessageBar;
import com.gartador.lark.common.OAuthAccessToken;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.User;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.httpservice.OAuthServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.httpservice.UserServiceClient;
import com.gartador.lark.ui.BaseLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯授权后回调
 */

public class QQLoginListener implements IUiListener {
    /**
     * The login screen that every outcome reports to and finishes.
     */
    BaseLoginActivity activity;
    QQShareHelper helper;

    public QQLoginListener(BaseLoginActivity activity) {
        this.activity = activity;
        helper = QQShareHelper.getInstance();
    }

    @Override
    public void onWarning(int i) {

    }

    @Override
    public void onCancel() {
        // Cancelling just closes the login screen, with no message.
        PageTransitions.finishWithTransition(activity, 1);
    }

    @Override
    public void onComplete(Object response) {
        // The SDK response is cast to JSONObject. All three keys must be present; if any is
        // missing the login screen is closed.
        JSONObject jsonObject = (JSONObject) response;
        if (jsonObject.has("openid") && jsonObject.has("access_token") && jsonObject.has("expires_in")) {
            try {
                final String openid = jsonObject.getString("openid");
                final String accessToken = jsonObject.getString("access_token");
                String expireIn = jsonObject.getString("expires_in");
                final long expires = System.currentTimeMillis() + Long.parseLong(expireIn);

                loginWithToken(openid, accessToken);
            } catch (JSONException e) {
                e.printStackTrace();
                // If a key is present but getString fails on it, the flow ends by closing the
                // screen.
                PageTransitions.finishWithTransition(activity, 1);
            }
        } else {
            PageTransitions.finishWithTransition(activity, 1);
        }
    }

    @Override
    public void onError(UiError uiError) {
        int resId;
        // Each listed SDK error code picks its own message string; any other code falls back to
        // qqlogin_error_13.
        switch (uiError.errorCode) {
            case 110201:
                resId = R.string.qqlogin_error_1;
                break;
            case 110404:
                resId = R.string.qqlogin_error_3;
                break;
            case 110405:
                resId = R.string.qqlogin_error_2;
                break;
            case 110406:
                resId = R.string.qqlogin_error_6;
                break;
            case 110407:
                resId = R.string.qqlogin_error_5;
                break;
            case 100044:
                resId = R.string.qqlogin_error_7;
                break;
            case 110500:
                resId = R.string.qqlogin_error_8;
                break;
            case 110501:
                resId = R.string.qqlogin_error_9;
                break;
            case 110502:
                resId = R.string.qqlogin_error_10;
                break;
            case 110503:
                resId = R.string.qqlogin_error_11;
                break;
            case 110504:
                resId = R.string.qqlogin_error_12;
                break;
            case 110401:
                resId = R.string.qqlogin_error_4;
                break;
            default:
                resId = R.string.qqlogin_error_13;
        }
        // Every branch above assigns a resource id, so a warning is shown for each error. The
        // screen is then always closed.
        if (resId > 0) {
            MessageBar.makeForActivityRes(activity, resId)
                    .asWarning()
                    .show();
        }

        PageTransitions.finishWithTransition(activity, 1);
    }

    private void loginWithToken(String openid, String token) {
        // If either value is empty, the flow ends with an error message and closes the screen
        // before any server call.
        if (StringUtils.isEmpty(openid) || StringUtils.isEmpty(token)) {
            showError("无法获取QQ Openid.");
            return;
        }
        UserSession.clearSession();
        OAuthServiceClient client = new OAuthServiceClient();
        // The QQ openid and token are exchanged with the app server. Only a non-null, successful
        // JsonResult goes on; its access token is stored in UserSession before the profile request
        // is sent.
        client.loginWithQq(openid, token).enqueue(new ResultCallback<JsonResult<OAuthAccessToken>>() {
            @Override
            public void onSuccess(JsonResult<OAuthAccessToken> rs) {
                if (rs != null && rs.isSuccess()) {
                    OAuthAccessToken accessToken = rs.getData();
                    UserSession.setAccessToken(accessToken);
                    // load userInfo
                    UserServiceClient userService = new UserServiceClient();
                    userService.loadUserInfo().enqueue(new ResultCallback<JsonResult<User>>() {
                        @Override
                        public void onSuccess(JsonResult<User> rs) {
                            // If the profile reply carries no user, an error is shown and the
                            // login screen is closed.
                            User user = rs != null ? rs.getData() : null;
                            if (null != user) {
                                UserSession.loginAndLoadData(user, activity);
                            } else {
                                showError(rs != null ? rs.getMessage() : null);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            t.printStackTrace();
                            showError(t.getMessage());
                        }
                    });
                }
                else {
                    showError(rs != null ? rs.getMessage() : null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed exchange shows the throwable's message and closes the screen.
                showError(t.getMessage());
            }
        });
    }

    /**
     * The message is the login error prefix and the detail joined by a colon; for example "Login
     * failed" and "timeout" give "Login failed:timeout". The screen is then closed.
     */
    private void showError(String message) {
        String error = activity.getString(R.string.sinalogin_error_1);
        ToastUtils.showToast(String.format("%s:%s", error, message));
        PageTransitions.finishWithTransition(activity, 1);
    }
}
