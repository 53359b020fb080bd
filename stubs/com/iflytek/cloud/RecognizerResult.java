/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served by Maven
 * Central. A plain stand-in: no speech service is behind it, so recognition answers its listener
 * with a SpeechError that says so.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /** The result as JSON text. */
    public String getResultString() {
        return resultString;
    }
}
