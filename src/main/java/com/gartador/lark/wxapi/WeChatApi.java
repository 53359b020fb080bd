/*
 * Starts a WeChat login that asks for the snsapi_userinfo scope, and does so only when the device
 * is online and WeChat is installed. The SDK delivers the resulting SendAuth.Resp to
 * WXEntryActivity.
 */
package com.gartador.lark.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garvovel.lark.R;
import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;

/**
 * 说明: 微信登录
 */
public class WeChatApi {
    /**
     * 微信登录授权
     */
    public static void sendAuthRequest(Context context) {
        // When offline, only a toast is shown and no request is sent.
        if (!NetworkMonitor.getInstance().isOnline()) {
            ToastUtils.showToast(R.string.error_network_disconnect);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.wxentry_client);
        } else {
            api.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Takes the first 16 characters of a random string, so randomString must return at
            // least 16 characters or substring throws.
            req.state = StringUtils.randomString().substring(0, 16); // 验证可靠
            api.sendReq(req);
        }
    }
}
