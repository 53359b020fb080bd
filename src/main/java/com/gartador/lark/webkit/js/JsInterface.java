/*
 * Exposes methods to page JavaScript under the name JSInterface, each forwarding to the
 * WebViewHost it was created with. Scripts from JsInjector call getImages to hand over the page's
 * image list, and showImage when one of those images is tapped. showImage then opens the image
 * viewer with that list.
 */
package com.gartador.lark.webkit.js;

import android.webkit.JavascriptInterface;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.browser.WebViewHost;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.ui.browser.image.ImageViewActivity;

public class JsInterface {

	/**
	 * Must match the object name that injected scripts use when they call JSInterface.getImages
	 * and JSInterface.showImage.
	 */
	public static final String JS_INTERFACE_NAME = "JSInterface";

	private WebViewHost mWebView;

	public JsInterface(WebViewHost webView) {
	    mWebView = webView;
	}

	/**
	 * 夜间模式
	 */
	@JavascriptInterface
	public boolean isNightMode() {
		return AppPreferences.isNightMode();
	}

	/**
	 * 通知视频播放结束
	 */
	@JavascriptInterface
	public void notifyIfVideoComplete() {
		mWebView.getCustomViewManager().onVideoComplete();
	}

    /**
     * JS回调，分别对应回调函数和参数
     */
    @JavascriptInterface
    public void onJsCallback(String function, String param) {
        mWebView.deliverJsResult(function, param);
    }

	/**
	 * 加载网页中所有图片URL回调方法。
	 * @param imageUrls
	 *     网页中所有图片Url数组
	 */
	@JavascriptInterface
	public void getImages(final String[] imageUrls) {
		// A null or empty array leaves the host's earlier image list unchanged.
		if (imageUrls != null && imageUrls.length > 0) {
			mWebView.setImageUrls(imageUrls);
		}
	}

	/**
	 * 触摸网页中图片调用方法
	 * @param url 图片的url
	 */
	@JavascriptInterface
	public void showImage(final String url) {
		if (!StringUtils.isEmpty(url)) {
            // Bridge methods are called off the main thread, so starting the activity is posted to
            // the UI thread.
            mWebView.getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The viewer gets the full stored list plus the URL that was tapped.
                    ImageViewActivity.start(mWebView.getActivity(), mWebView.getImageUrls(), url);
                }
            });
		}
	}

}
