/*
 * Binds the category-name text and right-arrow image of a site-category row holder by id from the
 * row view, failing with a message naming the field if either is missing or has the wrong type.
 * unbind nulls both fields and the target, and calling it again throws because the target is
 * already null.
 */
package com.gartador.lark.ui.sitestore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class SiteCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SiteCategoryAdapter.ViewHolder target;

  @UiThread
  public SiteCategoryAdapter$ViewHolder_ViewBinding(SiteCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCategoryNameView = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mCategoryNameView'", TextView.class);
    target.mArrowRightView = Utils.findRequiredViewAsType(source, R.id.img_arrow_right, "field 'mArrowRightView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryNameView = null;
    target.mArrowRightView = null;
  }
}
