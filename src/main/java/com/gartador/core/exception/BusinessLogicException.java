package com.gartador.core.exception;

/**
 * A rule of the app refused an operation (e.g. a title that already exists); the message is
 * meant for the user.
 */
public class BusinessLogicException extends RuntimeException {
    public BusinessLogicException(String message) {
        super(message);
    }
}
