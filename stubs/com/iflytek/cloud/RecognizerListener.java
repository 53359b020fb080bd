/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served by Maven
 * Central. A plain stand-in: no speech service is behind it, so recognition answers its listener
 * with a SpeechError that says so.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
