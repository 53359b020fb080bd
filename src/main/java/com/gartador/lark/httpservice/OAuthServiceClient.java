/*
 * Handles account entry and exit against the auth endpoints: password sign-in, QQ, Weibo and
 * WeChat logins, token refresh, registration and sign-out. The API is built without login, so no
 * token is given to the interceptor; every credential, including the token to revoke, is sent in
 * URL-encoded form fields. Replies to logins and refresh hold an OAuthAccessToken inside a
 * JsonResult, and the reply to registration holds a User. These paths sit directly under the base
 * URL, not under rest/.
 */
package com.gartador.lark.httpservice;

import com.gartador.lark.common.OAuthAccessToken;
import com.gartador.lark.common.User;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.JsonResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class OAuthServiceClient extends ServiceClient {
    private OAuthApi api;

    public OAuthServiceClient() {
        api = createApi(OAuthApi.class, false);
    }

    public ResultCall<JsonResult<OAuthAccessToken>> signIn(String username, String password) {
        Call<JsonResult<OAuthAccessToken>> call = api.signIn(username, password);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult> signOut() {
        // the token as kept, expired or not: asking for a valid one would refresh it, and a failed refresh signs out
        String token = UserSession.getAccessToken();
        // The token is sent in the token form field because this client carries no token of its
        // own.
        Call<JsonResult> call = api.signOut(token);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult<OAuthAccessToken>> loginWithQq(String userId, String accessToken) {
        // The QQ user id is posted as openid, together with the QQ access token.
        Call<JsonResult<OAuthAccessToken>> call = api.loginWithQq(userId, accessToken);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult<OAuthAccessToken>> refreshToken(String username, String refreshToken) {
        // Sends the username and the refresh token as form fields; the reply is read as a
        // JsonResult holding an OAuthAccessToken.
        Call<JsonResult<OAuthAccessToken>> call = api.refreshToken(username, refreshToken);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult<User>> register(String username, String nickname, String password) {
        // The username is posted as the mobile field, next to nickname and password.
        Call<JsonResult<User>> call = api.register(username, nickname, password);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult<OAuthAccessToken>> loginWithWeibo(String userId, String accessToken) {
        // The Weibo user id is posted as uid, together with the Weibo access token.
        Call<JsonResult<OAuthAccessToken>> call = api.loginWithWeibo(userId, accessToken);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult<OAuthAccessToken>> loginWithWechat(String code) {

        // Only the WeChat authorization code is sent; the caller supplies no user id and no token.
        Call<JsonResult<OAuthAccessToken>> call = api.loginWithWechat(code);
        return new ResultCall<>(call);
    }


    protected interface OAuthApi {
        @FormUrlEncoded
        @POST("signIn")
        Call<JsonResult<OAuthAccessToken>> signIn(@Field("username") String username, @Field("password") String password);

        @FormUrlEncoded
        @POST("signOut")
        Call<JsonResult> signOut(@Field("token") String accessToken);

        @FormUrlEncoded
        @POST("qqLogin")
        Call<JsonResult<OAuthAccessToken>> loginWithQq(@Field("openid") String openId, @Field("access_token") String accessToken);

        @FormUrlEncoded
        @POST("weiboLogin")
        Call<JsonResult<OAuthAccessToken>> loginWithWeibo(@Field("uid") String userId, @Field("access_token") String accessToken);

        @FormUrlEncoded
        @POST("wxLogin")
        Call<JsonResult<OAuthAccessToken>> loginWithWechat(@Field("code") String code);

        @FormUrlEncoded
        @POST("refreshToken")
        Call<JsonResult<OAuthAccessToken>> refreshToken(@Field("username") String username, @Field("refreshToken") String refreshToken);

        @FormUrlEncoded
        @POST("register")
        Call<JsonResult<User>> register(@Field("mobile") String username, @Field("nickname") String nickname, @Field("password") String password);
    }
}
