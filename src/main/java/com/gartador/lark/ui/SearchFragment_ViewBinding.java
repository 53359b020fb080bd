/*
 * Assigns the eight SearchFragment views, found by resource id in the fragment's inflated view, to
 * its fields, and nulls them on unbind. The fragment's listeners, keyboard callback and event
 * handler all read these fields, so they are usable only between binding and unbind. A second
 * unbind throws.
 */
package com.gartador.lark.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.xw.repo.XEditText;
import com.gartador.core.widget.CustomToolbar;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // class, so the fragment layout must keep every id bound here and its matching type.
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.cet_url, "field 'txtSearch'", XEditText.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageView'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_curtitle, "field 'mTVTitle'", TextView.class);
    target.mGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mGo'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_tool, "field 'mGridView'", GridView.class);
    target.m_layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'm_layoutBackground'", LinearLayout.class);
    target.mSearchArea = Utils.findRequiredViewAsType(source, R.id.i_search, "field 'mSearchArea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // target serves as the bound flag: it is null after the first unbind, so a repeat call fails
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
