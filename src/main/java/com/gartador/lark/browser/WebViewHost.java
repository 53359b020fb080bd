package com.gartador.lark.browser;

import android.app.Activity;
import android.webkit.ValueCallback;

/**
 * The WebView as the page scripts (JsInjector, JsInterface) see it.
 */
public interface WebViewHost {

    /** Runs the script in the page; the callback, if any, gets its result as JSON. */
    void evaluateJs(String code, ValueCallback<String> callback);

    /** Hands a script result, sent back under its key, to the callback waiting for it. */
    void deliverJsResult(String key, String result);

    Activity getActivity();

    CustomViewManager getCustomViewManager();

    String[] getImageUrls();

    void setImageUrls(String[] imageUrls);

    /** Where the user last touched the page, with the link or image found there. */
    HitTestResult getWebHitTestResult();
}
