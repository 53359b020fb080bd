/*
 * Looks up the fragment's RecyclerView by id and type when bound, and sets that field back to null
 * on unbind. The lookup fails when the view is missing. unbind may run only once, because it
 * clears the stored target before it nulls the field.
 */
package com.garvovel.lark.ui.sitestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class SiteBillboardFragment_ViewBinding implements Unbinder {
  private SiteBillboardFragment target;

  @UiThread
  public SiteBillboardFragment_ViewBinding(SiteBillboardFragment target, View source) {
    this.target = target;

    target.mSiteListView = Utils.findRequiredViewAsType(source, R.id.rv_site_list, "field 'mSiteListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteBillboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSiteListView = null;
  }
}
