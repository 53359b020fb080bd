/*
 * Asks the server for the latest app version without a login token and returns an unstarted
 * ResultCall whose result is the AppVersion parsed from the JSON reply.
 */
package com.gartador.lark.httpservice;

import com.gartador.lark.common.model.AppVersion;

import retrofit2.Call;
import retrofit2.http.POST;

public class AppVersionServiceClient extends ServiceClient {
    private AppVersionApi api;

    public AppVersionServiceClient() {
        api = createApi(AppVersionApi.class, false);
    }

    public ResultCall<AppVersion> getLastVersion() {
        Call<AppVersion> call = api.getLastVersion();
        return new ResultCall<>(call);
    }

    protected interface AppVersionApi {
        @POST("rest/open/appVersion/getLastVersion")
        Call<AppVersion> getLastVersion();
    }
}
