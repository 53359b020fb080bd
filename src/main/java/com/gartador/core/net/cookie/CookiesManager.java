/*
 * Keeps one shared instance that clears every cookie in the app's WebView cookie store.
 */
package com.gartador.core.net.cookie;

import android.webkit.CookieManager;

/** The browser's cookies: clear() removes them all (at sign-out). */
public final class CookiesManager {
    private static final CookiesManager instance = new CookiesManager();

    private CookiesManager() {
    }

    public static CookiesManager getInstance() {
        return instance;
    }

    public void clear() {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        // Flushing writes the emptied store to disk so the removal outlasts the process.
        manager.flush();
    }
}
