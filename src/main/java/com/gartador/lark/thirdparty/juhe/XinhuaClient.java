/*
 * Builds a Retrofit call that looks up one word on a fixed host, passing an app key and asking for
 * a JSON reply. It wraps that call in a ResultCall. The request is not executed here; the caller
 * runs it through the returned ResultCall.
 */
package com.gartador.lark.thirdparty.juhe;

import com.gartador.lark.httpservice.ResultCall;
import com.gartador.lark.httpservice.ServiceClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class XinhuaClient extends ServiceClient {
    public XinhuaClient() {
        super();
    }

    public ResultCall<XinhuaReponseBody> queryWord(String word) {
        String host = "http://v.juhe.cn";
        XinhuaApi api = createApiForUrl(host, XinhuaApi.class);
        String key = "YOUR_JUHE_APP_KEY";
        // This is sent as GET /xhzd/query with key, word and dtype=json as query parameters, which
        // Retrofit URL-encodes.
        Call<XinhuaReponseBody> call = api.query(key, word, "json");
        return new ResultCall<>(call);
    }


    private interface XinhuaApi {
        @GET("/xhzd/query")
        Call<XinhuaReponseBody> query(@Query("key") String key, @Query("word") String word, @Query("dtype") String dtype);
    }
}
