/*
 * Binds BackgroundActivity's toolbar and background grid to their layout ids. bind finds each
 * required view in source, casts it to the field's type and assigns it, and unbind sets both
 * fields back to null.
 */
package com.garvovel.lark.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class BackgroundActivity$$ViewBinder<T extends BackgroundActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tb_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.gv_background, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_background, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mGridView = null;
  }
}
