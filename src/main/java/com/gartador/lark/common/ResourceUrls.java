package com.gartador.lark.common;

import com.garvovel.lark.R;
import com.gartador.core.MyApplication;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.StringUtils;

/** Addresses on the app's backend. */
public final class ResourceUrls {
    /** Preference key of the backend address; when unset, the string resource backend_url applies. */
    public static final String BACKEND_URL_KEY = "backend_url";

    /**
     * The one setting naming the app's backend (API, server images and APK downloads):
     * the preference {@link #BACKEND_URL_KEY}, else the string resource backend_url.
     */
    public static String baseUrl() {
        MyApplication app = MyApplication.getInstance();
        String url = app.getPreferences().getString(BACKEND_URL_KEY, null);
        if (StringUtils.isBlank(url)) {
            url = app.getString(R.string.backend_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String apiUrl(String category) {
        return FileUtils.joinPaths(baseUrl(), category);
    }

    public static String appImageUrl(String image) {
        return FileUtils.joinPaths("resources/images/app/", image);
    }

    public static String favoriteImageUrl(String image) {
        return FileUtils.joinPaths("resources/images/favorite/", image);
    }
}
