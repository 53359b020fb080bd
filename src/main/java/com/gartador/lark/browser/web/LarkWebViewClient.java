/*
 * Handles page lifecycle, load errors, SSL problems and link routing for browser WebViews. Page
 * start and finish go to the tab manager's chrome callback when one is set. On finish, the client
 * turns image loading on, injects the image script and, in night mode, the night style. It then
 * saves an http or https visit as a footprint on a background thread. Known error codes stop the
 * load and show a toast, known SSL errors ask the user, and links go to another app, to a new
 * page, or stay in the view.
 */
package com.gartador.lark.browser.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvovel.lark.R;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.AlertDialogBuilder;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.BaseService;
import com.gartador.lark.data.FootprintService;
import com.gartador.lark.model.Footprint;
import com.gartador.lark.ui.footprint.FootprintActivity;
import com.gartador.lark.webkit.js.JsInjector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/***
 * WebView服务客户端，处理WebView的一些事务
 */
public class LarkWebViewClient extends WebViewClient {

    @SuppressWarnings("unused")
    private static final String TAG = LarkWebViewClient.class.getSimpleName();

    private TabManager manager;

    public LarkWebViewClient() {
        // The tab manager singleton is fetched once and used both for page callbacks and for
        // opening new pages.
        manager = TabManager.getInstance();
    }

    private void saveFootprint(String title, String url, Bitmap icon) {
        // Nothing is recorded for an empty URL, when the no-history preference is set, or for
        // schemes other than http and https.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        if (AppPreferences.isNoHistory()) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // The database insert and change notice run on the io scheduler. map returns an empty
            // string because RxJava 2 rejects null items, and that value is ignored.
            Observable.just(new String[]{title, url})
                    .map(new Function<String[], String>() {
                        @Override
                        public String apply(String[] params) {
                            BaseService<Footprint> service = new FootprintService();
                            Footprint footprint = new Footprint(params[0], params[1]);
                            footprint.setUsername(UserSession.getCurrentUsername());
                            service.insert(footprint);
                            FootprintActivity.notifyDataChanged();
                            return "";
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /***
     * onPageFinished的回调是贯穿整个页面的，页面出现或变化此函数就会被回调。
     * 比如页面正在加载时，加载的资源也会造成onPageFinished回调，但是可能并没有加载完此页面
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 加载完毕后再开启图片加载
        view.getSettings().setLoadsImagesAutomatically(true);
        if (manager.getChromeCallback() != null) {
            manager.getChromeCallback().onPageFinished();
        }
        // This cast requires that every view using this client is a LarkWebView.
        LarkWebView webView = (LarkWebView) view;

        // 向页面注入js代码
        JsInjector.loadImageScript(webView);


        // 夜间模式
        if (AppPreferences.isNightMode()) {
            JsInjector.applyNightMode(webView);
        }

        // 存取足迹
        saveFootprint(view.getTitle(), view.getUrl(), view.getFavicon());

    }

    /***
     * 页面开始加载时会被回调
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (manager.getChromeCallback() != null) {
            manager.getChromeCallback().onPageStarted();
        }
    }

    /***
     * 如果用户的连接发生问题，Android系统能通过报告怎样加载主要的frame的信息来处理
     *
     * @param view        承载页面的视图
     * @param errorCode   错误代码
     * @param description 错误描述
     * @param failingUrl  发生错误的网址
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description
            , String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        int resId;
        // Each listed platform error code maps to a message string. Codes not listed map to 0 and
        // are ignored, and the load is not stopped.
        switch (errorCode) {
            case ERROR_HOST_LOOKUP:
                resId = R.string.error_host_lookup;
                break;

            case ERROR_UNSUPPORTED_AUTH_SCHEME:
                resId = R.string.error_unsupported_auth_scheme;
                break;

            case ERROR_AUTHENTICATION:
                resId = R.string.error_authentication;
                break;

            case ERROR_PROXY_AUTHENTICATION:
                resId = R.string.error_proxy_authentication;
                break;

            case ERROR_CONNECT:
                resId = R.string.error_connect;
                break;

            case ERROR_IO:
                resId = R.string.error_io;
                break;

            case ERROR_TIMEOUT:
                resId = R.string.error_timeout;
                break;

            case ERROR_REDIRECT_LOOP:
                resId = R.string.error_redirect_loop;
                break;

            case ERROR_UNSUPPORTED_SCHEME:
                resId = R.string.error_unsupported_scheme;
                break;

            case ERROR_FAILED_SSL_HANDSHAKE:
                resId = R.string.error_failed_ssl_handshake;
                break;

            case ERROR_BAD_URL:
                resId = R.string.error_bad_url;
                break;

            case ERROR_FILE:
                resId = R.string.error_file;
                break;

            case ERROR_FILE_NOT_FOUND:
                resId = R.string.error_file_not_found;
                break;

            case ERROR_TOO_MANY_REQUESTS:
                resId = R.string.error_too_many_requests;
                break;

            case ERROR_UNKNOWN:
                resId = R.string.error_unknown;
                break;

            default:
                resId = 0;
                break;
        }
        if (resId > 0) {
            view.stopLoading();
            // For example, a timeout shows the timeout message, a colon, and the platform's
            // description.
            ToastUtils.showToast(StringUtils.getString(resId) + ":" + description);
        }
    }

    /***
     * SSL证书出错时询问用户是否继续
     * @param view WebView
     * @param handler SslErrorHandler
     * @param error SslError
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        int message;
        // Only the four listed primary errors prompt the user. Any other SSL error cancels the
        // request at once.
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = R.string.error_ssl_untrusted;
                break;
            case SslError.SSL_EXPIRED:
                message = R.string.error_ssl_expired;
                break;
            case SslError.SSL_INVALID:
                message = R.string.error_ssl_invalid;
                break;
            case SslError.SSL_DATE_INVALID:
                message = R.string.error_ssl_date_invalid;
                break;
            default:
                handler.cancel();
                return;
        }
        if (message > 0) {
            // The handler gets one decision from the dialog buttons: cancel keeps the page from
            // loading, and proceed loads it despite the certificate problem.
            new AlertDialogBuilder(view.getContext())
                    .create()
                    .setMessage(message)
                    .setTitle(R.string.error_ssl_title)
                    .setDefaultCancelButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.cancel();
                        }
                    })
                    .setDefaultOkButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.proceed();
                        }
                    }).show();
        }
    }

    /***
     * 通知应用有可能要拦截一个指定url的资源并且如果拦截了返回一个web资源响应对象而不是通过WebView来加载
     *
     * @param view    加载资源的WebView
     * @param request 描述资源请求的对象
     * @return 将要展示出来的资源（如果为null就继续从网络获得）
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // No request is intercepted. Both overloads return the default, so WebView fetches the
        // resource itself.
        return super.shouldInterceptRequest(view, request);
    }

    /***
     * 通知应用有可能要拦截一个指定url的资源并且如果拦截了返回一个web资源响应对象而不是通过WebView来加载
     *
     * @param view WebView
     * @param url  资源
     * @return 将要展示出来的资源（如果为null就继续从网络获得）
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    /***
     * 给应用有给定url加载的机会。默认情况会在所有url加载后返回false
     * 否则，如果应用返回了true WebView就不会加载这个url
     *
     * @param view WebView
     * @param url  资源
     * @return 是否由应用来加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null) {
            // Any URL starting with "http", which includes https, stays in the browser. Other
            // schemes are offered to other apps as a browsable VIEW intent.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and the selector leaves the target to normal intent
                    // resolution for a browsable activity.
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.getMessage();
                }
                return true;
            } else {
                WebView.HitTestResult result = view.getHitTestResult();
                // With no hit-test result, or an unknown type (0) for the last touch, the URL
                // loads in the current view as usual.
                if (result == null || result.getType() <= 0) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // A URL that carries a percent-encoded "://", such as a query parameter
                    // holding https%3A%2F%2F followed by a host, also stays in the current view.
                    if (url.contains("%3A%2F%2F")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        // Other tapped links open in a new page from the tab manager. Returning
                        // true stops the current view from loading them too.
                        manager.addPage().loadUrl(url);
                        return true;
                    }
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /***
     * 给应用有给定url加载的机会。默认情况会在所有url加载后返回false
     * 否则，如果应用返回了true WebView就不会加载这个url
     *
     * @param view    WebView
     * @param request 请求
     * @return 是否由应用来加载
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload hands the URL string to the string overload, so both API
        // paths share one routing rule.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
