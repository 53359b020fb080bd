/*
 * Passes each download a page starts to DownloadService, started from the activity this listener
 * holds.
 */
package com.gartador.lark.browser;

import android.app.Activity;
import android.webkit.DownloadListener;

import com.gartador.lark.download.DownloadService;

/**
 * Hands the files a page offers for download to the app's download service.
 */
public class WebDownloadListener implements DownloadListener {

    private Activity activity;

    public WebDownloadListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Lets the listener follow a different activity while staying on the same page.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        // Only the URL is passed on; the user agent, disposition, MIME type and length are not
        // used.
        DownloadService.startDownload(activity, url);
    }
}
