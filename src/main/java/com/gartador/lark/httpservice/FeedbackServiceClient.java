/*
 * Submits user feedback and a contact string without login.
 */
package com.gartador.lark.httpservice;

import com.gartador.lark.common.model.JsonResult;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FeedbackServiceClient extends ServiceClient {
    private FeedbackApi api;

    public FeedbackServiceClient() {
        api = createApi(FeedbackApi.class, false);
    }

    public ResultCall<JsonResult> submit(String content, String contact) {
        // Both values are sent as URL query parameters on a POST with no body, so Retrofit
        // URL-encodes them and long feedback makes the URL longer.
        Call<JsonResult> call = api.submit(content, contact);
        return new ResultCall<>(call);
    }

    protected interface FeedbackApi {
        @POST("rest/open/feedback/submit")
        Call<JsonResult> submit(@Query("content") String content, @Query("contact") String contact);
    }
}
