/*
 * Collects a username and password, checks connectivity and that neither field is empty, then
 * signs in through OAuthServiceClient, passing the password through StringEncryptor.md5 first. A
 * successful sign-in stores the access token in UserSession, loads the user's profile with
 * UserServiceClient, and hands the user and this activity to UserSession.loginAndLoadData. The
 * login button's enabled state marks a request in flight: onLoginClick disables it, every failure
 * path enables it again, and onKeyDown swallows back while it is disabled. A successful
 * registration started from here closes this screen with RESULT_OK for the caller of
 * startForResult.
 */
package com.gartador.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.lark.R;
import com.xw.repo.XEditText;
import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.KeyboardScrollHelper;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.utils.StringEncryptor;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.MessageBar;
import com.gartador.core.widget.popupwindow.LoadingPopupWindow;
import com.gartador.lark.common.OAuthAccessToken;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.User;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.httpservice.OAuthServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.httpservice.UserServiceClient;

/**
 * 用户登录界面
 *
 */
public class LoginActivity extends BaseLoginActivity {

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.scroll_view)
    protected NestedScrollView mScrollView;
    @BindView(R.id.layout_content)
    protected LinearLayout mContentLayout;
    @BindView(R.id.txt_mobile)
    protected XEditText mUsername;
    @BindView(R.id.et_password)
    protected XEditText mPassword;
    @BindView(R.id.btn_login)
    protected Button mLogin;

    /**
     * Created anew for each login attempt and anchored to the login button. It stays null until
     * the first attempt, which is why showLoadingMessage and onDestroy check it.
     */
    private LoadingPopupWindow loadingWindow;
    private boolean needsLoginCheck = false;

    /**
     * 登录
     * @param username 用户名
     * @param password 密码
     */
    private void login(String username, String password) {
        // The popup opens before any network work, so every failure path below has a window to
        // dismiss.
        loadingWindow = LoadingPopupWindow.create(this);
        loadingWindow.show(mLogin, getString(R.string.login_loading));
        try {
            // signIn receives the md5 output, not the typed text. An exception here or while
            // building the request lands in the catch block below.
            password = StringEncryptor.md5(password);
            new OAuthServiceClient()
                    .signIn(username, password)
                    .enqueue(new ResultCallback<JsonResult<OAuthAccessToken>>() {
                        @Override
                        public void onSuccess(JsonResult<OAuthAccessToken> result) {
                            // A null body and a body whose isSuccess is false both count as a
                            // rejected sign-in.
                            if (result != null && result.isSuccess()) {
                                // Stored before the profile request, so if that request fails the
                                // token stays set even though the button is enabled again.
                                UserSession.setAccessToken(result.getData());
                                new UserServiceClient().loadUserInfo().enqueue(new ResultCallback<JsonResult<User>>() {
                                    @Override
                                    public void onSuccess(JsonResult<User> result) {
                                        User user = result.getData();
                                        // On success the popup stays open and the button stays
                                        // disabled; only the failure branches dismiss the popup.
                                        if (user != null) {
                                            UserSession.loginAndLoadData(user, LoginActivity.this);
                                        } else {
                                            loadingWindow.dismiss();
                                            MessageBar.makeForViewRes(mContentLayout, R.string.login_error).asWarning().show();
                                            mLogin.setEnabled(true);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        throwable.printStackTrace();
                                        loadingWindow.dismiss();
                                        MessageBar.makeForViewRes(mContentLayout, R.string.login_error).asWarning().show();
                                        mLogin.setEnabled(true);
                                    }
                                });
                            } else {
                                loadingWindow.dismiss();
                                // A server answer shows its own message as it is; only a missing
                                // body falls back to the generic login error.
                                MessageBar.makeForViewText(mContentLayout, result != null
                                        ? result.getMessage() : getString(R.string.login_error)).asWarning().show();
                                mLogin.setEnabled(true);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            loadingWindow.dismiss();
                            mLogin.setEnabled(true);
                            // Transport failures show the throwable's message directly.
                            MessageBar.makeForViewText(mContentLayout, throwable.getMessage()).asWarning().show();
                        }
                    });
        } catch (Exception e) {
            // Unlike the network failures, this bar is anchored to the login button and shown as
            // an error.
            e.printStackTrace();
            loadingWindow.dismiss();
            MessageBar.makeForViewRes(mLogin, R.string.login_error).asError().show();
            mLogin.setEnabled(true);
        }
    }

    /**
     * Attaches the keyboard scroll helper to the scroll view and adds a touch handler that moves
     * focus onto the content layout.
     */
    private void setupListeners() {
        KeyboardScrollHelper.attach(this, R.id.scroll_view);

        mContentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Making the container focusable lets it take focus away from the text fields when
                // its empty area is touched.
                mContentLayout.setFocusable(true);
                mContentLayout.setFocusableInTouchMode(true);
                mContentLayout.requestFocus();
                KeyboardUtils.toggleKeyboard(LoginActivity.this, true);
                // Returning false leaves the touch unconsumed, so child views still receive it.
                return false;
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                v.smoothScrollTo(0, 1000);
            }
        });
    }

    /**
     * The requestCode comes back with the result; RESULT_OK is set when a sign-up launched from
     * here succeeds.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
        PageTransitions.applyTransition(activity, 2);
    }

    @Override
    public void showLoadingMessage(@StringRes int resId) {
        if (loadingWindow != null) {
            loadingWindow.setMessage(resId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1 is the request code onSignUp passes to RegisterActivity, so a successful
                // sign-up also completes login for the caller.
                case 1:
                    setResult(RESULT_OK, new Intent());
                    PageTransitions.finishWithTransition(this, 2);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's layout parameters come from setContentView.
        setContentView(getLayoutInflater().inflate(R.layout.activity_login, null));
        ButterKnife.bind(this);
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.login_title);
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the popup is not left attached to a finished activity.
        if (loadingWindow != null && loadingWindow.isShowing()) {
            loadingWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is ignored while the login button is disabled, which is while a sign-in is running.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mLogin.isEnabled()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick(View view) {
        KeyboardUtils.toggleKeyboard(this, true);
        // The network is checked before the button is disabled, so this early return needs no
        // re-enable.
        if (!NetworkMonitor.getInstance().isConnected()) {
            MessageBar.makeForViewRes(mLogin, R.string.error_network_disconnect).asError().show();
            return;
        }
        // Disabled before validation, so each validation failure below has to enable it again.
        mLogin.setEnabled(false);
        // Input is trimmed, so "  bob " submits "bob" and a field holding only spaces counts as
        // empty.
        String username = mUsername.getText().toString().trim();
        if (username.equals("")) {
            MessageBar.makeForViewRes(mLogin, R.string.login_error_username_null).asWarning().show();
            mUsername.requestFocus();
            mLogin.setEnabled(true);
            return;
        }
        String password = mPassword.getText().toString().trim();
        if (password.equals("")) {
            MessageBar.makeForViewRes(mLogin, R.string.login_error_password_null).asWarning().show();
            mPassword.requestFocus();
            mLogin.setEnabled(true);
            return;
        }

        // From here the button stays disabled until login reaches a failure branch.
        login(username, password);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsLoginCheck) {
            if (UserSession.isLoggedIn()) {
                setResult(RESULT_OK, new Intent());
                PageTransitions.finishWithTransition(this, 2);
            }
            KeyboardUtils.toggleKeyboard(this, true);
        }
        needsLoginCheck = false;
    }

    @OnClick(R.id.tv_sign_up)
    public void onSignUp(View view) {
        RegisterActivity.start(this, 1);
    }
}
