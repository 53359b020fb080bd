/*
 * Looks up three MainActivity views by resource id in a source view hierarchy and stores them in
 * the activity's fields, then clears those fields again on unbind; unbind may run only once per
 * binding.
 */
package com.gartador.lark.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garvovel.lark.R;
import com.gartador.core.widget.ScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // class, so the activity's layout must keep each of these ids and types.
    target.m_layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'm_layoutBackground'", RelativeLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationView.class);
    target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mMainViewPager'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: once cleared, a repeat call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_layoutBackground = null;
    target.mNavigation = null;
    target.mMainViewPager = null;
  }
}
