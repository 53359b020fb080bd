package com.gartador.lark.browser.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gartador.core.MyApplication;
import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.browser.WebPage;
import com.gartador.lark.browser.WebSettingsBase;
import com.gartador.lark.common.AppPreferences;

/***
 * 网页设置
 */
@SuppressWarnings("deprecation")
public class WebSettingsManager extends WebSettingsBase {

    private static WebSettingsManager instance;

    /**
     * 网页对应的设置
     */
    private WebSettings webSettings;

    /**
     * 当前配置的WebView
     */
    private WebView webView;

    private WebSettingsManager() {
    }

    /**
     * 配置网页设置
     */
    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    private void configureSettings() {
        webSettings.setJavaScriptEnabled(true);
        // 通过js代码能够自动开启窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(100);

        // 指定 `WebView` 是否支持 HTML 的 `viewport` 标签或者使用宽视图。
        webSettings.setUseWideViewPort(true);
        // 决定是否访问文件内容（File）  这点对WebView显示本地文档很有用
        // Enables or disables file access within WebView.  Note that this enables or disables file system access only. Assets and resources are still accessible using file:///android_asset and file:///android_res.
        webSettings.setAllowFileAccess(false);
        // WebView 是否需要手势播放媒体(音乐或视频)
        // Configures whether the WebView requires user interaction in order to play audio and video.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Used to allow file url to be accessed from other file urls.
        webSettings.setAllowFileAccessFromFileURLs(false);
        // Used to allow file url to be accessed from any origin.
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 默认的字体大小
        webSettings.setDefaultFontSize(16);

        // 默认的定宽字体的大小
        webSettings.setDefaultFixedFontSize(13);

        // 决定页面的内容是否会自动缩放以适应屏幕，支持两个值：NORMAL and SINGLE_COLUMN。
        // NORMAL 表示无排序和缩放，SINGLE_COLUMN 表示无缩放，所有元素都被放到单一纵列
        // Sets the layout algorithm used for laying out the web page. The default is NORMAL.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 当启用时，viewport 计算会遵循 <meta> 标签中的 width 或者 initial-scale 属性。如果这些属性中的任意一个没有被定义，或者WebView 中关联的 setUseWideViewPort(true) 设置为 false 时，viewport 的宽将被设置为 980 CSS 像素。
        // Sets whether the WebView loads pages in overview mode, that is, zooms out the content to fit on screen by width.
        webSettings.setLoadWithOverviewMode(true);

        // 加载页面时不需要初始焦点
        webSettings.setNeedInitialFocus(false);

        // 禁止弹窗(Dialog等)
        webSettings.setSupportMultipleWindows(false);

        // 设置UA字段
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.1.1; SM-N9005 Build/LMY48W) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/39.0.0.0 Mobile Safari/537.36 Qiyu/1.0.0.1");


        // 启用DomStorage缓存
        webSettings.setDomStorageEnabled(true);

        // 启用Database缓存
        webSettings.setDatabaseEnabled(true);

        // 为地理位置信息设置一个路径启用地理位置
        webSettings.setGeolocationDatabasePath(geolocationDir);

        // 加载图片
        webSettings.setLoadsImagesAutomatically(true);

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置 WebView 在混合内容和安全内容的行为。有三种模式可以选择：
            // 1. MIXED_CONTENT_ALWAYS_ALLOW：允许所有内容；
            // 2，MIXED_CONTENT_NEVER_ALLOW：不允许使用不安全链接加载安全域名为链接提供的内容；
            // 3，MIXED_CONTENT_COMPATIBILITY_MODE：当处理混合内容时，WebView 会尝试兼容最新 Web 浏览器的风格。
            // 出于安全的目的，默认值是 MIXED_CONTENT_NEVER_ALLOW。
            // Configures the WebView's behavior when loading content identified as mixed content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (sdkInt >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }

        // 设置默认缓存模式
        // 1.load with no cache, when network exist
        // 2.load with cache, when network is not exist

        if (NetworkMonitor.getInstance().isConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.setInitialScale(100);
    }

    @SuppressLint("DefaultLocale")
    @SuppressWarnings("ConstantConditions")
    private void applyAppearance() {
        // 设置是否开启图片模式
        webSettings.setBlockNetworkImage(!AppPreferences.isLoadPicture());

        int value = ResourceHelper.getInstance().getThemeColor(android.R.attr.colorBackground
                , MyApplication.getInstance().getTheme());
        webView.setBackgroundColor(value);
    }

    public static WebSettingsManager getInstance() {
        if (instance == null) {
            synchronized (WebSettingsManager.class) {
                if (instance == null) {
                    instance = new WebSettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the WebView cache (shared by all pages) and the shown page's history.
     */
    public void clearCache() {
        WebPage page = TabManager.getInstance().getCurrentPage();
        if (page != null) {
            page.clearCacheAndHistory();
        } else {
            WebView cacheOwner = new WebView(MyApplication.getContext());
            cacheOwner.clearCache(true);
            cacheOwner.destroy();
        }
    }

    /**
     * Applies the "load pictures" setting to the shown page; new pages take it in attach.
     */
    public void applyLoadPicture() {
        WebPage page = TabManager.getInstance().getCurrentPage();
        if (page != null) {
            page.setBlockNetworkImage(!AppPreferences.isLoadPicture());
        }
    }

    /**
     * Applies the night-mode setting to the shown page: the night style is injected when it is on,
     * and the page is reloaded without it when it is off.
     */
    public void applyNightMode() {
        WebPage page = TabManager.getInstance().getCurrentPage();
        if (page != null) {
            page.applyThemeAndScripts();
            if (!AppPreferences.isNightMode()) {
                page.reload();
            }
        }
    }

    /**
     * 初始化网页设置
     */
    public void attach(WebView webView) {
        this.webView = webView;
        webSettings = webView.getSettings();
        configureSettings();
        applyAppearance();
    }
}
