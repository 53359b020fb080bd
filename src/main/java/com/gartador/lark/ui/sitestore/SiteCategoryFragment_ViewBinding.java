/*
 * Looks up the site-category RecyclerView by id in the fragment's layout and stores it in the
 * fragment's field. unbind nulls that field and the stored target, so a second unbind throws
 * IllegalStateException. No listeners are set, so there is nothing else to release.
 */
package com.gartador.lark.ui.sitestore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class SiteCategoryFragment_ViewBinding implements Unbinder {
  private SiteCategoryFragment target;

  @UiThread
  public SiteCategoryFragment_ViewBinding(SiteCategoryFragment target, View source) {
    this.target = target;

    target.mSiteCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_site_category, "field 'mSiteCategoryRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSiteCategoryRecyclerView = null;
  }
}
