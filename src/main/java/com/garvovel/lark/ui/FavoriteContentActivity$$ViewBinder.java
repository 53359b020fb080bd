/*
 * Binds the list, toolbar and two progress bars of FavoriteContentActivity by view id.
 * findRequiredView fails when a view is absent from the layout, and castView converts each view to
 * its field type.
 */
package com.garvovel.lark.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.listview.SwipeMenuListView;
import com.garvovel.lark.R;

public class FavoriteContentActivity$$ViewBinder<T extends FavoriteContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.smlv_favorate, "field 'mSwipeMenuListView'");
        target.mSwipeMenuListView = finder.castView(view, R.id.smlv_favorate, "field 'mSwipeMenuListView'");
        view = finder.findRequiredView(source, R.id.tb_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.tb_toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.pb_loading_start, "field 'mProgressBarStart'");
        target.mProgressBarStart = finder.castView(view, R.id.pb_loading_start, "field 'mProgressBarStart'");
        view = finder.findRequiredView(source, R.id.pb_loading_end, "field 'mProgressBarEnd'");
        target.mProgressBarEnd = finder.castView(view, R.id.pb_loading_end, "field 'mProgressBarEnd'");
    }

    /**
     * Clears each bound field so the activity no longer holds these views after unbinding.
     */
    @Override public void unbind(T target) {
      target.mSwipeMenuListView = null;
      target.mToolbar = null;
      target.mProgressBarStart = null;
      target.mProgressBarEnd = null;
    }
}
