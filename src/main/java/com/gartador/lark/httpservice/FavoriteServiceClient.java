/*
 * Covers Favorite records in the same way as the other sync clients: a batch upload, a single
 * update and a load keyed on a start time. The token is fixed at construction, so after a sign-in
 * or a token refresh only a newly built client will send the new token.
 */
package com.gartador.lark.httpservice;

import com.gartador.core.utils.DateUtils;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.model.Favorite;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class FavoriteServiceClient extends ServiceClient {
    private FavoriteApi api;

    public FavoriteServiceClient() {
        api = createApi(FavoriteApi.class, true);
    }

    public ResultCall<JsonResult> updateAll(List<Favorite> favorites) {
        Call<JsonResult> call = api.batchUpdate(favorites);
        return new ResultCall<>(call);
    }

    public ResultCall<List<Favorite>> loadSince(Date startTime) {
        // The date is formatted by DateUtils.formatDateTime and sent as the startUpdateTime form
        // field; the reply is parsed straight into a list of Favorite.
        String startUpdateTime = DateUtils.formatDateTime(startTime);
        Call<List<Favorite>> call = api.load(startUpdateTime);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult> update(Favorite favorite) {
        Call<JsonResult> call = api.update(favorite);
        return new ResultCall<>(call);
    }

    protected interface FavoriteApi {
        @POST("rest/app/favorite/batchUpdate")
        Call<JsonResult> batchUpdate(@Body List<Favorite> favorites);

        @FormUrlEncoded
        @POST("rest/app/favorite/load")
        Call<List<Favorite>> load(@Field("startUpdateTime") String startTime);

        @POST("rest/app/favorite/update")
        Call<JsonResult> update(@Body Favorite favorite);
    }
}
