package com.gartador.lark.browser;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.gartador.core.utils.ResourceHelper;
import com.gartador.lark.browser.web.LarkWebView;

/**
 * Full-screen video of a page: the view WebChromeClient hands over is shown in a black container
 * over the screen, in landscape and without the status bar, until the page or the video ends it.
 */
public class CustomViewManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    // Tells the app through JSInterface when a video of the page has played to its end.
    private static final String VIDEO_END_SCRIPT = "(function(){var v=document.getElementsByTagName('video');"
            + "for(var i=0;i<v.length;i++){v[i].addEventListener('ended',function(){"
            + "JSInterface.notifyIfVideoComplete();});}})();";

    private final LarkWebView webView;

    /**
     * video
     */
    private int originalOrientation;
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private View customView = null;
    private FrameLayout customViewContainer = null;
    private VideoView customVideoView = null;

    public CustomViewManager(LarkWebView webView) {
        this.webView = webView;
    }

    /**
     * Keeps the current requested orientation as the one to pass on and later restore.
     */
    public synchronized void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        int orientation = webView.getActivity().getRequestedOrientation();
        showCustomView(view, callback, orientation);
    }

    /**
     * Enters full screen for a view from WebChromeClient: wraps it in a black container over the
     * content root, forces landscape and sets the fullscreen flag; hideCustomView undoes this.
     */
    public synchronized void showCustomView(View view, WebChromeClient.CustomViewCallback callback,
                                            int requestedOrientation) {
        Activity activity = webView.getActivity();
        // a view is already shown: release the new callback and keep the current one
        if (customView != null) {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }
        // nothing to show: release the callback right away
        if (view == null && callback != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Apart from an already shown view, only a null view with a non-null callback returns early above.
        view.setKeepScreenOn(true);

        // keep track of orientation
        originalOrientation = requestedOrientation;
        this.customViewCallback = callback;
        this.customView = view;

        // set orientation
        activity.setRequestedOrientation(requestedOrientation);

        final FrameLayout decor = (FrameLayout) activity.findViewById(android.R.id.content);
        customViewContainer = new FrameLayout(activity);
        customViewContainer.setBackgroundColor(ResourceHelper.getInstance().getColor(android.R.color.black));

        // A FrameLayout whose focused child is a VideoView gets the listeners on that child; other
        // FrameLayouts let the page's own video tell its end through JSInterface.
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            View focusedChild = frameLayout.getFocusedChild();
            if (focusedChild instanceof VideoView) {
                customVideoView = (VideoView) focusedChild;
                customVideoView.setOnErrorListener(this);
                customVideoView.setOnCompletionListener(this);
            } else {
                webView.evaluateJs(VIDEO_END_SCRIPT, null);
            }
        } else if (view instanceof VideoView) {
            // if it is a VideoView
            customVideoView = (VideoView) view;
            customVideoView.setOnErrorListener(this);
            customVideoView.setOnCompletionListener(this);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decor.addView(customViewContainer, params);
        // The container goes into the decor first and the custom view into the container, so
        // removing the container removes both.
        customViewContainer.addView(customView, params);
        decor.requestLayout();

        // set landscape
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // full screen
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Clears fullscreen first so the flag is removed even when there is nothing else to tear down.
     */
    public void hideCustomView() {
        Activity activity = webView.getActivity();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // With no callback nothing was shown, and the view, container and orientation are left as
        // they are.
        if (customViewCallback == null) {
            return;
        }

        // A callback without a view is still released so the WebView leaves its fullscreen state.
        if (customView == null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
            return;
        }

        // A failure here is only logged so the remaining teardown still runs.
        try {
            customView.setKeepScreenOn(false);
        } catch (Exception e) {
            Log.e("CustomViewManager", e.getMessage(), e);
        }

        if (customViewContainer != null) {
            ViewGroup parent = (ViewGroup) customViewContainer.getParent();
            if (parent != null)
                parent.removeView(customViewContainer);
            customViewContainer.removeAllViews();
            customViewContainer = null;
        }
        customView = null;

        if (customVideoView != null) {
            // Stops playback and detaches the listeners set in showCustomView before the reference
            // is dropped.
            customVideoView.stopPlayback();
            customVideoView.setOnErrorListener(null);
            customVideoView.setOnCompletionListener(null);
            customVideoView = null;
        }

        // The WebView is told the view is hidden only after it is removed from the layout.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;

        activity.setRequestedOrientation(originalOrientation);
    }

    /**
     * The page's video has ended (from JSInterface, off the main thread): leave full screen.
     */
    public void onVideoComplete() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                hideCustomView();
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        hideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        hideCustomView();
        return true;
    }
}
