package com.gartador.lark.browser;

import android.content.Context;

import com.gartador.core.MyApplication;

/**
 * Base of the WebView settings: the app-private folder the pages' geolocation database uses.
 */
public abstract class WebSettingsBase {

    /** Folder of the geolocation database. */
    protected final String geolocationDir;

    protected WebSettingsBase() {
        Context context = MyApplication.getContext();
        geolocationDir = context.getDir("geolocation", Context.MODE_PRIVATE).getPath();
    }
}
