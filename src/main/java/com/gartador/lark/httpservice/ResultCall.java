/*
 * Wraps a Retrofit call and turns its outcome into a ResultCallback: the body on a 2xx reply, and
 * a NetworkException otherwise. Callbacks arrive on the main thread because ServiceClient sets a
 * main-looper executor. execute is the blocking alternative and returns only the body.
 */
package com.gartador.lark.httpservice;

import com.garvovel.lark.R;
import com.gartador.core.exception.CrashHandler;
import com.gartador.core.exception.NetworkException;
import com.gartador.core.utils.ResourceHelper;

import java.io.IOException;
import java.net.ConnectException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCall<T> {
    private static final String TAG = "m";
    private Call<T> call;

    public ResultCall(Call<T> call) {
        this.call = call;
    }

    @Override
    public ResultCall<T> clone() {
        // A Retrofit call can run only once, so a retry needs this fresh copy of the same request.
        return new ResultCall<>(call.clone());
    }

    public void enqueue(final ResultCallback<T> callback) {
        Callback<T> cb = new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // With a null callback the reply is ignored entirely.
                if (callback != null) {
                    if (response == null) {
                        Throwable throwable = new NetworkException();
                        callback.onFailure(throwable);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        // Read out the error body
                        try {
                            response.errorBody().string();
                        } catch (IOException exIO) {
                            exIO.printStackTrace();
                        }

                        String errorMsg;
                        // A 404 becomes the localized server-not-reachable message. Any other
                        // error code is passed to CrashHandler with the raw response text, and the
                        // caller then gets a NetworkException with an empty message.
                        if (response.code() == 404) {
                            errorMsg = ResourceHelper.getInstance().getString(R.string.error_server_not_access);
                        } else {
                            NetworkException exception = new NetworkException(response.raw().toString());
                            CrashHandler.getInstance().handleException(exception);
                            errorMsg = "";
                        }
                        callback.onFailure(new NetworkException(errorMsg));
                        return;
                    }

                    callback.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                t.printStackTrace();
                String errorMsg = t.getMessage();
                // A refused connection gets the same localized message as a 404; other failures
                // keep their own message, and the original throwable is kept as the cause.
                if (t instanceof ConnectException) {
                    errorMsg = ResourceHelper.getInstance().getString(R.string.error_server_not_access);
                }

                if (callback != null) {
                    callback.onFailure(new NetworkException(errorMsg, t));
                }
            }
        };

        call.enqueue(cb);
    }

    public T execute() throws IOException {
        // This blocks the calling thread; a non-2xx reply gives a null body, and I/O failures are
        // thrown to the caller.
        Response<T> r = call.execute();
        return r.body();
    }
}
