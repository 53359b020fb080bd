/*
 * Wires the toolbar fragment's seven view fields to views in an inflated layout and clears them
 * again. bind looks up each id through the ButterKnife finder, which fails on a missing required
 * view, and casts the result into the matching field. unbind nulls the same seven fields.
 */
package com.garvovel.lark.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class WebViewToolbarFragment$$ViewBinder<T extends WebViewToolbarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the finder's error message when the id is absent or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.layout_web_toolbar, "field 'layoutWebToolbar'");
    target.layoutWebToolbar = finder.castView(view, R.id.layout_web_toolbar, "field 'layoutWebToolbar'");
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_go_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.btn_forward, "field 'btnForward'");
    target.btnForward = finder.castView(view, R.id.btn_forward, "field 'btnForward'");
    view = finder.findRequiredView(source, R.id.btn_go_home, "field 'btnHome'");
    target.btnHome = finder.castView(view, R.id.btn_go_home, "field 'btnHome'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
  }

  /**
   * Every toolbar field is null after this, so toolbar methods that touch the buttons must not run
   * afterward.
   */
  @Override public void unbind(T target) {
    target.layoutWebToolbar = null;
    target.btnBack = null;
    target.btnForward = null;
    target.btnHome = null;
    target.btnShare = null;
    target.btnClose = null;
    target.btnSetting = null;
  }
}
