/*
 * Binds the four view fields of AppEditActivity to their layout ids: two text inputs, the save
 * button and the toolbar. bind finds each required view in source, casts it to the field's type
 * and assigns it. The quoted name labels the field in the failure raised when a view is missing.
 * unbind nulls all four fields.
 */
package com.garvovel.lark.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class AppEditActivity$$ViewBinder<T extends AppEditActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.et_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.et_url, "field 'mUrl'");
    target.mUrl = finder.castView(view, R.id.et_url, "field 'mUrl'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mSave'");
    target.mSave = finder.castView(view, R.id.btn_save, "field 'mSave'");
    view = finder.findRequiredView(source, R.id.tb_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tb_toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mName = null;
    target.mUrl = null;
    target.mSave = null;
    target.mToolbar = null;
  }
}
