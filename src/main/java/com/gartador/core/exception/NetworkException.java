package com.gartador.core.exception;

/** A request to a server failed or the server answered with an error. */
public class NetworkException extends Exception {
    public NetworkException() {
        super("network error");
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
