/*
 * Pushes notebook changes to the server, one at a time or as a list, and loads the notebooks
 * updated since a given time. The API is created with login required, so when a user is logged in
 * the valid access token is fetched once and handed to the interceptor for every request.
 */
package com.gartador.lark.httpservice;

import com.gartador.core.utils.DateUtils;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.model.Notebook;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class NotebookServiceClient extends ServiceClient {
    private NotebookApi api;

    public NotebookServiceClient() {
        api = createApi(NotebookApi.class, true);
    }

    public ResultCall<JsonResult> updateAll(List<Notebook> notebooks) {
        Call<JsonResult> call = api.batchUpdate(notebooks);
        return new ResultCall<>(call);
    }

    public ResultCall<List<Notebook>> loadSince(Date startTime) {
        // The Date becomes the startUpdateTime form field through DateUtils.formatDateTime; the
        // response body is mapped to a List of Notebook.
        String startUpdateTime = DateUtils.formatDateTime(startTime);
        Call<List<Notebook>> call = api.load(startUpdateTime);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult> update(Notebook notebook) {
        Call<JsonResult> call = api.update(notebook);
        return new ResultCall<>(call);
    }

    protected interface NotebookApi {
        @POST("rest/app/notebook/batchUpdate")
        Call<JsonResult> batchUpdate(@Body List<Notebook> notebooks);

        @FormUrlEncoded
        @POST("rest/app/notebook/load")
        Call<List<Notebook>> load(@Field("startUpdateTime") String startTime);

        @POST("rest/app/notebook/update")
        Call<JsonResult> update(@Body Notebook notebook);
    }
}
