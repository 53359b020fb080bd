/*
 * Binds the activity's single login image from the riv_sinalogin id and requires it to exist;
 * unbind sets that field back to null.
 */
package com.garvovel.lark.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class WeiboLoginActivity$$ViewBinder<T extends WeiboLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_sinalogin, "field 'mSinaLogin'");
    target.mSinaLogin = finder.castView(view, R.id.riv_sinalogin, "field 'mSinaLogin'");
  }

  @Override public void unbind(T target) {
    target.mSinaLogin = null;
  }
}
