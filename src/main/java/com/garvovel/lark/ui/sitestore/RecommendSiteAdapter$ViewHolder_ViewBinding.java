/*
 * Fills a RecommendSiteAdapter.ViewHolder's logo and name fields from its item view and clears
 * them again on unbind. Each lookup fails if its id is absent or the view has another type, and a
 * second unbind throws IllegalStateException.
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

public class RecommendSiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendSiteAdapter.ViewHolder target;

  @UiThread
  public RecommendSiteAdapter$ViewHolder_ViewBinding(RecommendSiteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mLogoView'", ImageView.class);
    target.mSiteNameView = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mSiteNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSiteAdapter.ViewHolder target = this.target;
    // target is nulled just below, so this check is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoView = null;
    target.mSiteNameView = null;
  }
}
