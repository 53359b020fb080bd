/*
 * Wires LoginActivity to its layout by copying six views into the activity's fields and routing
 * the login and sign-up clicks to onLoginClick and onSignUp. unbind clears those fields and
 * listeners and refuses to run a second time. The activity's onCreate relies on all six fields
 * being set before it configures the toolbar and calls setupListeners.
 */
package com.garvovel.lark.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	private View viewLogin;
	private View viewSignUp;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target, View source) {
		this.target = target;

		View view;
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
		target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", LinearLayout.class);
		// The username field is bound from the txt_mobile id, so the layout id and the field name
		// differ.
		target.mUsername = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mUsername'", ClearEditText.class);
		target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", ClearEditText.class);
		// The login button is looked up once and used twice: it is cast into mLogin, which the
		// activity uses as its busy flag, and it gets the click listener.
		view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLogin' and method 'onLoginClick'");
		target.mLogin = Utils.castView(view, R.id.btn_login, "field 'mLogin'", Button.class);
		viewLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onLoginClick(v);
			}
		});
		// The sign-up view has a listener but no field, so it is held only in viewSignUp for
		// unbind.
		view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onSignUp'");
		viewSignUp = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSignUp(v);
			}
		});
	}

	@Override
	public void unbind() {
		LoginActivity target = this.target;
		// Throws on a second call because this.target is set to null just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mScrollView = null;
		target.mContentLayout = null;
		target.mUsername = null;
		target.mPassword = null;
		target.mLogin = null;

		// Detaching the listeners removes the links from these views back to the activity.
		viewLogin.setOnClickListener(null);
		viewLogin = null;
		viewSignUp.setOnClickListener(null);
		viewSignUp = null;
	}
}
