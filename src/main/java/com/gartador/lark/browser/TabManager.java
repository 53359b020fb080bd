package com.gartador.lark.browser;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.gartador.lark.browser.web.WebSettingsManager;
import com.gartador.lark.browser.web.WebViewTab;

/**
 * The browser's pages: a stack (WebHistory) whose current page is shown in the browser screen's
 * container. One instance lives as long as the app, so the kept page can be shown again by a new
 * browser screen (open type 3).
 */
public class TabManager {

    private static TabManager instance;

    private final WebHistory history = new WebHistory();

    private Activity activity;
    private FrameLayout container;
    private WebChromeCallback chromeCallback;
    private PageListener pageListener;
    // A page made ahead of time by preload, taken by the next addPage
    private WebPage preloadedPage;

    private TabManager() {
    }

    public static TabManager getInstance() {
        if (instance == null) {
            synchronized (TabManager.class) {
                if (instance == null) {
                    instance = new TabManager();
                }
            }
        }
        return instance;
    }

    /**
     * Makes a page ahead of time, so the WebView engine is warm and the browser opens faster.
     */
    public static void preload(Activity activity) {
        TabManager manager = getInstance();
        if (manager.preloadedPage == null) {
            manager.preloadedPage = new WebViewTab(activity);
        }
    }

    /**
     * Binds the manager to a browser screen: pages are shown in container, page events go to callback.
     */
    public void init(Activity activity, FrameLayout container, WebChromeCallback callback) {
        this.activity = activity;
        this.container = container;
        this.chromeCallback = callback;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public WebChromeCallback getChromeCallback() {
        return chromeCallback;
    }

    /**
     * Puts a new page on top of the stack (the pages after the current one are dropped) and shows it.
     */
    public WebPage addPage() {
        WebPage page = preloadedPage;
        preloadedPage = null;
        if (page == null) {
            page = new WebViewTab(activity);
        } else {
            // made with the settings of preload's time: it takes the current ones, as a new page does
            WebSettingsManager.getInstance().attach((WebView) page.getContainer());
        }
        history.addItem(page);
        showPage(page);
        return page;
    }

    public void removeAllPages() {
        history.clear();
    }

    /** The page shown, null when there is none. */
    public WebPage getCurrentPage() {
        return history.size() == 0 ? null : history.getCurrent();
    }

    /**
     * Shows the current page in the screen set by init (open type 3).
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        WebPage page = getCurrentPage();
        if (page != null) {
            showPage(page);
        }
    }

    public boolean hasPreviousPage() {
        return history.size() > 0 && history.canGoBack();
    }

    public boolean hasNextPage() {
        return history.size() > 0 && history.canGoForward();
    }

    /**
     * Goes back in the current page's history, or else to the page below it in the stack.
     */
    public void goBack() {
        WebPage current = getCurrentPage();
        if (history.goBack()) {
            current.pause();
            showPage(history.getCurrent());
        }
    }

    /**
     * Goes forward in the current page's history, or else to the page above it in the stack.
     */
    public void goForward() {
        WebPage current = getCurrentPage();
        if (history.goForward()) {
            current.pause();
            showPage(history.getCurrent());
        }
    }

    private void showPage(WebPage page) {
        if (container != null) {
            container.removeAllViews();
            page.attachContainer(container);
        }
        page.resume();
        if (pageListener != null) {
            pageListener.onPageShown(page);
        } else if (activity != null) {
            page.attachActivity(activity);
        }
    }
}
