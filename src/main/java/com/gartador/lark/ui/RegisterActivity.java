/*
 * Runs the sign-up screen. A button click checks nickname, mobile, password and repeat password.
 * Only if all pass does it hash the password with MD5 and send a register request. A successful
 * register chains into sign-in with the same mobile and hash, which stores the access token, and
 * then into loading the user's profile, which sets RESULT_OK and hands the user to UserSession.
 * One loading popup, created per register attempt, is shared by all these callbacks and dismissed
 * on their failure paths and at the end.
 */
package com.gartador.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.xw.repo.XEditText;
import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.KeyboardScrollHelper;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.utils.PhoneValidator;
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

public class RegisterActivity extends BaseLoginActivity {
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @BindView(R.id.scroll_view)
    protected NestedScrollView mScrollView;
    @BindView(R.id.layout_content)
    protected LinearLayout mContentLayout;

    @BindView(R.id.et_nickname)
    protected XEditText mNickname;
    @BindView(R.id.et_mobile)
    protected XEditText mMobile;
    @BindView(R.id.et_password)
    protected XEditText mPassword;
    @BindView(R.id.et_repassword)
    protected XEditText mRepassword;
    @BindView(R.id.btn_register)
    protected Button mRegister;

    /**
     * Created fresh in doRegister and read by every later callback; it stays null until the first
     * register attempt, which is why showLoadingMessage and onDestroy check it.
     */
    private LoadingPopupWindow loadingPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The root view is kept so the keyboard-hiding touch handling can be attached to the whole
        // screen after binding.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_register, null);
        setContentView(view);
        // Must follow setContentView, because it resolves the @BindView ids in the content just
        // set; initView then relies on those fields being filled.
        ButterKnife.bind(this);

        initView();

        KeyboardUtils.hideKeyboardOnTouch(view, this);
    }

    @Override
    public void showLoadingMessage(@StringRes int resId) {
        // Does nothing before the first register attempt, since the popup only exists from
        // doRegister on.
        if (loadingPopup != null) {
            loadingPopup.setMessage(resId);
        }
    }

    @Override
    protected void onDestroy() {
        // Only a popup still on screen is dismissed; a never-created or already dismissed one is
        // left alone.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 注册账号
     */
    private void doRegister(String nickname, String mobile, String password) {
        loadingPopup = LoadingPopupWindow.create(this);
        // The popup is anchored to the register button, which the click handler has already
        // disabled; only the failure paths below re-enable it.
        loadingPopup.show(mRegister, getString(R.string.registe_loading));

        try {
            // The request carries the MD5 result from StringEncryptor rather than the typed
            // password, and the same hash goes to autoLogin, so registration and sign-in use one
            // form.
            final String encryptPassword = StringEncryptor.md5(password);
            new OAuthServiceClient().register(mobile, nickname, encryptPassword).enqueue(new ResultCallback<JsonResult<User>>() {
                @Override
                public void onSuccess(JsonResult<User> result) {
                    // A null result counts as failure, and the error text then gets an empty
                    // string where the server message would go.
                    if (result != null && result.isSuccess()) {
                        MessageBar.makeForViewRes(mRegister, R.string.registe_success)
                                .asSuccess()
                                .show();

                        // The popup stays up and the button stays disabled here, because the flow
                        // continues into autoLogin and then loadUserData.
                        autoLogin(mobile, encryptPassword);
                    } else {
                        loadingPopup.dismiss();
                        mRegister.setEnabled(true);

                        MessageBar.makeForViewText(mRegister, getString(R.string.registe_failure, result == null ? "" : result.getMessage()))
                                .asError()
                                .show();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    loadingPopup.dismiss();
                    mRegister.setEnabled(true);

                    MessageBar.makeForViewText(mRegister, getString(R.string.registe_failure, throwable.getMessage()))
                        .asError()
                        .show();
                }
            });
        } catch (Exception ex) {
            loadingPopup.dismiss();
            mRegister.setEnabled(true);

            MessageBar.makeForViewText(mRegister, getString(R.string.registe_failure, ex.getMessage()))
                .asError()
                .show();
        }
    }

    private void initView() {
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.registe_title);
        setSupportActionBar(mToolbar);

        setupScrollBehavior();

        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps cannot start parallel registrations; each
                // validation failure below re-enables it before returning.
                mRegister.setEnabled(false);

                KeyboardUtils.toggleKeyboard(RegisterActivity.this, true);

                // Zero means no error. The if-chain stops at the first failing check, so only one
                // message shows, in the order nickname, mobile, empty password, password length,
                // repeat match.
                int errorResId = 0;

                String nickname = mNickname.getText().toString().trim();
                String mobile = mMobile.getText().toString().trim();
                String password = mPassword.getText().toString().trim();
                String repassword = mRepassword.getText().toString().trim();

                if (nickname.equals("")) {
                    errorResId = R.string.registe_error_name;

                    mNickname.requestFocus();
                } else if (!PhoneValidator.isValid(mobile)) {
                    errorResId = R.string.registe_error_mobile;

                    mMobile.requestFocus();
                    mMobile.selectAll();
                } else if (password.equals("")) {
                    errorResId = R.string.registe_error_pwd;

                    mPassword.requestFocus();
                } else if (password.length() < 8 || password.length() > 16) {
                    errorResId = R.string.sign_up_password_length_error;

                    mPassword.requestFocus();
                } else if (!password.equals(repassword)) {
                    errorResId = R.string.registe_error_same;

                    mRepassword.requestFocus();
                }

                if (errorResId != 0) {
                    MessageBar.makeForViewRes(mRegister, errorResId)
                            .asError()
                            .show();
                    mRegister.setEnabled(true);
                    return;
                }

                // The trimmed values are the ones sent, so the trimmed password is what gets
                // hashed.
                doRegister(nickname, mobile, password);
            }
        });
    }

    /**
     * username is the mobile number and password is already the hash from doRegister; every
     * failure branch dismisses the shared popup and shows a login error.
     */
    private void autoLogin(String username, String password) {
        OAuthServiceClient oAuthService = new OAuthServiceClient();
        oAuthService.signIn(username, password).enqueue(new ResultCallback<JsonResult<OAuthAccessToken>>() {
            @Override
            public void onSuccess(JsonResult<OAuthAccessToken> result) {
                // Success needs a non-null result, a success flag and token data; any of the three
                // missing counts as a failed login.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    loadingPopup.dismiss();

                    MessageBar.makeForViewText(mRegister, getString(R.string.login_fail, result == null ? "" : result.getMessage()))
                        .asError()
                        .show();
                    return;
                }

                // The token is stored before loadUserData issues the user-info request.
                UserSession.setAccessToken(result.getData());

                loadUserData();
            }

            @Override
            public void onFailure(Throwable throwable) {
                loadingPopup.dismiss();

                MessageBar.makeForViewText(mRegister, getString(R.string.login_fail, throwable.getMessage()))
                    .asError()
                    .show();
            }
        });
    }

    /**
     * Fetches the current user. A non-null user sets this activity's result to RESULT_OK with an
     * empty intent, so the caller of start sees success in its onActivityResult, and then passes
     * the user to UserSession.loginAndLoadData.
     */
    private void loadUserData() {
        UserServiceClient userService = new UserServiceClient();
        userService.loadUserInfo().enqueue(new ResultCallback<JsonResult<User>>() {
            @Override
            public void onSuccess(JsonResult<User> result) {
                User currentUser = result.getData();
                if (currentUser != null) {
                    setResult(RESULT_OK, new Intent());

                    UserSession.loginAndLoadData(currentUser, RegisterActivity.this);
                } else {
                    MessageBar.makeForViewText(mRegister, getString(R.string.login_fail, result.getMessage()))
                        .asError()
                        .show();
                }

                // Reached on both the found and not-found branches, so the popup closes either
                // way.
                loadingPopup.dismiss();
            }

            @Override
            public void onFailure(Throwable throwable) {
                throwable.printStackTrace();
                loadingPopup.dismiss();
            }
        });
    }

    /**
     * Attaches keyboard-aware scrolling to the scroll view. A touch on the content area moves
     * focus onto the layout itself and calls toggleKeyboard with true.
     */
    private void setupScrollBehavior() {
        KeyboardScrollHelper.attach(this, R.id.scroll_view);

        mContentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The layout is made focusable so that requestFocus can take focus away from
                // whichever edit text held it.
                mContentLayout.setFocusable(true);
                mContentLayout.setFocusableInTouchMode(true);
                mContentLayout.requestFocus();//重点：获取焦点

                KeyboardUtils.toggleKeyboard(RegisterActivity.this, true);
                // Returning false leaves the touch unconsumed, so child views still get it.
                return false;
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                v.smoothScrollTo(0, 1000);
            }
        });
    }

    /**
     * When offline it only shows an error on the calling activity. Otherwise it starts this screen
     * for a result under requestCode, which the caller matches in its onActivityResult, and
     * applies page transition 2 right after.
     */
    public static void start(Activity activity, int requestCode) {
        if (!NetworkMonitor.getInstance().isConnected()) {
            MessageBar.makeForActivityRes(activity, R.string.error_network_disconnect)
                    .asError()
                    .show();
            return;
        }

        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, requestCode);
        PageTransitions.applyTransition(activity, 2);
    }
}
