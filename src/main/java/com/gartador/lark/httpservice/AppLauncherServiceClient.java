/*
 * Sends app launcher records to the server and pulls back the ones changed since a given time,
 * with each call wrapped in a ResultCall for the caller to run. The API is built with login
 * required, so the access token that is valid when this client is constructed goes with every
 * request.
 */
package com.gartador.lark.httpservice;

import com.gartador.core.utils.DateUtils;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.model.AppLauncher;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AppLauncherServiceClient extends ServiceClient {
    private AppLauncherApi api;

    public AppLauncherServiceClient() {
        api = createApi(AppLauncherApi.class, true);
    }

    public ResultCall<JsonResult> updateAll(List<AppLauncher> launchers) {
        // The whole list is sent as one JSON array body in a single request.
        Call<JsonResult> call = api.batchUpdate(launchers);
        return new ResultCall<>(call);
    }

    public ResultCall<List<AppLauncher>> loadSince(Date startTime) {
        // The start time is sent as the form field startUpdateTime, in the text form that
        // DateUtils.formatDateTime produces.
        String startUpdateTime = DateUtils.formatDateTime(startTime);
        Call<List<AppLauncher>> call = api.load(startUpdateTime);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult> update(AppLauncher launcher) {
        Call<JsonResult> call = api.update(launcher);
        return new ResultCall<>(call);
    }

    protected interface AppLauncherApi {
        @POST("rest/app/appLancher/batchUpdate")
        Call<JsonResult> batchUpdate(@Body List<AppLauncher> launchers);

        @FormUrlEncoded
        @POST("rest/app/appLancher/load")
        Call<List<AppLauncher>> load(@Field("startUpdateTime") String startTime);

        @POST("rest/app/appLancher/update")
        Call<JsonResult> update(@Body AppLauncher launcher);
    }
}
