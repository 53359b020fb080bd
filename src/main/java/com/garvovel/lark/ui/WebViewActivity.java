/*
 * A full-screen browser screen that shows one WebTab from the WebNavigator singleton inside a
 * container, with a title line, a progress bar and a toolbar fragment. onCreate either reattaches
 * the navigator's current tab (open type 3) or starts a fresh navigator session and loads the
 * Intent's url extra or data URI. The tab listener records each ready tab as currentWebView and
 * hands the navigator to the toolbar. Every touch first passes through a swipe gesture detector.
 * Orientation changes hide or restore the title and toolbar, and back goes back in history or, on
 * a second press within two seconds, releases the tab and closes.
 */
package com.garvovel.lark.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebIconDatabase;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.util.FileUtils;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.core.net.IconFetcher;
import com.garvovel.lark.R;
import com.garvovel.lark.dao.SearchEngineDao;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.WindowHelper;
import com.garvovel.lark.model.SearchEngine;
import com.garvovel.lark.webkit.SwipeGestureListener;
import com.garvovel.lark.webkit.WebNavigator;
import com.garvovel.lark.webkit.WebTab;
import com.garvovel.lark.webkit.WebTabListener;
import com.umeng.analytics.MobclickAgent;

public class WebViewActivity extends FragmentActivity {

    @Bind(R.id.tv_title)
    protected TextView mTVTitle;
    @Bind(R.id.fl_container)
    protected FrameLayout mWebViewContainer;
    @Bind(R.id.pb_progress)
    protected ProgressBar mWebProgressBar;
    /**
     * Found by id in the layout. The tab listener and the open type 3 path both rely on it being
     * present.
     */
    private WebViewToolbarFragment toolbarFragment;
    private GestureDetector gestureDetector;
    /**
     * Tab that loads URLs and is released on exit. It is set by onTabReady or, for open type 3,
     * taken directly from the navigator.
     */
    private WebTab currentWebView;
    private WebNavigator webManager;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Last positive top margin of the container, restored in portrait after landscape has set the
     * margin to 0.
     */
    private int savedTopMargin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which Android otherwise
        // rejects.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        toolbarFragment = (WebViewToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.f_toolbar);
        gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
        webManager = WebNavigator.getInstance();
        webManager.init(this, mWebViewContainer);
        webManager.setTabListener(new WebTabListener() {
            @Override
            public void onTabReady(WebTab tab) {
                currentWebView = tab;
                currentWebView.attach(WebViewActivity.this);
                toolbarFragment.setNavigator(webManager);
                setPageTitle(tab.getUrl());
            }
        });
        String url = null;
        Intent intent = getIntent();
        // open type 3 reuses the navigator's current tab
        if (intent.hasExtra("open_type") && intent.getIntExtra("open_type", 0) == 3) {
            // The existing tab is bound to this activity instead of preparing a new one. Passing 0
            // to updateProgress hides the progress bar.
            webManager.bindActivity(this);
            currentWebView = webManager.getCurrentTab();
            toolbarFragment.setNavigator(webManager);
            setPageTitle(currentWebView.getUrl());
            updateProgress(0);
            WindowHelper.setStatusBarVisible(this, false);
        } else {
            // For a fresh session the navigator is prepared and started. Then the url extra with
            // its open type is loaded or, failing that, the Intent's data URI.
            webManager.prepare();
            webManager.start();
            if (intent.hasExtra("url") && intent.hasExtra("open_type")) {
                openUrl(intent.getStringExtra("url"), intent.getIntExtra("open_type", 0));
            } else {
                Uri uri = intent.getData();
                if (uri != null) {
                    url = uri.toString();
                    // A data URI that IconFetcher accepts as an address is opened as type 1, and
                    // anything else is searched as type 2.
                    if (IconFetcher.isUrl(url))
                        openUrl(url, 1);
                    else
                        openUrl(url, 2);
                }
            }
            WindowHelper.setStatusBarVisible(this, true);
            // Below API 19 the favicon database is opened on the cache's icons folder, only if
            // that folder already exists.
            if (Build.VERSION.SDK_INT < 19) {
                String dir = getCacheDir().getAbsolutePath() + "/icons";
                if (FileUtils.exists(dir))
                    WebIconDatabase.getInstance().open(dir);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch but never consumes it, and the event still goes through
        // normal dispatch.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mWebViewContainer.getLayoutParams();
        int topMargin = params.topMargin;
        // Landscape sets the margin to 0, so only a positive value is saved. Portrait then
        // restores the last positive margin, or 0 if none was seen.
        if (topMargin > 0)
            savedTopMargin = topMargin;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                mTVTitle.setVisibility(View.VISIBLE);
                params.setMargins(0, savedTopMargin, 0, 0);
                mWebViewContainer.setLayoutParams(params);
                setToolbarVisible(true);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mTVTitle.setVisibility(View.GONE);
                params.setMargins(0, 0, 0, 0);
                mWebViewContainer.setLayoutParams(params);
                setToolbarVisible(false);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Every key-down is reported as handled, so keys other than back do nothing here. Only
        // other actions reach the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webManager.canGoBack()) {
                        webManager.goBack();
                    } else {
                        // With presses at 10000 ms and 11500 ms the gap is 1500, so the second
                        // press closes the screen. A gap of 2500 only shows the toast again and
                        // restarts the window.
                        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                            ToastUtils.show(R.string.webview_exit);
                            lastBackPressTime = System.currentTimeMillis();
                        } else {
                            currentWebView.release();
                            finish();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    }
                    break;
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public void updateProgress(int val) {
        // 0 hides the bar, and any other value shows it at that progress.
        if (val == 0) {
            mWebProgressBar.setVisibility(View.GONE);
        } else {
            mWebProgressBar.setVisibility(View.VISIBLE);
            mWebProgressBar.setProgress(val);
        }
    }

    public void setToolbarVisible(boolean show) {
        if (show) {
            toolbarFragment.setToolbarVisibility(View.VISIBLE);
        } else {
            toolbarFragment.setToolbarVisibility(View.GONE);
        }
    }

    public void resetToolbar() {
        toolbarFragment.updateNavButtons();
    }

    public void setToolbarMode(boolean forward) {
        toolbarFragment.toggleForwardClose(forward);
    }

    /**
     * Shows whatever string is passed. The callers in this class pass the tab's URL.
     */
    public void setPageTitle(String url) {
        mTVTitle.setText(url);
    }

    public void setToolbarEditable(boolean editable) {
        toolbarFragment.navigate(editable);
    }

    // load type 1 opens an address, 2 searches with the selected engine
    private void openUrl(String url, int loadType) {
        // The address is loaded as given only if it is both a network URL and valid. Otherwise an
        // http scheme is prepended, so a bare host name becomes an http address.
        if (loadType == 1) {
            if (URLUtil.isNetworkUrl(url) && URLUtil.isValidUrl(url)) currentWebView.loadUrl(url);
            else currentWebView.loadUrl("http://" + url);
        } else if (loadType == 2) {
            SearchEngineDao dao = new SearchEngineDao();
            SearchEngine engine = dao.findById(AppConfig.getSearchEngineId());
            // The term is appended to the configured engine's URL. A fixed default search prefix
            // is used when no engine matches the stored id.
            url = (engine != null ? engine.getUrl() : "http://www.baidu.com/s?cl=3&wd=") + url;
            currentWebView.loadUrl(url);
        } else {
            currentWebView.loadUrl(url);
        }
        // The analytics event records the final string, including any prefix added above.
        MobclickAgent.onEvent(this, "openUrl", url);
    }
}
