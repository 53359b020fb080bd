/*
 * Connects SearchFragment's eight view fields to the views in the fragment's inflated layout by
 * id, and clears them again on unbind so the fragment holds no views after its layout is released.
 */
package com.garvovel.lark.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // Each lookup finds the id under the given root and casts the view to the field's type;
        // the quoted field name appears in the error raised when the view is not there.
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.cet_url, "field 'txtSearch'", ClearEditText.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_curtitle, "field 'mTVTitle'", TextView.class);
        target.mGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mGo'", Button.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_tool, "field 'mGridView'", GridView.class);
        target.m_layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'm_layoutBackground'", LinearLayout.class);
        target.mSearchArea = Utils.findRequiredViewAsType(source, R.id.i_search, "field 'mSearchArea'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A repeated unbind finds the target already cleared and throws instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the target before nulling the fields means the binding no longer references the
        // fragment.
        this.target = null;

        target.txtSearch = null;
        target.mImageView = null;
        target.mToolbar = null;
        target.mTVTitle = null;
        target.mGo = null;
        target.mGridView = null;
        target.m_layoutBackground = null;
        target.mSearchArea = null;
    }
}
