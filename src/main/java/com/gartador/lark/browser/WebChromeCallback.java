package com.gartador.lark.browser;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * What the browser screen does for the pages' chrome and view clients.
 */
public interface WebChromeCallback {

    /** Lets the user pick a file for the page: filePathCallback from Android 5, else uploadMsg. */
    void openFileChooser(ValueCallback<Uri[]> filePathCallback, ValueCallback<Uri> uploadMsg);

    void onProgressChanged(int progress);

    void onPageStarted();

    void onPageFinished();
}
