/*
 * Bridge object that lets page JavaScript read night mode, report that a video finished, hand over
 * the page's image URLs and open an image viewer. Methods marked JavascriptInterface run on a
 * thread other than the UI thread, which is why showImage posts its work to the view.
 */
package com.garvovel.lark.js;

import android.webkit.JavascriptInterface;

import com.garvovel.core.util.StringUtils;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.ui.browser.image.ImageViewActivity;
import com.garvovel.lark.webkit.LarkWebView;

public class JsInterface {

    /**
     * The name under which the page reaches these methods when this object is registered with the
     * WebView.
     */
    public static final String JS_INTERFACE_NAME = "JSInterface";

    private LarkWebView mWebView;

    public JsInterface(LarkWebView larkWebView) {
        this.mWebView = larkWebView;
    }

    @JavascriptInterface
    public boolean isNightMode() {
        return AppConfig.isNightMode();
    }

    @JavascriptInterface
    public void notifyIfVideoComplete() {
        mWebView.getActivity().onVideoComplete();
    }

    @JavascriptInterface
    public void getImages(String[] images) {
        // A null or empty array is ignored, so the list stored by an earlier call stays in place.
        if (images != null && images.length > 0) {
            mWebView.setImageUrls(images);
        }
    }

    @JavascriptInterface
    public void showImage(final String url) {
        if (!StringUtils.isEmpty(url)) {
            // Starting an activity is moved onto the UI thread; the viewer gets the list last
            // stored by getImages together with the requested url.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    ImageViewActivity.start(mWebView.getActivity(), mWebView.getImageUrls(), url);
                }
            });
        }
    }

}
