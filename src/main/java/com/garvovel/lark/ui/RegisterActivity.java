/*
 * Collects a nickname, mobile number and password, checks them on the device, registers the
 * account over the network and then signs in with the same details. The register button's click
 * handler validates the input and calls register, which encrypts the password once and passes it
 * to the registration call. On success, autoLogin sends the same encrypted value to the login call
 * and, when a user comes back, sets RESULT_OK and saves that user. The button is disabled while a
 * request is in flight and is re-enabled on each failure path so the form can be sent again.
 */
package com.garvovel.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.net.NetworkHelper;
import com.garvovel.core.util.CryptoUtils;
import com.garvovel.core.util.KeyboardUtils;
import com.garvovel.core.util.PhoneValidator;
import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.MessageBar;
import com.garvovel.core.widget.popupwindow.LoadingPopupWindow;
import com.garvovel.lark.R;
import com.garvovel.lark.common.ActivityTransition;
import com.garvovel.lark.common.User;
import com.garvovel.lark.common.UserManager;
import com.garvovel.lark.common.model.JsonResult;
import com.garvovel.lark.httpservice.ApiService;
import com.garvovel.lark.httpservice.ResponseCallback;

/**
 *
 * 注册界面
 *
 */
public class RegisterActivity extends BaseToolbarActivity {
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.img_logo)
    protected ImageView mImageView;
    @BindView(R.id.et_mobile)
    protected ClearEditText mMobile;
    @BindView(R.id.et_nickname)
    protected ClearEditText mNickname;
    @BindView(R.id.et_password)
    protected ClearEditText mPassword;
    @BindView(R.id.et_repassword)
    protected ClearEditText mRepassword;
    @BindView(R.id.btn_registe)
    protected Button mRegister;

    /**
     * Opens the form for a result only while a network connection is reported; otherwise it shows
     * an error bar and starts nothing, so the caller gets no result for that request code.
     */
    public static void startForResult(Activity context, int requestCode) {
        if(!NetworkHelper.getInstance().isConnected()){
            MessageBar.make(context, R.string.error_network_disconnect).asError().show();
        } else {
            context.startActivityForResult(new Intent(context, RegisterActivity.class), requestCode);
            ActivityTransition.afterStartForResult(context, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating into a held view lets the same root be passed to KeyboardUtils.attach after
        // binding.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_register, null);
        setContentView(view);
        ButterKnife.bind(this);
        initViews();
        KeyboardUtils.attach(view, this);
    }

    private void initViews() {
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.registe_title);
        setSupportActionBar(mToolbar);

        mImageView.setImageResource(R.mipmap.ic_launcher);

        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling first stops a second tap from sending a duplicate request; every
                // rejected-input and failed-request path below turns the button back on.
                mRegister.setEnabled(false);
                KeyboardUtils.hideSoftInput(RegisterActivity.this, true);

                final String nickname  = mNickname.getText().toString().trim();
                final String mobile    = mMobile.getText().toString().trim();
                String password        = mPassword.getText().toString().trim();
                String repassword      = mRepassword.getText().toString().trim();

                // Zero means no error because resource ids are nonzero; the checks run in order,
                // so only the first failing field is reported and focused.
                int resId = 0;
                if(nickname.equals("")) {
                    resId = R.string.registe_error_name;
                    mNickname.requestFocus();
                }
                else if(!PhoneValidator.isMobile(mobile)) {
                    resId = R.string.registe_error_mobile;
                    mMobile.requestFocus();
                    mMobile.selectAll();
                }
                else if(password.equals("")) {
                    resId = R.string.registe_error_pwd;
                    mPassword.requestFocus();
                }
                else if(password.length() < 8 || password.length() > 16) {
                    resId = R.string.sign_up_password_length_error;
                    mPassword.requestFocus();
                }
                else if(!password.equals(repassword)) {
                    resId = R.string.registe_error_same;
                    mRepassword.requestFocus();
                }

                if (resId > 0) {
                    MessageBar.make(mRegister, resId).asError().show();
                    mRegister.setEnabled(true);
                    return;
                }

                // The button stays disabled here; register and its callbacks re-enable it if the
                // request fails.
                register(nickname, mobile, password);
            }
        });
    }

    private void register(String nickname, final String mobile, String password) {
        final LoadingPopupWindow loadingWindow = LoadingPopupWindow.create(this);
        loadingWindow.show(mRegister, getString(R.string.registe_loading));

        // The catch covers a throw from encrypt or from building and enqueueing the call, and it
        // undoes the same state as the failure callback.
        try {
            // The encrypted form is final so the success callback can hand it to autoLogin without
            // encrypting again.
            final String encrypted = CryptoUtils.encrypt(password);
            new ApiService().register(mobile, nickname, encrypted).enqueue(new ResponseCallback<JsonResult<User>>() {
                @Override
                public void onSuccess(JsonResult<User> response) {
                    // A null body and a body that does not report success both count as failure;
                    // the message argument is null when there is no body.
                    if (response == null || !response.isSuccess()) {
                        mRegister.setEnabled(true);
                        MessageBar.make(mRegister,
                                getString(R.string.registe_failure, response == null ? null : response.getMessage())).asError().show();
                    } else {
                        MessageBar.make(mRegister, R.string.registe_success).asSuccess().show();
                        // On success the button is left disabled, and the outcome of autoLogin
                        // does not change that.
                        autoLogin(mobile, encrypted);
                    }
                    loadingWindow.dismiss();
                }

                @Override
                public void onFailure(Throwable t) {
                    mRegister.setEnabled(true);
                    MessageBar.make(mRegister,
                            getString(R.string.registe_failure, t.getMessage())).asError().show();
                    loadingWindow.dismiss();
                }
            });
        } catch (Exception ex) {
            mRegister.setEnabled(true);
            MessageBar.make(mRegister, getString(R.string.registe_failure, ex.getMessage())).asError().show();
            loadingWindow.dismiss();
        }
    }

    /**
     * Receives the already-encrypted password, not the typed one.
     */
    private void autoLogin(final String mobile, String password) {
        new ApiService().login(mobile, password).enqueue(new ResponseCallback<JsonResult<User>>() {
            @Override
            public void onSuccess(JsonResult<User> response) {
                // As in the registration callback, a null body and a body that reports failure are
                // handled alike.
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    MessageBar.make(mRegister, getString(R.string.login_fail,
                            response == null ? null : response.getMessage())).asError().show();
                    return;
                }
                User user = response.getData();
                // The result is set before the user is saved; the activity is not finished here,
                // so the caller sees RESULT_OK once this screen later closes.
                setResult(Activity.RESULT_OK, new Intent());
                UserManager.saveUser(user, RegisterActivity.this);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure only shows an error: no result is set and the button stays
                // disabled.
                MessageBar.make(mRegister, getString(R.string.login_fail, t.getMessage())).asError().show();
            }
        });
    }
}
