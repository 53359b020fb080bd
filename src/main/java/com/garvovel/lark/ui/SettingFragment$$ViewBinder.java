/*
 * Connects the settings fragment's thirteen view fields to views found by id in an inflated
 * layout, and clears them again. bind runs each lookup in turn and casts the found view to the
 * type of the field it fills. unbind nulls the same thirteen fields. The fields are protected in
 * the fragment, so this class, which is in the same package, can assign them directly.
 */
package com.garvovel.lark.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvovel.core.widget.CornerListView;
import com.garvovel.lark.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a view by id in source, then casts it to the field's type.
   * findRequiredView raises an error that names the quoted field when the id is absent, so a
   * layout missing any of these views fails here instead of leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clv_setting, "field 'mCornerListView'");
    target.mCornerListView = finder.castView(view, R.id.clv_setting, "field 'mCornerListView'");
    view = finder.findRequiredView(source, R.id.tb_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tb_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.riv_login, "field 'mLogin'");
    target.mLogin = finder.castView(view, R.id.riv_login, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.riv_wxlogin, "field 'mWXLogin'");
    target.mWXLogin = finder.castView(view, R.id.riv_wxlogin, "field 'mWXLogin'");
    view = finder.findRequiredView(source, R.id.riv_qqlogin, "field 'mQQLogin'");
    target.mQQLogin = finder.castView(view, R.id.riv_qqlogin, "field 'mQQLogin'");
    view = finder.findRequiredView(source, R.id.riv_sinalogin, "field 'mSinaLogin'");
    target.mSinaLogin = finder.castView(view, R.id.riv_sinalogin, "field 'mSinaLogin'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHead'");
    target.mHead = finder.castView(view, R.id.iv_head, "field 'mHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.iv_sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'mSignature'");
    target.mSignature = finder.castView(view, R.id.tv_signature, "field 'mSignature'");
    view = finder.findRequiredView(source, R.id.iv_exit, "field 'mExit'");
    target.mExit = finder.castView(view, R.id.iv_exit, "field 'mExit'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mSetting'");
    target.mSetting = finder.castView(view, R.id.iv_setting, "field 'mSetting'");
    view = finder.findRequiredView(source, R.id.rl_accout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.rl_accout, "field 'mLayout'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the fragment keeps no references
   * to views from a layout that is gone. Listeners already set on those views are left as they
   * are.
   */
  @Override public void unbind(T target) {
    target.mCornerListView = null;
    target.mToolbar = null;
    target.mLogin = null;
    target.mWXLogin = null;
    target.mQQLogin = null;
    target.mSinaLogin = null;
    target.mHead = null;
    target.mName = null;
    target.mSex = null;
    target.mSignature = null;
    target.mExit = null;
    target.mSetting = null;
    target.mLayout = null;
  }
}
