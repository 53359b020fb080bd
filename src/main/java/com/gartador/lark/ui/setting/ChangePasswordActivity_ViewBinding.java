/*
 * Connects the change-password screen's views and OK button to the activity. The constructor fills
 * the toolbar and the three password fields by id. It routes OK clicks to changePassword through a
 * debouncing listener that drops rapid repeat taps. unbind clears the fields and the button's
 * listener, and throws if called twice.
 */
package com.gartador.lark.ui.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same button.
   */
  private View okButton;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'mPasswordView'", EditText.class);
    target.mNewPasswordView = Utils.findRequiredViewAsType(source, R.id.txt_new_password, "field 'mNewPasswordView'", EditText.class);
    target.mNewPassword2View = Utils.findRequiredViewAsType(source, R.id.txt_new_password2, "field 'mNewPassword2View'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'changePassword'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPasswordView = null;
    target.mNewPasswordView = null;
    target.mNewPassword2View = null;

    // Removing the listener stops later clicks from calling changePassword on an unbound activity.
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
