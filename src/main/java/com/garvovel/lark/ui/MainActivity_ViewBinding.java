/*
 * Copies the background layout, the bottom navigation bar and the pager into MainActivity's fields
 * on bind, and sets them back to null on unbind. No click listeners are attached here;
 * MainActivity installs its own navigation listener in setupPager.
 */
package com.garvovel.lark.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.core.widget.CustomViewPager;
import com.garvovel.lark.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.m_layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'm_layoutBackground'", RelativeLayout.class);
		target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationView.class);
		target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mMainViewPager'", CustomViewPager.class);
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind throws because target has already been set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.m_layoutBackground = null;
		target.mNavigation = null;
		target.mMainViewPager = null;
	}
}
