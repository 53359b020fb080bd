/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served by Maven
 * Central. A plain stand-in: no speech service is behind it, so recognition answers its listener
 * with a SpeechError that says so.
 */
package com.iflytek.cloud;

public interface InitListener {
    /** code 0 when the engine is ready, else an error code. */
    void onInit(int code);
}
