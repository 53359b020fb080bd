/*
 * Assigns a SiteCategoryAdapter.ViewHolder's name label and arrow image from its item view,
 * requiring both ids with their view types, and clears both on unbind. The target reference is
 * dropped first, so calling unbind twice throws IllegalStateException.
 */
package com.garvovel.lark.ui.sitestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class SiteCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SiteCategoryAdapter.ViewHolder target;

  @UiThread
  public SiteCategoryAdapter$ViewHolder_ViewBinding(SiteCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCategoryNameView = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mCategoryNameView'", TextView.class);
    target.mArrowRightView = Utils.findRequiredViewAsType(source, R.id.img_arrow_right, "field 'mArrowRightView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteCategoryAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryNameView = null;
    target.mArrowRightView = null;
  }
}
