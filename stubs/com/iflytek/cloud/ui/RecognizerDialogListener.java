/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served by Maven
 * Central. A plain stand-in: no speech service is behind it, so recognition answers its listener
 * with a SpeechError that says so.
 */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
