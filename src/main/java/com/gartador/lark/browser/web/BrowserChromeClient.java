/*
 * Routes a LarkWebView's chrome events. Progress and file choosing are looked up on TabManager's
 * current WebChromeCallback at each call, and full-screen video goes to the page's own
 * CustomViewManager.
 */
package com.gartador.lark.browser.web;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.gartador.lark.browser.TabManager;
import com.gartador.lark.browser.WebChromeCallback;

/**
 * Chrome client of a LarkWebView: load progress and file choosing go to the browser screen
 * (TabManager's WebChromeCallback), full-screen video to the page's CustomViewManager.
 */
public class BrowserChromeClient extends WebChromeClient {

    private final LarkWebView webView;

    public BrowserChromeClient(LarkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The callback is fetched each time, so it follows whichever screen last called
        // TabManager.init, and it is null before any did.
        WebChromeCallback callback = TabManager.getInstance().getChromeCallback();
        if (callback != null) {
            callback.onProgressChanged(newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        WebChromeCallback callback = TabManager.getInstance().getChromeCallback();
        if (callback == null) {
            // With no screen to pick a file, false tells the WebView that no chooser was opened.
            return false;
        }
        callback.openFileChooser(filePathCallback, null);
        // Returning true means the screen now holds filePathCallback and must answer it.
        return true;
    }

    /**
     * File choosing before Android 5 (called by the WebView of those versions).
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        WebChromeCallback callback = TabManager.getInstance().getChromeCallback();
        if (callback != null) {
            // Only the old single-URI callback is passed here; the array callback is null.
            callback.openFileChooser(null, uploadMsg);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The callback goes to CustomViewManager, which releases it at once when a view is already
        // shown or the view is null.
        webView.getCustomViewManager().showCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        // The manager also clears the fullscreen flag when nothing was shown.
        webView.getCustomViewManager().hideCustomView();
    }
}
