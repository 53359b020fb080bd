/*
 * Lets the user change the account password. A tap on the OK button checks the old password, the
 * new one and its repeat in that order, and stops at the first problem with a warning bar and
 * focus on the failing field. Valid input is hashed with md5 and sent to the user service, and the
 * reply or the failure is shown in a message bar. start opens the screen with a right slide
 * transition.
 */
package com.gartador.lark.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.lark.R;
import com.gartador.core.utils.ActivityUtils;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.utils.StringEncryptor;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.MessageBar;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.httpservice.UserServiceClient;
import com.gartador.lark.ui.BaseToolbarActivity;

public class ChangePasswordActivity extends BaseToolbarActivity {
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.txt_password)
    protected EditText mPasswordView;
    @BindView(R.id.txt_new_password)
    protected EditText mNewPasswordView;
    @BindView(R.id.txt_new_password2)
    protected EditText mNewPassword2View;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
        ActivityUtils.applyRightSlideTransition(activity);
    }

    @OnClick(R.id.btn_ok)
    protected void changePassword() {
        KeyboardUtils.toggleKeyboard(this, true);
        //获取用户输入
        String password = mPasswordView.getText().toString();
        String newPassword = mNewPasswordView.getText().toString();
        String newPassword2 = mNewPassword2View.getText().toString();
        //开始检验用户输入
        if (StringUtils.isEmpty(password)) {
            MessageBar.makeForViewRes(mPasswordView, R.string.old_password_not_empty_tip).asWarning().show();
            mPasswordView.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(newPassword)) {
            MessageBar.makeForViewRes(mPasswordView, R.string.new_password_not_empty_tip).asWarning().show();
            mNewPasswordView.requestFocus();
            return;
        }
        // The length limits are inclusive and counted in characters: 8 and 32 pass, while 7 or 33
        // are rejected.
        if (newPassword.length() < 8 || newPassword.length() > 32) {
            MessageBar.makeForViewRes(mPasswordView, R.string.sign_up_password_length_error).asWarning().show();
            mNewPasswordView.requestFocus();
            return;
        }
        // The repeat must match exactly, so a repeat that differs only in case or spacing fails
        // here.
        if (!newPassword.equals(newPassword2)) {
            MessageBar.makeForViewRes(mPasswordView, R.string.sign_up_password_resure_error).asWarning().show();
            mNewPassword2View.requestFocus();
            return;
        }
        //密码加密
        password = StringEncryptor.md5(password);
        // The old and new values are hashed the same way, so the service call receives the md5
        // strings rather than the typed text.
        newPassword = StringEncryptor.md5(newPassword);
        //修改密码
        new UserServiceClient().changePassword(password, newPassword).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                // The service's own message is shown in both cases; isSuccess only chooses the
                // success or warning style.
                if (result.isSuccess()) {
                    MessageBar.makeForViewText(mPasswordView, result.getMessage()).asSuccess().show();
                } else {
                    MessageBar.makeForViewText(mPasswordView, result.getMessage()).asWarning().show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // When the call itself fails, a fixed local message is shown in place of a server
                // message.
                MessageBar.makeForViewRes(mPasswordView, R.string.change_password_fail_tip).asWarning().show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
        // ButterKnife.bind must come after setContentView, because it finds the fields and the OK
        // click target in the inflated layout.
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.change_password);
        mToolbar.setBackVisible(true);
        setSupportActionBar(mToolbar);
    }
}
