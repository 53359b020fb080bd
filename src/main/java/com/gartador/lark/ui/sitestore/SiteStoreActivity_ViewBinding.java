/*
 * Connects the annotated fields of SiteStoreActivity to its layout. The constructor looks up the
 * toolbar, pager and tab views by id, checks each type and assigns it. unbind clears them and
 * works only once; a second call throws because the target is already null.
 */
package com.gartador.lark.ui.sitestore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class SiteStoreActivity_ViewBinding implements Unbinder {
  private SiteStoreActivity target;

  @UiThread
  public SiteStoreActivity_ViewBinding(SiteStoreActivity target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing or the view has a different
    // class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    target.mSiteViewPager = Utils.findRequiredViewAsType(source, R.id.vp_sites, "field 'mSiteViewPager'", ViewPager.class);
    target.mSiteTab = Utils.findRequiredViewAsType(source, R.id.tab_sites, "field 'mSiteTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSiteViewPager = null;
    target.mSiteTab = null;
  }
}
