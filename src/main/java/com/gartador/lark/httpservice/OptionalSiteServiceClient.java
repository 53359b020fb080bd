/*
 * Browses optional sites: it searches by category and keyword, lists pages by recommend level,
 * loads one site by id and raises a site's download count. Every request is a URL-encoded form
 * POST. The API is built with login required, so a logged-in user's token is attached even though
 * the paths are under rest/open. The paged lists pass pageIndex to the server exactly as it is
 * given.
 */
package com.gartador.lark.httpservice;

import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.model.OptionalSite;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class OptionalSiteServiceClient extends ServiceClient {
    private OptionalSiteApi api;

    public OptionalSiteServiceClient() {
        api = createApi(OptionalSiteApi.class, true);
    }

    public ResultCall<JsonResult> increaseDownloadTimes(long id) {
        // The id is sent under the field name siteId, while load sends it as id.
        Call<JsonResult> call = api.increaseDownloadTimes(id);
        return new ResultCall<>(call);
    }

    public ResultCall<List<OptionalSite>> listByRecommendLevel(int recommendLevel, int pageIndex) {
        Call<List<OptionalSite>> call = api.listByRecommendLevel(recommendLevel, pageIndex);
        return new ResultCall<>(call);
    }

    public ResultCall<OptionalSite> load(long id) {
        Call<OptionalSite> call = api.load(id);
        return new ResultCall<>(call);
    }

    public ResultCall<List<OptionalSite>> search(String category, String key, int pageIndex) {
        // All three arguments are sent as form fields; the reply is parsed directly as a list,
        // with no JsonResult wrapper.
        Call<List<OptionalSite>> call = api.search(category, key, pageIndex);
        return new ResultCall<>(call);
    }

    protected interface OptionalSiteApi {
        @FormUrlEncoded
        @POST("rest/open/optionalSite/search")
        Call<List<OptionalSite>> search(@Field("category") String category, @Field("key") String key,
                                        @Field("pageIndex") int pageIndex);

        @FormUrlEncoded
        @POST("rest/open/optionalSite/increaseDownloadTimes")
        Call<JsonResult> increaseDownloadTimes(@Field("siteId") long siteId);

        @FormUrlEncoded
        @POST("rest/open/optionalSite/listByRecommendLevel")
        Call<List<OptionalSite>> listByRecommendLevel(@Field("recommendLevel") int recommendLevel, @Field("pageIndex") int pageIndex);

        @FormUrlEncoded
        @POST("rest/open/optionalSite/load")
        Call<OptionalSite> load(@Field("id") long id);
    }
}
