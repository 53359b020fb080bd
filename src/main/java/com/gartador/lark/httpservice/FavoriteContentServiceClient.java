/*
 * Uploads favorite content records one at a time or as a batch, and downloads the records updated
 * after a given date. Requests carry the token that was valid when the client was built, if a user
 * was logged in at that point; an instance made before login holds no token.
 */
package com.gartador.lark.httpservice;

import com.gartador.core.utils.DateUtils;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.model.FavoriteContent;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class FavoriteContentServiceClient extends ServiceClient {
    private FavoriteContentApi api;

    public FavoriteContentServiceClient() {
        api = createApi(FavoriteContentApi.class, true);
    }

    public ResultCall<JsonResult> updateAll(List<FavoriteContent> contents) {
        // One request carries the whole list, and a single JsonResult comes back for it.
        Call<JsonResult> call = api.batchUpdate(contents);
        return new ResultCall<>(call);
    }

    public ResultCall<List<FavoriteContent>> loadSince(Date date) {
        // The date is converted to text by DateUtils.formatDateTime and posted as a URL-encoded
        // form field, not as JSON.
        String startUpdateTime = DateUtils.formatDateTime(date);
        Call<List<FavoriteContent>> call = api.load(startUpdateTime);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult> update(FavoriteContent content) {
        Call<JsonResult> call = api.update(content);
        return new ResultCall<>(call);
    }

    protected interface FavoriteContentApi {
        @POST("rest/app/favoriteContent/batchUpdate")
        Call<JsonResult> batchUpdate(@Body List<FavoriteContent> list);

        @FormUrlEncoded
        @POST("rest/app/favoriteContent/load")
        Call<List<FavoriteContent>> load(@Field("startUpdateTime") String startUpdateTime);

        @POST("rest/app/favoriteContent/update")
        Call<JsonResult> update(@Body FavoriteContent content);
    }
}
