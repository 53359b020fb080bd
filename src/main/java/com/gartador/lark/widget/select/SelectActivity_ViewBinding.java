/*
 * Binds SelectActivity's list and toolbar fields to views looked up by ID in source, in the
 * pattern ButterKnife uses, and clears them again on unbind.
 */
package com.gartador.lark.widget.select;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class SelectActivity_ViewBinding implements Unbinder {
    private SelectActivity target;

    @UiThread
    public SelectActivity_ViewBinding(SelectActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is missing or the view has the wrong type, and
        // names the field in its message.
        target.mRVDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list,
            "field 'mRVDataList'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar,
            "field 'mToolbar'", CustomToolbar.class);
    }

    @Override
    public void unbind() {
        // Nulling target makes a second unbind call do nothing.
        if (target != null) {
            target.mRVDataList = null;
            target.mToolbar = null;
            target = null;
        }
    }

}
