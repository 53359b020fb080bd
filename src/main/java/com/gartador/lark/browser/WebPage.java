package com.gartador.lark.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * One page of the browser's page stack (implemented by web.WebViewTab). saveAsCurrentPage keeps a
 * screenshot and posts the page as the sticky CurrentPage; getTopColor is the colour of the page
 * top (-1: none); applyThemeAndScripts re-themes the page and injects its scripts; getSnapshot and
 * getThumbnail are a screenshot.
 */
public interface WebPage {

    ViewGroup getContainer();

    void reload();

    void pause();

    void destroy();

    void stopLoading();

    void goBack();

    void attachActivity(Activity activity);

    String getTitle();

    String getUrl();

    void findNext(boolean forward);

    void attachContainer(ViewGroup container);

    boolean isActive();

    void resume();

    boolean canGoBack();

    Bitmap getSnapshot();

    Bitmap getThumbnail();

    void loadUrl(String url);

    void saveAsCurrentPage();

    void findAllAsync(String text);

    void setBlockNetworkImage(boolean block);

    void goForward();

    void startAnimation(Animation animation);

    boolean canGoForward();

    void clearCacheAndHistory();

    int getTopColor(boolean fresh);

    void applyThemeAndScripts();

    /** The page's favicon, null when the page has none. */
    Bitmap getFavicon();

    /** The app's icon, for shares that need a picture when the page has no favicon. */
    Bitmap getDefaultIcon();
}
