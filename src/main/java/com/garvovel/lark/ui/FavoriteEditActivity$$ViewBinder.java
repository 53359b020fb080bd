/*
 * Binds the cover image, name field, save button and toolbar of FavoriteEditActivity by view id.
 * findRequiredView fails if any of them is missing from the layout.
 */
package com.garvovel.lark.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class FavoriteEditActivity$$ViewBinder<T extends FavoriteEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.iv_image, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEditText'");
        target.mEditText = finder.castView(view, R.id.et_name, "field 'mEditText'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
        target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
        view = finder.findRequiredView(source, R.id.tb_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.tb_toolbar, "field 'mToolbar'");
    }

    /**
     * Sets all four view fields back to null, in the same way as the content binder.
     */
    @Override public void unbind(T target) {
      target.mImageView = null;
      target.mEditText = null;
      target.mBtnSave = null;
      target.mToolbar = null;
    }
}
