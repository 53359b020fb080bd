/*
 * Uploads an ImageInfo as a JSON body to the picture endpoint and returns the unstarted call; the
 * token that was valid at construction is attached if a user was logged in then.
 */
package com.gartador.lark.httpservice;

import com.gartador.lark.common.model.ImageInfo;
import com.gartador.lark.common.model.JsonResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class PictureServiceClient extends ServiceClient {
    private PictureApi api;

    public PictureServiceClient() {
        api = createApi(PictureApi.class, true);
    }

    public ResultCall<JsonResult> upload(ImageInfo imageInfo) {
        Call<JsonResult> call = api.upload(imageInfo);
        return new ResultCall<>(call);
    }

    protected interface PictureApi {
        @POST("rest/open/picture/upload")
        Call<JsonResult> upload(@Body ImageInfo info);
    }
}
