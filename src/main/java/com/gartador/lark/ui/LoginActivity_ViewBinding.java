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
    target.mToolbar = Utils.c(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mScrollView = Utils.c(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mContentLayout = Utils.c(source, R.id.layout_content, "field 'mContentLayout'", LinearLayout.class);
    target.mUsername = Utils.c(source, R.id.txt_mobile, "field 'mUsername'", XEditText.class);
    target.mPassword = Utils.c(source, R.id.et_password, "field 'mPassword'", XEditText.class);
    view = Utils.b(source, R.id.btn_login, "field 'mLogin' and method 'onLoginClick'");
    target.mLogin = Utils.a(view, R.id.btn_login, "field 'mLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.b(source, R.id.tv_sign_up, "method 'onSignUp'");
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
