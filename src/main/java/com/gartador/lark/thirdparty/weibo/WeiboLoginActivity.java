/*
 * Runs Weibo sign-in, then logs the user into the app's own server. onCreate starts client
 * authorization, or closes the page if Weibo is missing; the result returns through
 * onActivityResult to AuthListener. A valid token's uid and access token go to loginToServer,
 * which trades them for a server token, stores it in UserSession, then loads the profile and hands
 * the user to UserSession. Every failure shows a message and finishes the page.
 */
package com.gartador.lark.thirdparty.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.garvovel.lark.R;
import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.MessageBar;
import com.gartador.lark.common.OAuthAccessToken;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.User;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.httpservice.OAuthServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.httpservice.UserServiceClient;
import com.gartador.lark.ui.BaseLoginActivity;

/**
 * 微博登录页面
 */

public class WeiboLoginActivity extends BaseLoginActivity {

	@BindView(R.id.tb_toolbar)
	protected CustomToolbar mToolbar;

	@BindView(R.id.riv_weibo_login)
	protected RoundedImageView mSinaLogin;

	@BindView(R.id.tv_tip)
	protected TextView mTipView;

	/**
	 * Set in onCreate; onActivityResult skips forwarding while this is still null.
	 */
	private WeiboApiClient weiboApi = null;
	private Oauth2AccessToken accessToken;

	/**
	 * Overrides the base login page's hook so loading messages appear in the tip view.
	 */
	@Override
	public void showLoadingMessage(@StringRes int resId) {
		mTipView.setText(resId);
	}

	// 接收微博API回调回来的结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (weiboApi != null) {
			weiboApi.onAuthorizeResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo_login);
		ButterKnife.bind(this);
		mToolbar.setTitle(R.string.weibo_login);
		mToolbar.setBackVisible(true);
		setSupportActionBar(mToolbar);
		mSinaLogin.setImageResource(R.drawable.sina_weibo);

		// Creating the client registers the app with the SDK when Weibo is installed, so it has to
		// come before authorize.
		weiboApi = new WeiboApiClient(this);
		if (weiboApi.isWeiboInstalled()) {
			weiboApi.authorize(new AuthListener());
		} else {
			MessageBar.makeForViewRes(mSinaLogin, R.string.weibo_no_client_tip).asError().show();
			// With no Weibo client there is no way to sign in, so the page closes right after the
			// message.
			PageTransitions.finishWithTransition(this, 1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and does nothing here; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Receives the SDK's sign-in outcome. Each branch either continues to the server login or
	 * shows a toast and finishes the page.
	 */
	private class AuthListener implements WbAuthListener {
		@Override
		public void onComplete(Oauth2AccessToken token) {
			accessToken = token;
			// A token can come back without being a valid session, and that is treated as a failed
			// sign-in.
			if (accessToken.isSessionValid()) {
				loginToServer(accessToken.getUid(), accessToken.getAccessToken());
			} else {
				ToastUtils.showToast(R.string.sinalogin_error_2);
				PageTransitions.finishWithTransition(WeiboLoginActivity.this, 1);
			}
		}

		@Override
		public void onCancel() {
			ToastUtils.showToast(R.string.sinalogin_error_3);
			PageTransitions.finishWithTransition(WeiboLoginActivity.this, 1);
		}

		@Override
		public void onError(UiError error) {
			ToastUtils.showToast(getString(R.string.sinalogin_error_4, error.errorMessage));
			PageTransitions.finishWithTransition(WeiboLoginActivity.this, 1);
		}
	}

	/**
	 * Makes two chained asynchronous requests. The first sends uid and Weibo token to get the
	 * server token, and the second, issued only after that token is saved, loads the user profile.
	 */
	private void loginToServer(String uid,String accessToken) {
		// An empty uid or token fails at once without any network call.
		if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(accessToken)) {
			showLoginError();
			return;
		}
		try {
			StringUtils.generateId();
			OAuthServiceClient serviceClient = new OAuthServiceClient();
			serviceClient.loginWithWeibo(uid, accessToken)
					.enqueue(new ResultCallback<JsonResult<OAuthAccessToken>>() {
						@Override
						public void onSuccess(JsonResult<OAuthAccessToken> result) {
							if (result != null && result.isSuccess()) {
								UserSession.setAccessToken(result.getData());
								// 获取用户信息
								UserServiceClient userServiceClient = new UserServiceClient();
								userServiceClient.loadUserInfo().enqueue(new ResultCallback<JsonResult<User>>() {
									@Override
									public void onSuccess(JsonResult<User> result) {
										User user = result != null ? result.getData() : null;
										if (user != null) {
											// The user counts as logged in only when both requests
											// succeed and a user object comes back.
											UserSession.loginAndLoadData(user, WeiboLoginActivity.this);
										} else {
											showLoginError();
										}
									}

									@Override
									public void onFailure(Throwable throwable) {
										throwable.printStackTrace();
										showLoginError();
									}
								});
							} else {
								showLoginError();
							}
						}

						@Override
						public void onFailure(Throwable throwable) {
							showLoginError();
						}
					});
		} catch (Exception ex) {
			// Catches exceptions thrown while building or enqueueing the requests. Failures of the
			// requests themselves arrive through onFailure instead.
			ex.printStackTrace();
			showLoginError();
		}
	}

	/**
	 * Common failure exit for empty input, a rejected server login, missing user data and request
	 * failures: it shows the generic sign-in error and closes the page.
	 */
	private void showLoginError() {
		MessageBar.makeForViewRes(mSinaLogin, R.string.sinalogin_error_1).asError().show();
		PageTransitions.finishWithTransition(this, 1);
	}

	/**
	 * When offline, shows an error on the caller and does not open the page, so no result ever
	 * arrives for requestCode.
	 */
	public static void start(Activity context, int requestCode) {
		if(!NetworkMonitor.getInstance().isConnected()){
			MessageBar.makeForActivityRes(context, R.string.error_network_disconnect).asError().show();
			return;
		}
		Intent intent = new Intent(context, WeiboLoginActivity.class);
		context.startActivityForResult(intent,requestCode);
		PageTransitions.applyTransition(context, 2);
	}
}
