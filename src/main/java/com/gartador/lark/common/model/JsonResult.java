package com.gartador.lark.common.model;

/**
 * The server's answer to a call: whether it succeeded, a message to show, and the data.
 */
public class JsonResult<T> {

    private boolean success;
    private String message;
    private T data;

    public JsonResult() {
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
