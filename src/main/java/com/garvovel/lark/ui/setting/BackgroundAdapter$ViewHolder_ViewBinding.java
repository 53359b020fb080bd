/*
 * Finds one grid cell's thumbnail, tick and title views in the source view and stores them in the
 * given BackgroundAdapter.ViewHolder's @BindView fields.
 */
package com.garvovel.lark.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class BackgroundAdapter$ViewHolder_ViewBinding implements Unbinder {

    private BackgroundAdapter.ViewHolder target;

    @UiThread
    public BackgroundAdapter$ViewHolder_ViewBinding(BackgroundAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each id must exist in the cell with the stated class, or the lookup fails naming the
        // quoted field.
        target.mBackground = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mBackground'", ImageView.class);
        target.mYes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'mYes'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    }

    @Override
    public void unbind() {
        BackgroundAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackground = null;
        target.mYes = null;
        target.mName = null;
    }

}
