/*
 * Connects RegisterActivity's seven view fields to their views by id when constructed, and clears
 * them again on unbind.
 */
package com.garvovel.lark.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Each lookup searches the given root for the id and casts the view to the field's type;
        // the quoted text names the field in the error raised when the view is absent.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImageView'", ImageView.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNickname'", ClearEditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", ClearEditText.class);
        target.mRepassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'mRepassword'", ClearEditText.class);
        target.mRegister = Utils.findRequiredViewAsType(source, R.id.btn_registe, "field 'mRegister'", Button.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobile'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is dropped before the fields are nulled, so the binding keeps
        // nothing from the activity.
        this.target = null;

        target.mToolbar = null;
        target.mImageView = null;
        target.mNickname = null;
        target.mPassword = null;
        target.mRepassword = null;
        target.mRegister = null;
        target.mMobile = null;
    }
}
