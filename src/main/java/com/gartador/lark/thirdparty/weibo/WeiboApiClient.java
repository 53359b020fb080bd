/*
 * Wraps the Weibo SDK API object for one Activity. The constructor creates the object and
 * registers the app only when the Weibo client is installed, and sign-in, the sign-in result and
 * sharing all go through that same Activity.
 */
package com.gartador.lark.thirdparty.weibo;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class WeiboApiClient {

	private IWBAPI api;
	private Activity activity;

	public WeiboApiClient(Activity context) {
		this.activity = context;
		api = WBAPIFactory.createWBAPI(activity);
		AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// only the Weibo client is used (client sign-in, client share): without it nothing is registered
		if (api.isWBAppInstalled()) {
			api.registerApp(activity, authInfo);
		}
	}

	/**
	 * Must be called from the owning Activity's onActivityResult so the SDK can deliver the
	 * sign-in outcome to the listener passed to authorize.
	 */
	public void onAuthorizeResult(int requestCode, int resultCode, Intent data) {
		api.authorizeCallback(activity, requestCode, resultCode, data);
	}

	public void authorize(WbAuthListener listener) {
		api.authorizeClient(activity, listener);
	}

	public boolean isWeiboInstalled() {
		return api.isWBAppInstalled();
	}

	public void shareMessage(WeiboMultiMessage message) {
		api.shareMessage(activity, message, true);
	}
}
