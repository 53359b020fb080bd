/*
 * Uploads a batch of footprint records as one JSON array, with the token that was current at
 * construction if a user was logged in.
 */
package com.gartador.lark.httpservice;

import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.model.Footprint;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class FootprintServiceClient extends ServiceClient {
    /**
     * The field is package-private and starts as null; the constructor always replaces it before
     * any method can use it.
     */
    FootprintApi api = null;

    public FootprintServiceClient() {
        api = createApi(FootprintApi.class, true);
    }

    public ResultCall<JsonResult> updateAll(List<Footprint> footprints) {
        Call<JsonResult> call = api.batchUpdate(footprints);
        return new ResultCall<>(call);
    }

    protected interface FootprintApi {
        @POST("rest/app/footprint/batchUpdate")
        Call<JsonResult> batchUpdate(@Body List<Footprint> footprints);
    }
}
