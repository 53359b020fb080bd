/*
 * Connects the six view fields of AboutActivity to views in its layout for ButterKnife. bind looks
 * up each id in source through the Finder, casts the view to the field's type and stores it on the
 * target. The quoted field name labels the failure the Finder raises when a required view is
 * missing or of the wrong type. unbind sets the same six fields back to null, so the activity no
 * longer holds its views.
 */
package com.garvovel.lark.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvovel.core.widget.CornerListView;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null, so each of the six fields is non-null once
   * bind returns.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'mAppName'");
    target.mAppName = finder.castView(view, R.id.tv_app_name, "field 'mAppName'");
    view = finder.findRequiredView(source, R.id.tv_soft_1, "field 'mSoft'");
    target.mSoft = finder.castView(view, R.id.tv_soft_1, "field 'mSoft'");
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'mVersionName'");
    target.mVersionName = finder.castView(view, R.id.tv_version_name, "field 'mVersionName'");
    view = finder.findRequiredView(source, R.id.clv_about, "field 'mCornerListView'");
    target.mCornerListView = finder.castView(view, R.id.clv_about, "field 'mCornerListView'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tb_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tb_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mAppName = null;
    target.mSoft = null;
    target.mVersionName = null;
    target.mCornerListView = null;
    target.mImageView = null;
    target.mToolbar = null;
  }
}
