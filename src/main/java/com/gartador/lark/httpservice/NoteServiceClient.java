/*
 * Syncs notes with the server: it pushes one note or a list of notes, and it pulls the notes
 * changed since a given time. Each method only builds the Retrofit call; nothing is sent over the
 * network until the returned ResultCall is enqueued or executed.
 */
package com.gartador.lark.httpservice;

import com.gartador.core.utils.DateUtils;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.model.Note;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class NoteServiceClient extends ServiceClient {
    private NoteApi api;

    public NoteServiceClient() {
        // Login is required here, but the token is read only once, at this point; every call made
        // with this instance keeps that same string, even after the token expires.
        api = createApi(NoteApi.class, true);
    }

    public ResultCall<JsonResult> updateAll(List<Note> notes) {
        Call<JsonResult> call = api.batchUpdate(notes);
        return new ResultCall<>(call);
    }

    public ResultCall<List<Note>> loadSince(Date startTime) {
        String startUpdateTime = DateUtils.formatDateTime(startTime);
        Call<List<Note>> call = api.load(startUpdateTime);
        return new ResultCall<>(call);
    }

    public ResultCall<JsonResult> update(Note note) {
        Call<JsonResult> call = api.update(note);
        return new ResultCall<>(call);
    }

    protected interface NoteApi {
        @POST("rest/app/note/batchUpdate")
        Call<JsonResult> batchUpdate(@Body List<Note> notes);

        @FormUrlEncoded
        @POST("rest/app/note/load")
        Call<List<Note>> load(@Field("startUpdateTime") String startTime);

        @POST("rest/app/note/update")
        Call<JsonResult> update(@Body Note note);
    }
}
