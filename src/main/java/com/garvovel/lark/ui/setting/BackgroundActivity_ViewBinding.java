/*
 * Finds the background layout, toolbar and grid in the given source view by id and assigns them
 * directly to the fields BackgroundActivity marks with @BindView.
 */
package com.garvovel.lark.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class BackgroundActivity_ViewBinding implements Unbinder{

    private BackgroundActivity target;

    @UiThread
    public BackgroundActivity_ViewBinding(BackgroundActivity target, View source) {
        this.target = target;
        // Each lookup fails, naming the quoted field, when the id is absent or the view has
        // another class, so the layout and the field types must agree.
        target.m_layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'm_layoutBackground'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
        //id 为 R.id.gv_background 的mGridView
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_background, "field 'mGridView'", GridView.class);
    }

    @Override
    public void unbind() {
        BackgroundActivity target = this.target;
        this.target = null;

        target.m_layoutBackground = null;
        target.mToolbar = null;
        target.mGridView = null;
    }

}
