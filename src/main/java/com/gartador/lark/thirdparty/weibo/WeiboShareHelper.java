/*
 * Shares a web link to Weibo through a WeiboApiClient bound to the given Activity. The link goes
 * out as a webpage card with the launcher icon as thumbnail and a fixed default text. If Weibo is
 * not installed, only a toast is shown.
 */
package com.gartador.lark.thirdparty.weibo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.garvovel.lark.R;
import com.gartador.core.utils.BitmapUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;

public class WeiboShareHelper {

	/**
	 * 分享的类型
	 */
	private int shareType = 1;
	private Activity activity;
	private WeiboApiClient client;

	public WeiboShareHelper(Activity activity) {
		this.activity = activity;
		client = new WeiboApiClient(activity);
	}

	public void shareWebpage(String url,String title,String description){
		// An empty URL returns silently, with no message.
		if(StringUtils.isEmpty(url)){
			return;
		}
		if (client.isWeiboInstalled()) {
			WebpageObject mediaObject = new WebpageObject();
			mediaObject.identify = StringUtils.generateId();
			mediaObject.title = title;
			mediaObject.description = description;
			Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
			mediaObject.thumbData = BitmapUtils.toByteArray(bmp);
			mediaObject.actionUrl = url;
			mediaObject.defaultText = activity.getString(R.string.sinautil_info);

			WeiboMultiMessage message = new WeiboMultiMessage();
			message.mediaObject = mediaObject;
			// Only the webpage object is sent; the text part is left null.
			message.textObject = null;
			client.shareMessage(message);
		} else {
			ToastUtils.showToast(R.string.weibo_no_client_tip);
		}
	}

}
