/*
 * Binds UserInfoActivity's toolbar, head image, user type, gender and signature views, and its
 * change-password button, to views found under a root. It also routes three clicks: the head image
 * to changeHeadImage, the change-password button to changePassword and the logout button to
 * logout. Every view is required by id, and the fields also by type. unbind clears the fields,
 * detaches the three listeners and may be called only once.
 */
package com.garvovel.lark.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * headView, changePasswordView and logoutView are held only so that unbind can remove their
   * click listeners.
   */
  private View headView;

  private View changePasswordView;

  private View logoutView;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    // The head image is both a field and a click source, so it is found once and the same view
    // serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mHead' and method 'changeHeadImage'");
    target.mHead = Utils.castView(view, R.id.iv_image, "field 'mHead'", ImageView.class);
    headView = view;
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
    // The logout button has no field on the activity; only its click is bound, so logoutView is
    // its only reference here.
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
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHead = null;
    target.mUserCategory = null;
    target.mGenderValueView = null;
    target.mSignature = null;
    target.mChangePasswordButton = null;

    // Removing the listeners drops their captured reference to the activity from views that may
    // outlive this binding.
    headView.setOnClickListener(null);
    headView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
