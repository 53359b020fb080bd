/*
 * Holds final references to the login layout's views. These include two XEditText inputs, a login
 * button, a check box in an agreement row with two text links, three rounded image views, a
 * sign-up text and two thin border views. ActivityLoginBindingImpl takes each view from a mapped
 * array and passes it to the constructor, which sets every field once.
 */
package com.gartador.lark.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xw.repo.XEditText;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final XEditText passwordEditText;

  @NonNull
  public final View actionBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final RoundedImageView qqLoginImage;

  @NonNull
  public final RoundedImageView weiboLoginImage;

  @NonNull
  public final RoundedImageView wxLoginImage;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView serviceAgreementText;

  @NonNull
  public final TextView signUpText;

  @NonNull
  public final XEditText mobileEditText;

  @NonNull
  public final View border1;

  @NonNull
  public final View border2;

  /**
   * The Impl passes views by position, so swapping two parameters of the same type, such as
   * passwordEditText and mobileEditText or privacyText and serviceAgreementText, would still
   * compile but attach the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, CheckBox agreeCheckBox, XEditText passwordEditText, View actionBar,
      LinearLayout contentLayout, LinearLayout agreementLayout, RoundedImageView qqLoginImage,
      RoundedImageView weiboLoginImage, RoundedImageView wxLoginImage, TextView privacyText,
      TextView serviceAgreementText, TextView signUpText, XEditText mobileEditText, View border1,
      View border2) {
    // _localFieldCount is 0 in the Impl, because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.agreeCheckBox = agreeCheckBox;
    this.passwordEditText = passwordEditText;
    this.actionBar = actionBar;
    this.contentLayout = contentLayout;
    this.agreementLayout = agreementLayout;
    this.qqLoginImage = qqLoginImage;
    this.weiboLoginImage = weiboLoginImage;
    this.wxLoginImage = wxLoginImage;
    this.privacyText = privacyText;
    this.serviceAgreementText = serviceAgreementText;
    this.signUpText = signUpText;
    this.mobileEditText = mobileEditText;
    this.border1 = border1;
    this.border2 = border2;
  }
}
