/*
 * Assigns the fragment's category RecyclerView from a root view by id and type, failing if it is
 * absent, and clears it on unbind. The stored target is dropped before the field is cleared, so a
 * second unbind throws instead of running again.
 */
package com.garvovel.lark.ui.sitestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
