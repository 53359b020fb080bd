/*
 * Binds LoginActivity's toolbar, scroll view, content layout, two edit fields and login button by
 * id into the activity's fields. It routes clicks on the login button to onLoginClick and clicks
 * on the sign-up text to onSignUp. The two clickable views are kept so that unbind can remove
 * their listeners; unbind clears every bound field and throws if called a second time.
 */
package com.gartador.lark.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.xw.repo.XEditText;
import com.gartador.core.widget.CustomToolbar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View signUpView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", LinearLayout.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mUsername'", XEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", XEditText.class);
    // The login button is both the mLogin field and the source of onLoginClick, so it is found
    // once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLogin' and method 'onLoginClick'");
    target.mLogin = Utils.castView(view, R.id.btn_login, "field 'mLogin'", Button.class);
    loginView = view;
    // Debouncing drops rapid repeat taps, on top of the disabled-button guard in onLoginClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    // Sign-up has no field; the view is kept only in signUpView so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUp(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Target is nulled on the first call, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScrollView = null;
    target.mContentLayout = null;
    target.mUsername = null;
    target.mPassword = null;
    target.mLogin = null;

    loginView.setOnClickListener(null);
    loginView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
