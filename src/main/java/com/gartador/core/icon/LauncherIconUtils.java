package com.gartador.core.icon;

import android.net.Uri;

import com.gartador.lark.common.ResourceUrls;

import java.util.regex.Pattern;

/**
 * Icons of the launcher's sites: tells a web address from search words and names the icon
 * file of a site after its host.
 */
public final class LauncherIconUtils {
    private static final Pattern URL = Pattern.compile(
            "^((https?|ftp)://)?([\\w-]+\\.)+[a-zA-Z]{2,}(:\\d+)?([/?#]\\S*)?$|^(https?|ftp)://\\S+$");

    /** True for a web address ("http://a.b/c", "www.example.com"), false for search words. */
    public static boolean isUrl(String text) {
        return text != null && URL.matcher(text.trim()).matches();
    }

    /** The icon file name of the site, from its host: "https://www.baidu.com/" -> "www.baidu.com.png". */
    public static String getIconName(String url) {
        String address = url.contains("://") ? url : "http://" + url;
        String host = Uri.parse(address).getHost();
        if (host == null || host.isEmpty()) {
            host = url.replaceAll("[^\\w.-]", "_");
        }
        return host.toLowerCase() + ".png";
    }

    /** The server path of the site's icon: "resources/images/app/<icon name>". */
    public static String getIconPath(String url) {
        return ResourceUrls.appImageUrl(getIconName(url));
    }
}
