/*
 * Manages the signed-in user's account: it loads the profile, changes the password and saves
 * profile edits. Login is required, and the token is read once in the constructor, so an instance
 * made before sign-in holds no token.
 */
package com.gartador.lark.httpservice;

import com.gartador.lark.common.User;
import com.gartador.lark.common.model.JsonResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class UserServiceClient extends ServiceClient {
    private UserApi api;

    public UserServiceClient() {
        api = createApi(UserApi.class, true);
    }

    public ResultCall<JsonResult> changePassword(String oldPassword, String newPassword) {
        // The old password is sent as the form field password and the new one as newPassword.
        Call<JsonResult> call = api.changePassword(oldPassword, newPassword);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult<User>> loadUserInfo() {
        Call<JsonResult<User>> call = api.loadUserInfo();
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult> updateUser(User user) {
        // The whole User is posted as JSON; the reply is a JsonResult with no typed data.
        Call<JsonResult> call = api.updateUser(user);
        return new ResultCall<>(call);
    }

    protected interface UserApi {
        @POST("rest/system/userInfo/loadUserInfo")
        Call<JsonResult<User>> loadUserInfo();

        @FormUrlEncoded
        @POST("rest/system/userInfo/changePassword")
        Call<JsonResult> changePassword(@Field("password") String oldPassword, @Field("newPassword") String newPassword);

        @POST("rest/system/usrInfo/updateUser")
        Call<JsonResult> updateUser(@Body User user);
    }
}
