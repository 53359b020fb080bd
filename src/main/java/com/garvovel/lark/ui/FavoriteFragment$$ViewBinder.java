/*
 * Copies the grid view and toolbar of a FavoriteFragment layout into the fragment's fields, and
 * clears them again on unbind.
 */
package com.garvovel.lark.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class FavoriteFragment$$ViewBinder<T extends FavoriteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is looked up by id as required and cast to its field's type; the quoted text names
    // the field if the view is absent.
    view = finder.findRequiredView(source, R.id.gv_magazine, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_magazine, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tb_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tb_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    // Nulling both fields drops the fragment's references to its views.
    target.mGridView = null;
    target.mToolbar = null;
  }
}
