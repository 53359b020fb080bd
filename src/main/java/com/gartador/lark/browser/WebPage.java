package com.gartador.lark.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * One page of the browser's page stack (implemented by web.WebViewTab). Several names do not say
 * what the implementation does; callers and WebViewTab use them alike:
 * pause = reload, resume = pause the page, onShow = resume it, reload = keep the page (snapshot and
 * sticky CurrentPage), setNightMode(forward) = find next, evaluateScript(text) = find all,
 * setDesktopMode(block) = block network images, clearHistory = go forward, isLoading = can go
 * forward, onHide = clear cache and history, getScrollRange = colour of the page top (-1: none),
 * saveState = re-theme and inject the page scripts, getSnapshot = favicon, getThumbnail = screenshot.
 */
public interface WebPage {

    ViewGroup getContainer();

    void pause();

    void resume();

    void destroy();

    void stopLoading();

    void goBack();

    void attachActivity(Activity activity);

    String getTitle();

    String getUrl();

    void setNightMode(boolean nightMode);

    void attachContainer(ViewGroup container);

    boolean isActive();

    void onShow();

    boolean canGoBack();

    Bitmap getSnapshot();

    Bitmap getThumbnail();

    void loadUrl(String url);

    void reload();

    void evaluateScript(String script);

    void setDesktopMode(boolean desktop);

    void clearHistory();

    void startAnimation(Animation animation);

    boolean isLoading();

    void onHide();

    int getScrollRange(boolean fresh);

    void saveState();

    /** The page's favicon, null when the page has none. */
    Bitmap getFavicon();

    /** The app's icon, for shares that need a picture when the page has no favicon. */
    Bitmap getDefaultIcon();
}
