/*
 * Builds a webpage share for WeChat and sends it to a chat or to the timeline. Calls must run in
 * order: create, then withWebpage, then a share method. Without withWebpage, request.message is
 * still null when the request is sent. If WeChat is missing, create shows a toast and leaves api
 * null, and both share methods then do nothing.
 */
package com.gartador.lark.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garvovel.lark.R;
import com.gartador.core.utils.ToastUtils;

public class WeChatShareHelper {
    private IWXAPI api;
    /**
     * One request object per helper. Only its scene changes per share, so the same message can be
     * sent to both targets.
     */
    SendMessageToWX.Req request;

    private WeChatShareHelper(Context context) {
        request = new SendMessageToWX.Req();
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.wxentry_client);
            api = null;
        } else {
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    public static WeChatShareHelper create(Context context) {
        return new WeChatShareHelper(context);
    }

    public WeChatShareHelper withWebpage(String title, String description, String webpageUrl, Bitmap thumbBmp) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumbBmp);

        // The current time in milliseconds becomes the transaction ID.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = msg;

        return this;
    }

    public void shareToSession() {
        // A null api means WeChat was absent at create, so nothing is sent.
        if (api != null) {
            request.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(request);
        }
    }

    public void shareToTimeline() {
        if (api != null) {
            request.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(request);
        }
    }
}
