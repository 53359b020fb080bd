/*
 * Looks up the site-list RecyclerView by id in the fragment's layout and stores it in the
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
