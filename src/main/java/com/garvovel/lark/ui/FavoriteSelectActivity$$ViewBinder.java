/*
 * Fills the list view, cancel button and toolbar fields of a FavoriteSelectActivity from its
 * layout by view id, and nulls them on unbind.
 */
package com.garvovel.lark.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class FavoriteSelectActivity$$ViewBinder<T extends FavoriteSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The list is bound first, then the cancel button and the toolbar; each lookup is required,
    // and its failure message names the field.
    view = finder.findRequiredView(source, R.id.lv_magazine, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_magazine, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view = finder.findRequiredView(source, R.id.tb_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tb_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    // Clears all three fields so that the activity no longer holds its views.
    target.mListView = null;
    target.mBtnCancel = null;
    target.mToolbar = null;
  }
}
