/*
 * Connects WebViewActivity's title, web container and progress bar fields to their layout ids.
 * bind finds each required view in source and casts it to the field's type, failing if one is
 * missing. unbind clears all three fields to null so the activity no longer holds those views.
 */
package com.garvovel.lark.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTVTitle'");
    target.mTVTitle = finder.castView(view, R.id.tv_title, "field 'mTVTitle'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mWebViewContainer'");
    target.mWebViewContainer = finder.castView(view, R.id.fl_container, "field 'mWebViewContainer'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'mWebProgressBar'");
    target.mWebProgressBar = finder.castView(view, R.id.pb_progress, "field 'mWebProgressBar'");
  }

  /**
   * The fields are cleared in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.mTVTitle = null;
    target.mWebViewContainer = null;
    target.mWebProgressBar = null;
  }
}
