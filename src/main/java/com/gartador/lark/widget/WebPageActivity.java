/*
 * Shows one web page in a full-screen activity with a toolbar. A caller opens it through start,
 * which puts the page title and url into the launching intent. onCreate inflates the layout and
 * binds the toolbar and web view. setupWebView then reads those two extras back, applies the
 * settings from configWebSettings and loads the url. The settings are applied before loadUrl, so
 * the page is fetched under them.
 */
package com.gartador.lark.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.ui.BaseToolbarActivity;

public class WebPageActivity extends BaseToolbarActivity {


    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.wv_content)
    protected WebView mContentWebView;

    /**
     * Launches the page with the given title and url. The extra keys here must match the ones
     * setupWebView reads. The transition is applied right after startActivity so that it animates
     * this launch.
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        intent.putExtra("web_page_activity_url", url);
        intent.putExtra("web_page_activity_title", title);
        activity.startActivity(intent);
        PageTransitions.applyDefaultTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated layout. It must also come before setupWebView, which uses them.
        ButterKnife.bind(this);
        setupWebView();
    }

    private void setupWebView() {
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(getIntent().getStringExtra("web_page_activity_title"));
        setSupportActionBar(mToolbar);

        configWebSettings();

        // The client subclasses are empty. With a WebViewClient set, links the page follows load
        // inside this web view instead of being handed to another app.
        mContentWebView.setWebChromeClient(new WebChromeClient() {

        });
        mContentWebView.setWebViewClient(new WebViewClient() {

        });
        String url = getIntent().getStringExtra("web_page_activity_url");
        mContentWebView.loadUrl(url);
    }

    private void configWebSettings() {
        WebSettings settings = mContentWebView.getSettings();

        // 启用javascript
        settings.setJavaScriptEnabled(true);

        // 允许JS出现新的页面
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 支持缩放
        settings.setSupportZoom(true);

        // 启用内置的缩放
        settings.setBuiltInZoomControls(true);

        // 隐藏缩放控件
        settings.setDisplayZoomControls(false);

        // 禁止webview访问文件
        settings.setAllowFileAccess(false);

        // API > 16
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // 多媒体内容需要用户交互才能进行播放
            settings.setMediaPlaybackRequiresUserGesture(true);

            // 禁止网页访问文件
            settings.setAllowFileAccessFromFileURLs(false);

            // 禁止webview访问其它scheme下的内容
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        // 设置字体大小
        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);

        // 不需要初始聚焦
        settings.setNeedInitialFocus(false);

        // 不需要打开新窗口
        settings.setSupportMultipleWindows(false);

        // 支持概览
        settings.setLoadWithOverviewMode(true);

        // 设置宽屏模式
        settings.setUseWideViewPort(true);

        // 设置UA
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.1.1; SM-N9005 Build/LMY48W) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/39.0.0.0 Mobile Safari/537.36 Qiyu/1.0.0.1");

        // 开启DOM storage、数据库与缓存，自动加载图片
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        // 设置缓存
        if (NetworkMonitor.getInstance().isOnline()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

    }

}
