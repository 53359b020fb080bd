/*
 * Connects ChangePasswordActivity to its layout. The toolbar and the three password fields are
 * found by id and assigned to its @BindView fields. The OK button is found and hooked to
 * changePassword, which stands for its @OnClick annotation. The button is kept in okButton so the
 * view carrying the listener stays referenced.
 */
package com.garvovel.lark.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {

    private ChangePasswordActivity target;
    private View okButton;

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'mPasswordView'", ClearEditText.class);
        target.mNewPasswordView = Utils.findRequiredViewAsType(source, R.id.txt_new_password, "field 'mNewPasswordView'", ClearEditText.class);
        target.mNewPassword2View = Utils.findRequiredViewAsType(source, R.id.txt_new_password2, "field 'mNewPassword2View'", ClearEditText.class);
        okButton = Utils.findRequiredView(source, R.id.btn_ok, "method 'changePassword'");
        // The debouncing listener drops further clicks in quick succession, so a double tap does
        // not send two change requests.
        okButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View view) {
                target.changePassword();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mPasswordView = null;
        target.mNewPasswordView = null;
        target.mNewPassword2View = null;

        okButton.setOnClickListener(null);
        okButton = null;
    }
}
