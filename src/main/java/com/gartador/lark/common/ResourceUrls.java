package com.gartador.lark.common;

import com.gartador.core.utils.FileUtils;
import com.gartador.lark.httpservice.ServiceClient;

public final class ResourceUrls {
    public static String apiUrl(String category) {
        return FileUtils.combinePath(ServiceClient.getBaseUrl(), category);
    }

    public static String appImageUrl(String image) {
        return FileUtils.combinePath("resources/images/app/", image);
    }

    public static String favoriteImageUrl(String image) {
        return FileUtils.combinePath("resources/images/favorite/", image);
    }
}
