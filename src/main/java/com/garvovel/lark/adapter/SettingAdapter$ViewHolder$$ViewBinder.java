/*
 * Fills and clears the name, image, switch and value views of a SettingAdapter.ViewHolder by
 * resource id.
 */
package com.garvovel.lark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class SettingAdapter$ViewHolder$$ViewBinder<T extends SettingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required and cast to the field's declared type, so the row layout must
        // contain all four ids with matching view classes.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.iv_image, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.s_state, "field 'mSwitch'");
        target.mSwitch = finder.castView(view, R.id.s_state, "field 'mSwitch'");
        view = finder.findRequiredView(source, R.id.tv_value, "field 'mItemValue'");
        target.mItemValue = finder.castView(view, R.id.tv_value, "field 'mItemValue'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all four fields releases the holder's references to the row's views.
        target.mName = null;
        target.mImageView = null;
        target.mSwitch = null;
        target.mItemValue = null;
    }
}
