/*
 * Runs the browser screen. It turns the launch intent into a page load, and it feeds WebView
 * callbacks for progress, page start and finish, and file choosing into the progress bar, the
 * status bar colour and the toolbar. It also handles back, volume, touch and orientation events.
 * TabManager holds the pages, and currentPage is the one this activity drives; only the page
 * listener set in onCreate and the background branch of handleIntent assign it. The page follows
 * the activity lifecycle: it resumes with the activity, pauses with it, and is saved and then
 * paused on destroy.
 */
package com.gartador.lark.ui.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.icon.LauncherIconUtils;
import com.gartador.core.utils.StatusBarUtils;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.ScrollSwipeRefreshLayout;
import com.gartador.lark.browser.BrowserGestureListener;
import com.gartador.lark.browser.PageListener;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.browser.WebChromeCallback;
import com.gartador.lark.browser.WebPage;
import com.gartador.lark.browser.WebViewHost;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.ScreenOrientationHelper;
import com.gartador.lark.common.SearchEngines;
import com.gartador.lark.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BrowserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, WebChromeCallback {
    /**
     * Intent extra keys, written by startBrowser and read back in handleIntent.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_OPEN_TYPE = "open_type";

    /**
     * Open types decide how loadInputUrl treats its text. URL input gets an http prefix when
     * needed, and keyword input becomes a search URL. Anything else, including the default 0 used
     * when the extra is missing, is loaded unchanged, while FROM_BACKGROUND reattaches a kept page
     * instead of loading.
     */
    private static final int OPEN_TYPE_DEFAULT = 0;
    public static final int OPEN_TYPE_URL = 1;
    public static final int OPEN_TYPE_KEYWORD = 2;
    public static final int OPEN_TYPE_FROM_BACKGROUND = 3;
    /**
     * Request code used to match the image chooser's answer in onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 100;

    @BindView(R.id.layout_main)
    protected FrameLayout mMainLayout;
    @BindView(R.id.fl_container)
    protected FrameLayout mWebViewContainer;
    @BindView(R.id.srl_swipe_refresh)
    protected ScrollSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.pb_progress)
    protected ProgressBar mWebProgressBar;

    private TabManager tabManager;
    private WebPage currentPage;
    private WebViewToolbarFragment toolbarFragment;
    private WebViewContextMenuHelper contextMenuHelper;
    private GestureDetector gestureDetector;
    /**
     * Pending WebView upload callbacks, held from openFileChooser until the activity result
     * arrives. Each is set to null once answered, so it fires at most once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadMessage;

    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * finishes the activity.
     */
    private long lastBackPressTime = 0;
    /**
     * Top margin of the swipe layout, remembered before landscape sets it to zero so that portrait
     * can restore it.
     */
    private int savedTopMargin = 0;
    /**
     * Highest progress value accepted in the current load. It is reset to 0 whenever a reported
     * value falls outside 6 to 95.
     */
    private int lastProgress = 0;

    /**
     * Puts the text and open type into the intent as extras; handleIntent later reads them to
     * decide how the text is loaded.
     */
    public static void startBrowser(Activity activity, String srcUrl, int openType) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra(KEY_URL, srcUrl);
        intent.putExtra(KEY_OPEN_TYPE, openType);
        activity.startActivity(intent);
        PageTransitions.applyTransition(activity, 2);
    }

    /**
     * @param inputUrl 用户输入的网址或关键词
     * @param openType 打开方式
     *                 {@value #OPEN_TYPE_URL}
     *                 {@value #OPEN_TYPE_KEYWORD}
     */
    private void loadInputUrl(String inputUrl, int openType) {
        if (openType == OPEN_TYPE_URL) {
            if (URLUtil.isNetworkUrl(inputUrl) && URLUtil.isValidUrl(inputUrl)) {
                currentPage.loadUrl(inputUrl);
            } else {
                currentPage.loadUrl("http://" + inputUrl);
            }
        } else if (openType == OPEN_TYPE_KEYWORD) {
            // A keyword is appended to the current search engine's URL prefix to form the page
            // address.
            String searchUrl = SearchEngines.getInstance().getCurrentEngine().getUrl() + inputUrl;
            currentPage.loadUrl(searchUrl);
        } else {
            currentPage.loadUrl(inputUrl);
        }
    }

    /**
     * Keeps both callbacks for onActivityResult and opens a system picker for openable images; the
     * answer returns under FILE_CHOOSER_RESULT_CODE.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri[]> filePathCallback, ValueCallback<Uri> uploadMsg) {
        this.filePathCallback = filePathCallback;
        this.uploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onProgressChanged(final int progress) {
        int actualProgress;
        // Only values from 6 to 95 are shown; anything else hides the bar and resets lastProgress.
        // Example: 30 shows 30 and is recorded. Then 60 beats 30 and passes 50, so the colour is
        // sampled again. Then 85 also clears the refresh spinner, and 100 hides the bar.
        if (progress > 5 && progress <= 95) {
            actualProgress = progress;
        } else {
            lastProgress = actualProgress = 0;
        }

        setLoadProgress(actualProgress);

        // Side effects run only when progress grows, so a repeated or lower value does not sample
        // the colour again.
        if (actualProgress > lastProgress) {
            if (progress > 50) {
                updateStatusBarColor(true);
                if (progress > 80) {
                    stopLoading(false);
                }
            }
            lastProgress = actualProgress;
        }
    }

    @Override
    public void onPageStarted() {
        // While loading, the stop button takes the forward button's place, and the top colour is
        // sampled with fresh set to true.
        toolbarFragment.setLoadingVisible(true);
        updateStatusBarColor(true);
    }

    @Override
    public void onPageFinished() {
        // Puts the forward button back, refreshes the back and forward enabled states, and clears
        // the refresh spinner without stopping the page.
        toolbarFragment.setLoadingVisible(false);
        toolbarFragment.updateNavButtons();
        stopLoading(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every touch first. Its result is ignored, so normal dispatch
        // still goes on to the views.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 回退到上一页
     *
     * @return 如能回退，返回true，否则返回false
     */
    public boolean goBackIfPossible() {
        // After a move through history, the enabled states of the nav buttons and the status bar
        // colour are refreshed, with fresh set to false.
        if (tabManager.hasPreviousPage()) {
            tabManager.goBack();
            toolbarFragment.updateNavButtons();
            updateStatusBarColor(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 前进到下一页
     *
     * @return 如能前进，返回true，否则返回false
     */
    public boolean goForwardIfPossible() {
        if (tabManager.hasNextPage()) {
            tabManager.goForward();
            toolbarFragment.updateNavButtons();
            updateStatusBarColor(false);
            return true;
        } else {
            return false;
        }
    }

    public void setLoadProgress(int progress) {
        // Zero hides the bar instead of showing it empty. onProgressChanged passes 0 for values
        // outside 6 to 95, and handleIntent passes 0 when it reattaches a page.
        if (progress == 0) {
            mWebProgressBar.setVisibility(View.GONE);
        } else {
            mWebProgressBar.setVisibility(View.VISIBLE);
            mWebProgressBar.setProgress(progress);
        }
    }

    /**
     * Waits 500 ms on an IO thread, then reads the page's top colour there, passing fresh through.
     * The colour is applied on the main thread. Each call builds its own chain, so quick calls in
     * a row each set the colour once.
     */
    public void updateStatusBarColor(final boolean fresh) {
        Observable.just(new Object())
                .map(new Function<Object, Integer>() {
                    @Override
                    public Integer apply(Object o) throws Exception {
                        try {
                            // The sleep blocks the IO scheduler thread, not the main thread. If it
                            // is interrupted, the stack trace is printed and the colour is still
                            // read.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return currentPage.getTopColor(fresh);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer color) throws Exception {
                        // -1: the page top has no colour
                        if (color != -1) {
                            StatusBarUtils.setStatusBarColor(BrowserActivity.this, color);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == filePathCallback) return;
            // A cancelled result, or one with no data, becomes null, and that null is what the
            // single-Uri callback receives.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            // The array callback is checked first. handleFileChooserResult answers it, building
            // its own Uri array from the same intent.
            if (filePathCallback != null) {
                // 5.0+
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SwipeRefreshLayout.MarginLayoutParams params = (SwipeRefreshLayout.MarginLayoutParams) mSwipeRefreshLayout.getLayoutParams();
        // A positive top margin is saved before any change, so that landscape, which sets it to
        // zero, does not lose it. Example: a portrait margin of 48 is saved. Landscape then sets 0
        // and hides the system UI and toolbar, and the next portrait change restores 48 and shows
        // them. A zero margin is never saved, so a repeated landscape change keeps the earlier
        // value.
        if (params.topMargin > 0) {
            savedTopMargin = params.topMargin;
        }

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                params.setMargins(0, 0, 0, 0);
                mSwipeRefreshLayout.setLayoutParams(params);
                mMainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                setToolbarVisible(false);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                params.setMargins(0, savedTopMargin, 0, 0);
                mSwipeRefreshLayout.setLayoutParams(params);
                mMainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                setToolbarVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft keyboard starts hidden, and the window resizes when the keyboard appears.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        toolbarFragment = (WebViewToolbarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.f_toolbar);
        // This detector is fed every touch from dispatchTouchEvent.
        gestureDetector = new GestureDetector(this, new BrowserGestureListener(this));

        tabManager = TabManager.getInstance();
        // TabManager is a shared instance. init gives it this activity and the container that page
        // views are placed in.
        tabManager.init(this, mWebViewContainer, this);
        // Each page that is shown becomes currentPage. Its container becomes the swipe layout's
        // scrollable view, and the page is attached to this activity. The listener is set before
        // handleIntent, whose load calls go through currentPage.
        tabManager.setPageListener(new PageListener() {
            @Override
            public void onPageShown(WebPage page) {
                mSwipeRefreshLayout.setScrollableView(page.getContainer());
                currentPage = page;
                currentPage.attachActivity(BrowserActivity.this);
            }
        });

        contextMenuHelper = WebViewContextMenuHelper.create(this);
        // Called last, once the toolbar, tab manager, listener and menu helper that it relies on
        // all exist.
        handleIntent();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only long-presses on a WebViewHost reach the helper, which picks an action sheet from
        // the hit-test result.
        if (v instanceof WebViewHost) {
            WebViewHost webViewHost = (WebViewHost) v;
            contextMenuHelper.handleHitTestResult(webViewHost.getWebHitTestResult());
        }
    }

    @Override
    protected void onDestroy() {
        // The page is stored as the current page and paused before the activity is torn down.
        currentPage.saveAsCurrentPage();
        currentPage.pause();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every ACTION_DOWN is consumed here. Volume keys move STREAM_MUSIC one step and show the
        // system volume UI, back is handled below, and any other key code also returns true
        // without reaching super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            currentVol + 1, AudioManager.FLAG_SHOW_UI);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            currentVol - 1, AudioManager.FLAG_SHOW_UI);
                    break;
                case KeyEvent.KEYCODE_BACK://如果返回的上一个网页不为空，则回到上个网页
                    if (goBackIfPossible()) {
                        return true;
                    }
                    // Exit needs two presses. Example: a press at time T shows the toast and
                    // records T. A press before T+2000 saves the page and finishes, while a later
                    // press shows the toast again and records the new time.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        ToastUtils.showToast(R.string.webview_exit);
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        currentPage.saveAsCurrentPage();
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                    return true;
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentPage.pause();
    }

    @Override
    public void onRefresh() {
        currentPage.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPage.resume();
    }

    public void setToolbarVisible(boolean isVisible) {
        toolbarFragment.setToolbarVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The swipe spinner is always cleared. The page itself is stopped only when stopWebPage is
     * true, as it is from the toolbar's stop button; the progress and finish callbacks pass false.
     */
    public void stopLoading(boolean stopWebPage) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (stopWebPage) {
            currentPage.stopLoading();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // This guard repeats the caller's checks, so a callback that was already answered is never
        // answered again.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || filePathCallback == null) return;
        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            // Several picks arrive as ClipData and one pick arrives as the data string. When a
            // data string is present it replaces the clip array, so the callback then gets exactly
            // one Uri. A cancel or a missing intent passes null.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // The page is reattached only for FROM_BACKGROUND when TabManager still holds one.
        // currentPage is then taken from it, the bar is hidden and the colour is sampled again,
        // with no reload.
        if (intent.hasExtra(KEY_OPEN_TYPE)
                && intent.getIntExtra(KEY_OPEN_TYPE, OPEN_TYPE_DEFAULT) == OPEN_TYPE_FROM_BACKGROUND
                && tabManager.getCurrentPage() != null) {
            // (with no kept page, e.g. after the app was restarted, the page's URL opens below)
            // 如果是从最小化状态打开则不做其他处理
            tabManager.attachActivity(this);
            currentPage = tabManager.getCurrentPage();
            setLoadProgress(0);
            updateStatusBarColor(false);
            ScreenOrientationHelper.applyOrientation(this, false);
        } else {
            // 移除所有WebPage
            tabManager.removeAllPages();

            // 添加空白页
            tabManager.addPage();

            // Extras from startBrowser take priority. Otherwise the intent's data Uri loads as a
            // URL or as a search keyword, as LauncherIconUtils.isUrl decides. With neither, only
            // the blank page remains.
            if (intent.hasExtra(KEY_URL) && intent.hasExtra(KEY_OPEN_TYPE)) {
                String inputUrl = intent.getStringExtra(KEY_URL);
                int openType = intent.getIntExtra(KEY_OPEN_TYPE, OPEN_TYPE_DEFAULT);

                loadInputUrl(inputUrl, openType);
            } else {
                Uri uri = intent.getData();
                if (uri != null) {
                    String url = uri.toString();
                    if (LauncherIconUtils.isUrl(url)) {
                        loadInputUrl(url, OPEN_TYPE_URL);
                    } else {
                        loadInputUrl(url, OPEN_TYPE_KEYWORD);
                    }
                }
            }

            ScreenOrientationHelper.applyOrientation(this, true);
        }
    }
}
