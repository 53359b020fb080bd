/*
 * Runs an in-app browser screen: a shared WebViewManager places pages in the container view, a
 * swipe-to-refresh layout wraps them, and a toolbar fragment calls back into goBack, goForward and
 * finishRefresh. start passes url and open_type extras, which handleIntent uses to reattach the
 * manager's current page (open_type 3) or to reset the manager, create a page and load the
 * address. Every lifecycle, refresh, theme and navigation call acts on webPage, which outside the
 * open_type 3 branch is assigned only by the page-change listener set in onCreate. showCustomView
 * lays fullscreen views over the content in landscape until hideCustomView restores the earlier
 * orientation.
 */
package com.garvovel.lark.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.net.UrlUtils;
import com.garvovel.core.util.ResourceUtils;
import com.garvovel.core.util.StatusBarUtils;
import com.garvovel.core.widget.MessageBar;
import com.garvovel.core.widget.ScrollSwipeRefreshLayout;
import com.garvovel.lark.R;
import com.garvovel.lark.common.ActivityTransition;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.BrowserState;
import com.garvovel.lark.js.JsCommands;
import com.garvovel.lark.ui.BaseActivity;
import com.garvovel.lark.webkit.BrowserGestureListener;
import com.garvovel.lark.webkit.OnWebViewChangedListener;
import com.garvovel.lark.webkit.VideoViewListener;
import com.garvovel.lark.webkit.WebViewFinder;
import com.garvovel.lark.webkit.WebViewManager;
import com.garvovel.lark.widget.ContextMenuHandler;

/**
 * Activity which represents a web
 */
public class BrowserActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bound by ButterKnife.bind in onCreate, so these four views are null until then; m_layoutMain
     * only anchors the exit MessageBar.
     */
    @BindView(R.id.layout_main)
    protected FrameLayout m_layoutMain;
    @BindView(R.id.fl_container)
    protected FrameLayout mWebViewContainer;
    @BindView(R.id.srl_swipe_refresh)
    protected ScrollSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.pb_progress)
    protected ProgressBar mWebProgressBar;
    /**
     * Time in milliseconds of the back press that last showed the exit message; it starts at 0, so
     * the first press always just shows the message.
     */
    private long lastBackPressTime = 0;
    /**
     * Last non-zero top margin of the refresh layout, put back when the screen returns to
     * portrait.
     */
    private int savedTopMargin = 0;
    private WebViewToolbarFragment toolbarFragment;
    private WebViewManager webManager;
    /**
     * Page that all page calls in this class go to; it is replaced whenever the manager reports
     * another page.
     */
    private WebViewFinder webPage;
    private GestureDetector gestureDetector;

    /**
     * start
     *
     * @param activity
     * @param url
     * @param type
     */
    public static void start(Activity activity, String url, int type) {
        // handleIntent reads back the keys "url" and "open_type".
        Intent i = new Intent(activity, BrowserActivity.class);
        i.putExtra("url", url);
        i.putExtra("open_type", type);
        activity.startActivity(i);
        ActivityTransition.startTransition(activity, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the keyboard hidden and resize the layout when it shows
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        toolbarFragment = (WebViewToolbarFragment) getSupportFragmentManager().
                findFragmentById(R.id.f_toolbar);
        // Receives every touch from dispatchTouchEvent; the listener is given this activity.
        gestureDetector = new GestureDetector(this, new BrowserGestureListener(this));

        webManager = WebViewManager.getInstance();
        // The manager is given this activity and the container before handleIntent creates or
        // attaches any page.
        webManager.init(this, mWebViewContainer);
        // Keeps the refresh layout's scroll check and webPage pointed at the page the manager now
        // shows; this is the only assignment of webPage outside the open_type 3 branch, so it is
        // registered before handleIntent reaches loadUrl.
        webManager.setOnWebViewChangedListener(new OnWebViewChangedListener() {
            @Override
            public void onWebViewChanged(WebViewFinder webViewFinder) {
                mSwipeRefreshLayout.setScrollableView(webViewFinder.getWebView());
                webPage = webViewFinder;
                webPage.setActivity(BrowserActivity.this);
            }
        });

        contextMenuHandler = ContextMenuHandler.create(this);

        handleIntent();
    }

    /**
     * Handle the received intent
     */
    private void handleIntent() {

        final Intent intent = getIntent();

        // open_type 3 reuses the manager's current page without resetting it, then hides the
        // progress bar, applies the light status bar color and clears the new-tab flag; a missing
        // open_type reads as 0 and takes the other branch.
        if (intent.hasExtra("open_type") && intent.getIntExtra("open_type", 0) == 3) {
            webManager.attach(this);
            webPage = webManager.getCurrentPage();
            updateProgress(0);
            applyThemeMode(false);
            BrowserState.setNewTab(this, false);
        } else {
            // Any other launch discards the manager's pages and starts one fresh page before
            // loading.
            webManager.reset();
            webManager.createPage();

            // An explicit url together with open_type wins over the intent's data URI; with
            // neither of them, no address is loaded.
            if (intent.hasExtra("url") && intent.hasExtra("open_type")) {
                loadUrl(intent.getStringExtra("url"), intent.getIntExtra("open_type", 0));
            } else {
                final Uri data = intent.getData();
                if (data != null) {
                    String url = data.toString();
                    // Data that UrlUtils accepts as a URL loads as type 1; anything else is
                    // treated as a path under the configured domain (type 2).
                    if (UrlUtils.isUrl(url))
                        loadUrl(url, 1);
                    else
                        loadUrl(url, 2);
                }
            }
            BrowserState.setNewTab(this, true);
        }
    }

    /**
     * 重写 系统的 生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // webPage must already be set here; onResume and onPause pass the activity state on to the
        // page.
        webPage.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webPage.onPause();
    }

    @Override
    protected void onDestroy() {
        webPage.destroy();
        webPage.onPause();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch first and its result is ignored, so normal dispatch to the
        // views still happens for all events.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        final ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mSwipeRefreshLayout.getLayoutParams();
        // save the top margin
        int topMargin = params.topMargin;
        // Only a positive margin is saved because landscape sets it to 0: with 56 px in portrait,
        // savedTopMargin becomes 56, landscape sets 0, and the next portrait change reads 0, keeps
        // 56 and restores it.
        if (topMargin > 0)
            savedTopMargin = topMargin;

        // Any other orientation value leaves the layout untouched.
        switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // back to portrait mode
                params.setMargins(0, savedTopMargin, 0, 0);
                mSwipeRefreshLayout.setLayoutParams(params);
                // show toolbar
                setToolbarVisible(true);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // landscape mode
                params.setMargins(0, 0, 0, 0);
                mSwipeRefreshLayout.setLayoutParams(params);
                // hide toolbar
                setToolbarVisible(false);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key-down event is consumed with true, whatever the key; only other actions reach
        // the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
            int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            switch (keyCode) {
                // Volume adjustment
                case KeyEvent.KEYCODE_VOLUME_UP:
                    // The music stream moves one step per press and shows the system volume UI.
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1,
                            AudioManager.FLAG_SHOW_UI);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1,
                            AudioManager.FLAG_SHOW_UI);
                    break;
                case KeyEvent.KEYCODE_BACK:

                    // Back first walks the page history; the double-press exit starts only when
                    // nothing is left to go back to.
                    if (goBack()) {
                        // successfully went back to the previous page
                        return true;
                    } else {
                        // 按下back
                        long currentTime = System.currentTimeMillis();
                        // Exit needs two presses within 2000 ms: a press at 10000 ms shows the
                        // message and stores 10000; a press at 11500 (1500 later) destroys the
                        // page and finishes, while one at 12500 (2500 later) only shows the
                        // message again.
                        if ((currentTime - lastBackPressTime) > 2 * 1000) {
                            MessageBar.make(m_layoutMain, R.string.webview_exit)
                                    .shortDuration().show();
                            lastBackPressTime = System.currentTimeMillis();
                        } else {
                            webPage.destroy();
                            finish();
                            // 有动画
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                        return true;
                    }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private ContextMenuHandler contextMenuHandler;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v instanceof WebView) {
            WebView webView = (WebView) v;
            // Only long presses on a WebView open the handler, which receives what was hit at that
            // point.
            contextMenuHandler.show(webView.getHitTestResult());
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current page.
        webPage.reload();
    }

    public void applyThemeMode(boolean darkMode) {
        // A value of -1 from the page means it has no color, and the status bar is left as it is.
        int color = webPage.getStatusBarColor(darkMode);
        if (color != -1)
            StatusBarUtils.setColor(this, color);
    }

    public void finishRefresh(boolean stop) {
        // The spinner always stops; stop set to true, as the toolbar's stop button sends it, also
        // halts the page load.
        mSwipeRefreshLayout.setRefreshing(false);
        if (stop)
            webPage.stopLoading();
    }

    public void updateProgress(int progress) {
        // 0 hides the bar; any other value shows it at that progress.
        if (progress == 0) {
            mWebProgressBar.setVisibility(View.GONE);
        } else {
            mWebProgressBar.setVisibility(View.VISIBLE);
            mWebProgressBar.setProgress(progress);
        }
    }

    public void setToolbarVisible(boolean visible) {
        // false maps to GONE, which also cancels the fragment's pending auto-hide.
        toolbarFragment.setToolbarVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void refreshToolbar() {
        toolbarFragment.updateButtons();
    }

    public void setLoadingState(boolean isLoading) {
        toolbarFragment.setLoadingState(isLoading);
    }

    /**
     * Returns true only when the manager had forward history; the toolbar buttons and the light
     * status bar color are then refreshed for the new page.
     */
    public boolean goForward() {
        if (webManager.canGoForward()) {
            webManager.goForward();
            refreshToolbar();
            applyThemeMode(false);
            return true;
        }
        return false;
    }

    /**
     * video
     */
    private int originalOrientation;
    /**
     * State of the shown fullscreen view: a non-null customView means one is showing, and
     * originalOrientation holds what hideCustomView restores.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private View customView = null;
    private FrameLayout customViewContainer = null;
    private VideoView customVideoView = null;

    public synchronized void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Passes the orientation currently requested, which hideCustomView restores after the
        // forced landscape.
        showCustomView(view, callback, getRequestedOrientation());
    }

    public synchronized void showCustomView(View view, WebChromeClient.CustomViewCallback callback,
                                            int requestedOrientation) {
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
        setRequestedOrientation(requestedOrientation);

        // The black container is added on top of the activity's content view, so the page stays
        // behind it.
        final FrameLayout decor = (FrameLayout) findViewById(android.R.id.content);
        customViewContainer = new FrameLayout(this);
        customViewContainer.setBackgroundColor(ResourceUtils.getInstance().getColor(android.R.color.black));

        // A VideoView gets a VideoViewListener for error, prepared and completion events, whether
        // it is passed in directly or is the focused child of a FrameLayout; a FrameLayout without
        // one has JsCommands.handleFullscreen run on the current page's WebView instead.
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            View focusedChild = frameLayout.getFocusedChild();
            if (focusedChild instanceof VideoView) {
                VideoViewListener videoListener = new VideoViewListener(this);
                customVideoView = (VideoView) focusedChild;
                customVideoView.setOnErrorListener(videoListener);
                customVideoView.setOnPreparedListener(videoListener);
                customVideoView.setOnCompletionListener(videoListener);
            } else {
                JsCommands.handleFullscreen(webPage.getWebView());
            }
        } else if (view instanceof VideoView) {
            // if it is a VideoView
            VideoViewListener videoListener = new VideoViewListener(this);
            customVideoView = (VideoView) view;
            customVideoView.setOnErrorListener(videoListener);
            customVideoView.setOnPreparedListener(videoListener);
            customVideoView.setOnCompletionListener(videoListener);
        }

        // Both the container and the view fill their parents.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        decor.addView(customViewContainer, params);
        customViewContainer.addView(customView, params);
        decor.requestLayout();

        // set landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void hideCustomView() {
        // The fullscreen flag is cleared before any early return, so even a call with nothing
        // shown takes the window out of fullscreen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // No callback means nothing is shown, and the state is left alone.
        if (customViewCallback == null) {
            return;
        }

        // A callback without a view is only released.
        if (customView == null) {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            return;
        }

        try {
            // A failure here is logged so that the teardown below still runs.
            customView.setKeepScreenOn(false);
        } catch (Exception e) {
            Log.e("BrowserActivity", e.getMessage(), e);
        }

        // The container is detached from the content view and emptied, so the custom view has no
        // parent left.
        if (customViewContainer != null) {
            ViewGroup parent = (ViewGroup) customViewContainer.getParent();
            if (parent != null)
                parent.removeView(customViewContainer);
            customViewContainer.removeAllViews();
            customViewContainer = null;
        }
        customView = null;

        // Playback is stopped and the listeners dropped before the reference is cleared.
        if (customVideoView != null) {
            customVideoView.stopPlayback();
            customVideoView.setOnErrorListener(null);
            customVideoView.setOnCompletionListener(null);
            customVideoView = null;
        }

        // call back for removing the view
        if (customViewCallback != null) {
            // The callback hears that the view is gone only after the view is removed; it is then
            // cleared, so a second call returns at the first check.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        // Restores the orientation recorded by showCustomView, undoing the forced landscape.
        setRequestedOrientation(originalOrientation);
    }

    /**
     * Mirrors goForward in the other direction; onKeyDown relies on false to begin the
     * double-press exit.
     */
    public boolean goBack() {
        if (webManager.canGoBack()) {
            webManager.goBack();
            refreshToolbar();
            applyThemeMode(false);
            return true;
        }
        return false;
    }

    /**
     * open webpage by type
     *
     * @param url
     * @param type
     */
    private void loadUrl(String url, int type) {
        if (type == 1) {
            //检测url是否合法
            boolean isLegal = URLUtil.isNetworkUrl(url) && URLUtil.isValidUrl(url);
            if (isLegal)
                webPage.loadUrl(url);
            else
                webPage.loadUrl("http://" + url);
        } else if (type == 2) {
            String mSchoolDomain = AppConfig.getInstance().getConfig().getDomain();
            String temp = mSchoolDomain + url;
            webPage.loadUrl(temp);
        } else
            webPage.loadUrl(url);
    }
}
