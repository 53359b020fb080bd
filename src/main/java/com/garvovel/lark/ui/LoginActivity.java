/*
 * Collects a username and password, checks network state and empty fields, encrypts the password
 * and sends it through ApiService. Once a user is saved, the screen closes with RESULT_OK. The
 * login button's enabled state acts as a busy flag: submit turns it off, every exit path turns it
 * back on, and Back is swallowed while it is off. A successful registration reported to
 * onActivityResult also closes the screen with RESULT_OK, which callers receive by opening it
 * through startForResult.
 */
package com.garvovel.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.core.net.NetworkHelper;
import com.garvovel.core.util.CryptoUtils;
import com.garvovel.core.util.KeyboardUtils;
import com.garvovel.core.util.ScrollHelper;
import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.MessageBar;
import com.garvovel.core.widget.popupwindow.LoadingPopupWindow;
import com.garvovel.lark.R;
import com.garvovel.lark.common.ActivityTransition;
import com.garvovel.lark.common.User;
import com.garvovel.lark.common.UserManager;
import com.garvovel.lark.common.model.JsonResult;
import com.garvovel.lark.httpservice.ApiService;
import com.garvovel.lark.httpservice.ResponseCallback;

public class LoginActivity extends BaseToolbarActivity {

	@BindView
	protected CustomToolbar mToolbar;
	@BindView
	protected NestedScrollView mScrollView;
	@BindView
	protected LinearLayout mContentLayout;
	@BindView
	protected ClearEditText mUsername;
	@BindView
	protected ClearEditText mPassword;
	@BindView
	protected Button mLogin;

	private boolean mWaitingForLogin = false;

	/**
	 * Opens the screen for a result, then applies ActivityTransition.open with mode 2 to the
	 * caller; every RESULT_OK exit here closes with the same mode.
	 */
	public static void startForResult(Activity activity, int requestCode){
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, requestCode);
		ActivityTransition.open(activity, 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = getLayoutInflater();
		View decorView = inflater.inflate(R.layout.activity_login, null);
		setContentView(decorView);

		// Binding must follow setContentView so the toolbar and fields exist before they are
		// configured below and in setupListeners.
		ButterKnife.bind(this);

		mToolbar.setBackVisible(true);
		mToolbar.setTitle(R.string.login_title);

		setupListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mWaitingForLogin){
			if(UserManager.isLoggedIn()) {
				setResult(RESULT_OK, new Intent());


				ActivityTransition.close(this, 2);
			}
			KeyboardUtils.hideKeyboard(this,true);
		}
		mWaitingForLogin = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// A disabled button means a submit is being checked or a request is in flight, so Back
			// is consumed and the screen cannot be left mid-request.
			if (!mLogin.isEnabled()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode,event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 1 is the one onSignUp uses, so only a successful registration closes this
		// screen; every result still reaches super.
		if(resultCode == Activity.RESULT_OK && requestCode == 1) {
			setResult(RESULT_OK,new Intent());
			ActivityTransition.close(this, 2);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick
	public void onLoginClick(View v) {

		KeyboardUtils.hideKeyboard(this, true);

		// 判断网络状态
		if (!NetworkHelper.getInstance().isConnected()){
			MessageBar.make(mLogin, R.string.error_network_disconnect)
					.asError()
					.show();
			return;
		}
		// The button is disabled before validation, so each early return below must re-enable it
		// or the button and the Back key stay locked.
		mLogin.setEnabled(false);
		// 判断用户名
		String username = mUsername.getText().toString().trim();
		// Input is trimmed first, so a name of only spaces counts as blank and focus moves back to
		// that field.
		if(username.equals("")){
			MessageBar.make(mLogin, R.string.login_error_username_null)
					.asWarning()
					.show();
			mUsername.requestFocus();
			mLogin.setEnabled(true);
			return;
		}
		// 判断密码
		String password = mPassword.getText().toString().trim();
		if(password.equals("")){
			MessageBar.make(mLogin, R.string.login_error_password_null)
					.asWarning()
					.show();
			mPassword.requestFocus();
			mLogin.setEnabled(true);
			return;
		}

		login(username, password);
	}

	@OnClick
	public void onSignUp(View v) {
		// Uses request code 1, which onActivityResult checks for.
		RegisterActivity.startForResult(this, 1);
	}

	private void login(String username, String password){
		// The popup is dismissed on every outcome: success, server error, transport failure and
		// the exception path below.
		final LoadingPopupWindow loadingPopup = LoadingPopupWindow.create(this);
		loadingPopup.show(mLogin, getString(R.string.login_loading));

		try {
			// The password is replaced with the CryptoUtils.encrypt output before sending; if
			// encryption or enqueueing throws, the catch block restores the UI.
			password = CryptoUtils.encrypt(password);

			new ApiService().login(username,password).enqueue(new ResponseCallback<JsonResult<User>>() {
				@Override
				public void onSuccess(JsonResult<User> data) {
					// 关闭加载窗口
					loadingPopup.dismiss();
					// On success with user data, the user is saved and the screen closes with
					// RESULT_OK, and the button is re-enabled.
					if (data != null && data.isSuccess()) {
						User user = data.getData();
						// If the server reports success but sends no user, nothing is saved or
						// shown and only the button is re-enabled.
						if (user != null) {
							UserManager.saveUser(user, LoginActivity.this);
							setResult(RESULT_OK, new Intent());
							ActivityTransition.close(LoginActivity.this, 2);
						}
					} else {
						// This branch also runs when data is null, so a generic message is
						// shown then.
						MessageBar.make(mContentLayout, data != null ? data.getMessage() : getString(R.string.login_error))
								.asWarning()
								.show();
					}
					mLogin.setEnabled(true);
				}

				@Override
				public void onFailure(Throwable t) {
					loadingPopup.dismiss();
					mLogin.setEnabled(true);
					MessageBar.make(mContentLayout, R.string.error_network_disconnect)
							.asWarning()
							.show();
				}
			});
		} catch (Exception e){
			e.printStackTrace();
			loadingPopup.dismiss();
			MessageBar.make(mLogin, R.string.login_error)
					.asError()
					.show();
			mLogin.setEnabled(true);
		}
	}

	private void setupListeners() {
		ScrollHelper.enableAutoScroll(this, R.id.scroll_view);

		//响应点击contentLayout的事件
		mContentLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Making the container focusable and giving it focus pulls focus out of the text
				// fields before the keyboard is hidden.
				mContentLayout.setFocusable(true);
				mContentLayout.setFocusableInTouchMode(true);
				mContentLayout.requestFocus();
				KeyboardUtils.hideKeyboard(LoginActivity.this, true);
				// Returning false lets the touch carry on to the normal view handling.
				return false;
			}
		});

		mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
				view.smoothScrollTo(0,1000);
			}
		});
	}

}
