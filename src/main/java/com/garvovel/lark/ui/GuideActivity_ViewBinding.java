/*
 * Connects GuideActivity to its layout. The constructor copies the pager and the dot container
 * into the activity's fields. It also gives five buttons click listeners that forward to
 * openMainView or onLoginClick. unbind undoes each step, and the stored view references are kept
 * so those listeners can be removed later.
 */
package com.garvovel.lark.ui;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class GuideActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a null value marks the binding as already released.
	 */
	private GuideActivity target;

	private View viewIgnore;
	private View viewLogin;
	private View viewWxLogin;
	private View viewQqLogin;
	private View viewWeiboLogin;

	@UiThread
	public GuideActivity_ViewBinding(GuideActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws an exception naming the field if the id is missing or the
		// view has another type, so a layout mismatch shows up at bind time.
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
		target.mImagePoints = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'mImagePoints'", ViewGroup.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_ignore, "method 'openMainView'");
		viewIgnore = view;
		// DebouncingOnClickListener ignores further clicks until the current one has been handed
		// off, which guards against double taps opening a screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.openMainView(v);
			}
		});
		// The four login buttons share onLoginClick, which distinguishes them by view id.
		view = Utils.findRequiredView(source, R.id.riv_login, "method 'onLoginClick'");
		viewLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onLoginClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.riv_wxlogin, "method 'onLoginClick'");
		viewWxLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onLoginClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.riv_qqlogin, "method 'onLoginClick'");
		viewQqLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onLoginClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.riv_weibo_login, "method 'onLoginClick'");
		viewWeiboLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onLoginClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		GuideActivity target = this.target;
		// A second call throws instead of silently doing nothing, because target is set to null
		// just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewPager = null;
		target.mImagePoints = null;

		// Each listener is removed before its reference is dropped, so the views no longer point
		// back at the activity.
		viewIgnore.setOnClickListener(null);
		viewIgnore = null;
		viewLogin.setOnClickListener(null);
		viewLogin = null;
		viewWxLogin.setOnClickListener(null);
		viewWxLogin = null;
		viewQqLogin.setOnClickListener(null);
		viewQqLogin = null;
		viewWeiboLogin.setOnClickListener(null);
		viewWeiboLogin = null;
	}

}
