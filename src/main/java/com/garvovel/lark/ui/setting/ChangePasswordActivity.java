/*
 * Takes the current password and a new one typed twice, checks them locally, and sends both
 * through ApiService.changePassword after passing each through CryptoUtils.encrypt. The checks run
 * in a fixed order and stop at the first failure, which shows an error bar and moves focus to the
 * field to correct. The server's message is shown in a success or error bar, and a transport
 * failure shows a fixed tip. Nothing here closes the screen afterwards.
 */
package com.garvovel.lark.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.core.util.ActivityTransition;
import com.garvovel.core.util.CryptoUtils;
import com.garvovel.core.util.KeyboardUtils;
import com.garvovel.core.util.StringUtils;
import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.MessageBar;
import com.garvovel.lark.R;
import com.garvovel.lark.common.model.JsonResult;
import com.garvovel.lark.httpservice.ApiService;
import com.garvovel.lark.httpservice.ResponseCallback;
import com.garvovel.lark.ui.BaseToolbarActivity;

public class ChangePasswordActivity extends BaseToolbarActivity {

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.txt_password)
    protected ClearEditText mPasswordView;
    @BindView(R.id.txt_new_password)
    protected ClearEditText mNewPasswordView;
    @BindView(R.id.txt_new_password2)
    protected ClearEditText mNewPassword2View;

    /**
     * Static entry point, so every caller opens the screen with the shared enter transition
     * applied right after startActivity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
        ActivityTransition.applyEnterTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.change_password);
        mToolbar.setBackVisible(true);
        // Registers the toolbar as the action bar once its title and back button are set.
        setSupportActionBar(mToolbar);
    }

    @OnClick(R.id.btn_ok)
    protected void changePassword() {
        // Hidden before validation, so the keyboard is gone whichever branch runs.
        KeyboardUtils.hideKeyboard(this, true);

        String oldPassword = mPasswordView.getText().toString();
        String newPassword = mNewPasswordView.getText().toString();
        String newPassword2 = mNewPassword2View.getText().toString();

        // Order matters: an empty old password is reported first, and the confirmation is compared
        // only after the new password is non-empty and 8 to 32 characters long. Both limits are
        // inclusive, so 8 characters pass and 33 fail.
        if (StringUtils.isEmpty(oldPassword)) {
            // Every error bar anchors on mPasswordView whichever field failed; only the focused
            // field differs.
            MessageBar.make(mPasswordView, R.string.old_password_not_empty_tip)
                    .error()
                    .show();
            mPasswordView.requestFocus();
        } else if (StringUtils.isEmpty(newPassword)) {
            MessageBar.make(mPasswordView, R.string.new_password_not_empty_tip)
                    .error()
                    .show();
            mNewPasswordView.requestFocus();
        } else if (newPassword.length() < 8
                || newPassword.length() > 32) {
            MessageBar.make(mPasswordView, R.string.sign_up_password_length_error)
                    .error()
                    .show();
            mNewPasswordView.requestFocus();
        } else if (!newPassword.equals(newPassword2)) {
            MessageBar.make(mPasswordView, R.string.sign_up_password_resure_error)
                    .error()
                    .show();
            mNewPassword2View.requestFocus();
        } else {
            // The plain strings are replaced in the locals, so only the encrypted forms reach the
            // request.
            oldPassword = CryptoUtils.encrypt(oldPassword);
            newPassword = CryptoUtils.encrypt(newPassword);
            ApiService service = new ApiService();
            service.changePassword(oldPassword, newPassword)
                    .enqueue(new ResponseCallback<JsonResult>() {
                        @Override
                        public void onSuccess(JsonResult result) {
                            // The server's own message is shown either way; isSuccess only picks
                            // the bar style.
                            if (result.isSuccess()) {
                                MessageBar.make(mPasswordView, result.getMessage()).success()
                                        .show();
                            } else {
                                MessageBar.make(mPasswordView, result.getMessage()).error()
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // A failed call gets a fixed tip rather than a server message.
                            MessageBar.make(mPasswordView, R.string.change_password_fail_tip)
                                    .error()
                                    .show();
                        }
                    });
        }
    }
}
