/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served by Maven
 * Central. A plain stand-in: no speech service is behind it, so recognition answers its listener
 * with a SpeechError that says so.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** The code of every error of this stand-in: no speech service. */
    public static final int ERROR_NO_SERVICE = 20001;
    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
    }
}
