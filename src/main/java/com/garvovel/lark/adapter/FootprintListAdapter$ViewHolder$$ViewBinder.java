/*
 * Fills and clears the four view fields of a FootprintListAdapter.ViewHolder by resource id.
 */
package com.garvovel.lark.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class FootprintListAdapter$ViewHolder$$ViewBinder<T extends FootprintListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is required and cast to its field's type; the quoted field name labels the
        // error ButterKnife reports when the id is absent from source.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.iv_icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_url, "field 'mUrl'");
        target.mUrl = finder.castView(view, R.id.tv_url, "field 'mUrl'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mUpdateTime'");
        target.mUpdateTime = finder.castView(view, R.id.tv_date, "field 'mUpdateTime'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the holder outlive its views without keeping them
        // reachable.
        target.mIcon = null;
        target.mTitle = null;
        target.mUrl = null;
        target.mUpdateTime = null;
    }
}
