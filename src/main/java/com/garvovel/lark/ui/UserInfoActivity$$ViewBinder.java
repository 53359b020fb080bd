/*
 * Connects UserInfoActivity's annotated view fields to the views with matching ids. bind looks up
 * each id in source, fails if a view is absent and casts it to the field's type, while unbind sets
 * every field back to null. The quoted field names only describe the field in a failure message.
 */
package com.garvovel.lark.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and cast before its field is assigned, so a missing id or wrong view type
   * throws at that point, and the fields assigned earlier keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tb_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.iv_image, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.rb_female, "field 'mFemale'");
    target.mFemale = finder.castView(view, R.id.rb_female, "field 'mFemale'");
    view = finder.findRequiredView(source, R.id.rb_male, "field 'mMale'");
    target.mMale = finder.castView(view, R.id.rb_male, "field 'mMale'");
    view = finder.findRequiredView(source, R.id.et_signature, "field 'mSignature'");
    target.mSignature = finder.castView(view, R.id.et_signature, "field 'mSignature'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'mTVSignature'");
    target.mTVSignature = finder.castView(view, R.id.tv_show, "field 'mTVSignature'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.btn_save, "field 'mSave'");
  }

  /**
   * After unbind the activity must not use any of these fields, since all seven are null.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mHead = null;
    target.mFemale = null;
    target.mMale = null;
    target.mSignature = null;
    target.mTVSignature = null;
    target.mSave = null;
  }
}
