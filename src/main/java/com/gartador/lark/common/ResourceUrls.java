package com.gartador.lark.common;

import com.gartador.core.MyApplication;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.StringUtils;

/** Addresses on the app's backend. */
public final class ResourceUrls {
    /** Preference key of the one setting that points the app's servers at another address. */
    public static final String BACKEND_URL_KEY = "backend_url";

    /**
     * The server address the code gives, or, when the preference {@link #BACKEND_URL_KEY} is set,
     * that address instead (API, server images, APK downloads and the dictionary all go there).
     */
    public static String serverUrl(String givenUrl) {
        String url = MyApplication.getInstance().getPreferences().getString(BACKEND_URL_KEY, null);
        if (StringUtils.isBlank(url)) {
            return givenUrl;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public static String apiUrl(String category) {
        return FileUtils.joinPaths(serverUrl("https://espapi.app.example/"), category);
    }

    public static String appImageUrl(String image) {
        return FileUtils.joinPaths("resources/images/app/", image);
    }

    public static String favoriteImageUrl(String image) {
        return FileUtils.joinPaths("resources/images/favorite/", image);
    }
}
