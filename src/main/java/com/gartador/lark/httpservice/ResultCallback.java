/*
 * Receives either the parsed response body or a Throwable for a queued ResultCall.
 */
package com.gartador.lark.httpservice;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable t);
}
