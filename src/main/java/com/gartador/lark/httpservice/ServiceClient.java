/*
 * Base class for the HTTP clients: each subclass calls createApi in its constructor to get a
 * Retrofit proxy for its API interface. Each proxy gets its own OkHttp client, a Jackson converter
 * that uses the shared mapper, and an executor that posts callbacks to the main looper. When login
 * is required, the access token is read once at creation and stored in the interceptor, so a proxy
 * never picks up a later token.
 */
package com.gartador.lark.httpservice;

import android.os.Handler;
import android.os.Looper;

import com.gartador.core.utils.JsonUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.ResourceUrls;
import com.gartador.lark.common.UserSession;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ServiceClient {
    // Callbacks run on the main thread, as Retrofit does on a device, also where it cannot tell it runs on Android.
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * The string is passed through ResourceUrls.serverUrl before it is used as the Retrofit base
     * URL; endpoint paths are resolved relative to it.
     */
    private String baseUrl = "https://api.app-service.example/";

    protected <T> T createApi(Class<T> apiServiceClass, boolean requireLogin) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        String bearerAccessToken = null;
        // Without login, or with no user logged in, the token stays null and the interceptor is
        // given null.
        if (requireLogin && UserSession.isLoggedIn()) {
            bearerAccessToken = UserSession.getValidAccessToken();
        }
        httpBuilder.addInterceptor(new AuthHeaderInterceptor(bearerAccessToken));

        OkHttpClient httpClient = httpBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ResourceUrls.serverUrl(baseUrl))
                .client(httpClient)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapper()))
                .build();

        return retrofit.create(apiServiceClass);
    }

    protected <T> T createApiForUrl(String url,Class<T> apiServiceClass) {
        // Unlike createApi, this adds no interceptor, so requests get neither the Accept header
        // nor an Authorization header.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        OkHttpClient httpClient = httpBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ResourceUrls.serverUrl(url))
                .client(httpClient)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapper()))
                .build();

        return retrofit.create(apiServiceClass);
    }

    /**
     * Sets the Accept header on every request and, when the token is not blank, a bearer
     * Authorization header as well.
     */
    private class AuthHeaderInterceptor implements Interceptor {
        private String token;

        public AuthHeaderInterceptor(String token) {
            this.token = token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder().header("Accept", "application/json")
                    .method(original.method(), original.body());

            // The value has the form "Bearer <token>"; header() replaces any Authorization header
            // the request already had.
            if (!StringUtils.isBlank(token))
                requestBuilder.header("Authorization", "Bearer " + token);
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }
}
