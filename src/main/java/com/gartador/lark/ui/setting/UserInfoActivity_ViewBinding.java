/*
 * Connects a UserInfoActivity to its inflated layout. The constructor looks up each view by id in
 * the source view, casts it and stores it in the activity's fields. It also wires the head image,
 * change-password and logout views to the activity's changeHeadImage, changePassword and logout
 * methods. The three clickable views are kept here so unbind can detach their listeners later. The
 * constructor must run before the activity reads those fields, and unbind may be called only once;
 * a second call throws.
 */
package com.gartador.lark.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserInfoActivity target;

  private View headImageView;

  private View changePasswordView;

  /**
   * The logout button has no field in the activity, so this is the only place it is kept for
   * unbind to clear its listener.
   */
  private View logoutView;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    // One view serves both as the mHead field and as the click source, so it is fetched once
    // without a type and then cast; a missing id or a wrong type fails with a message naming the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mHead' and method 'changeHeadImage'");
    target.mHead = Utils.castView(view, R.id.iv_image, "field 'mHead'", ImageView.class);
    headImageView = view;
    // The debouncing listener filters quick repeat clicks, so a double tap does not start
    // changeHeadImage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeHeadImage();
      }
    });
    target.mUserCategory = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'mUserCategory'", TextView.class);
    target.mGenderValueView = Utils.findRequiredViewAsType(source, R.id.tv_gender_value, "field 'mGenderValueView'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'mSignature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'mChangePasswordButton' and method 'changePassword'");
    target.mChangePasswordButton = Utils.castView(view, R.id.btn_change_password, "field 'mChangePasswordButton'", Button.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Copying target to a local and nulling the field first makes any later unbind fail here
    // instead of touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHead = null;
    target.mUserCategory = null;
    target.mGenderValueView = null;
    target.mSignature = null;
    target.mChangePasswordButton = null;

    // Clearing the listeners drops the references that the views hold to the activity through the
    // click callbacks.
    headImageView.setOnClickListener(null);
    headImageView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
