/*
 * Signs the user in through the Weibo SDK and then registers them with the app's own backend.
 * onCreate shows the logo and, when the Weibo client is installed, starts client SSO. The result
 * comes back through onActivityResult to WeiboAuthCallback. A valid token leads to fetchWeiboUser,
 * which loads the Weibo profile, maps it to a UserInfo on a worker thread and saves it with a
 * blocking call before handing it to LoginManager. Every failure branch shows a toast and opens
 * the main screen instead.
 */
package com.garvovel.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.lark.R;
import com.garvovel.lark.api.ResultCallback;
import com.garvovel.lark.api.UserApi;
import com.garvovel.lark.common.GenderMapper;
import com.garvovel.lark.common.ImageLoader;
import com.garvovel.lark.common.LoginManager;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.common.model.JsonResult;
import com.garvovel.lark.common.model.WeiboUserInfo;
import com.garvovel.lark.model.UserInfo;

public class WeiboLoginActivity extends Activity {

    private AuthInfo authInfo;
    private SsoHandler ssoHandler;
    /**
     * Set from the latest auth callback and read only inside onComplete.
     */
    private Oauth2AccessToken accessToken;
    @Bind(R.id.riv_sinalogin) protected RoundedImageView mSinaLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_login);
        ButterKnife.bind(this);
        // getDimension returns pixels as a float; the cast truncates it, and the result serves as
        // both width and height of the loaded logo.
        int imageSize = (int) getResources().getDimension(R.dimen.default_size);
        ImageLoader.with(this).load(mSinaLogin, null, R.drawable.sina_weibo, imageSize, imageSize);
        // The string arguments are the app key, the redirect URL and the comma-separated scope
        // list that the SDK sends with the authorization request.
        authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ssoHandler = new SsoHandler(this, authInfo);
        // 当前应用没有安装新浪微博客户端 时的处理代码
        if (!ssoHandler.isWeiboAppInstalled()) {
            // Goes to the main screen without attempting any login.
            ToastUtils.show(getString(R.string.sinalogin_client));
            Navigator.startMain(this, 1);
        } else {
            ssoHandler.authorizeClientSso(new WeiboAuthCallback());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SSO result arrives as an activity result; forwarding it lets the handler parse it
        // and call WeiboAuthCallback.
        if (ssoHandler != null)
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    private class WeiboAuthCallback implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle bundle) {
            // isSessionValid decides between loading the profile and falling back to the main
            // screen.
            accessToken = Oauth2AccessToken.parseAccessToken(bundle);
            if (accessToken.isSessionValid())
                fetchWeiboUser(accessToken.getUid(), accessToken.getToken());
            else {
                ToastUtils.show(R.string.sinalogin_error_2);
                Navigator.startMain(WeiboLoginActivity.this, 1);
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.show(R.string.sinalogin_error_3);
            Navigator.startMain(WeiboLoginActivity.this, 1);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ToastUtils.show("2131165417:" + e.getMessage());
            Navigator.startMain(WeiboLoginActivity.this, 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never closes this activity; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    private void fetchWeiboUser(final String uid, final String access_token) {
        try {
            // A null or empty uid or token ends the flow here, with a toast, before any network
            // call.
            if (uid == null || access_token == null || uid.equals("") || access_token.equals("")) {
                ToastUtils.show(R.string.sinalogin_error_1);
                Navigator.startMain(WeiboLoginActivity.this, 1);
                return;
            }

            // enqueue runs the request asynchronously and reports through onSuccess or onFailure.
            // The catch below sees only exceptions thrown while building or enqueueing the
            // request.
            new UserApi().getWeiboUserInfo(uid, access_token).enqueue(new ResultCallback<WeiboUserInfo>() {
                @Override
                public void onSuccess(final WeiboUserInfo user) {
                    // A missing profile or name counts as failure, because the name becomes the
                    // nickname.
                    if (user == null || user.getName() == null) {
                        ToastUtils.show(R.string.sinalogin_userinfo);
                        Navigator.startMain(WeiboLoginActivity.this, 1);
                        return;
                    }

                    // A separate thread is needed because uploadUser makes a blocking execute
                    // call.
                    new Thread() {
                        @Override
                        public void run() {
                            // A fixed prefix joined to the Weibo id, so the same Weibo account
                            // yields the same backend username on every login.
                            String username = "sinaebailinghswd_" + user.getId();

                            UserInfo userInfo = new UserInfo();
                            userInfo.setUsername(username);
                            userInfo.setNickname(user.getName());
                            userInfo.setSignature(user.getDescription());
                            userInfo.setSex(GenderMapper.Sex.fromGender(user.getGender()));
                            userInfo.setHeadImage(user.getProfile_image_url());

                            // Only a successful save hands the user to LoginManager; a failed save
                            // falls through to the main screen without logging in.
                            if (uploadUser(userInfo)) {
                                LoginManager.getInstance().login(userInfo, null, WeiboLoginActivity.this);
                                return;
                            }

                            Navigator.startMain(WeiboLoginActivity.this, 1);
                        }
                    }.start();
                }

                @Override
                public void onFailure(Throwable t) {
                    ToastUtils.show(R.string.service_error);
                    Navigator.startMain(WeiboLoginActivity.this, 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.sinalogin_error_1);
            Navigator.startMain(WeiboLoginActivity.this, 1);
        }
    }

    /**
     * Returns true only for a non-null result that reports success. Null input, an exception or an
     * unsuccessful result all give false, and the exception is only printed.
     */
    private boolean uploadUser(UserInfo userInfo) {
        if (userInfo != null) {
            try {
                JsonResult<UserInfo> jsonResult = new UserApi().saveUser(userInfo).execute();

                if (jsonResult != null && jsonResult.isSuccess()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
