/*
 * Fetches the setting items of one category from the server as a plain list, with the login token
 * attached if one was valid at construction.
 */
package com.gartador.lark.httpservice;

import com.gartador.lark.model.SettingItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description:设置Service客户端
 */
public class SettingItemServiceClient extends ServiceClient {
    private SettingItemApi api;

    /** Instantiates a new Setting item service client. */
    public SettingItemServiceClient() {
        api = createApi(SettingItemApi.class,true);
    }

    public ResultCall<List<SettingItem>> listByCategory(String categoryCode){
        // categoryCode is sent as a URL query parameter on a POST with no body.
        Call<List<SettingItem>> call=api.listByCategory(categoryCode);
        return new ResultCall<>(call);
    }

    protected interface SettingItemApi {
        @POST("rest/open/settingItem/listByCategory")
        public Call<List<SettingItem>> listByCategory(@Query("categoryCode") String categoryCode);
    }
}
