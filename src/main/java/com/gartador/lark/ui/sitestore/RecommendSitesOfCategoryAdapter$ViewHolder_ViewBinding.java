/*
 * Binds the logo image and site-name text of a recommended-site row holder by id from the row
 * view, failing with a message naming the field if either is missing or has the wrong type. unbind
 * nulls both fields and the target, and calling it again throws because the target is already
 * gone.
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

public class RecommendSitesOfCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendSitesOfCategoryAdapter.ViewHolder target;

  @UiThread
  public RecommendSitesOfCategoryAdapter$ViewHolder_ViewBinding(
      RecommendSitesOfCategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mLogoView'", ImageView.class);
    target.mSiteNameView = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mSiteNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSitesOfCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoView = null;
    target.mSiteNameView = null;
  }
}
