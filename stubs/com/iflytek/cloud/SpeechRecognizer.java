/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which is not served by Maven
 * Central. A plain stand-in: no speech service is behind it, so recognition answers its listener
 * with a SpeechError that says so.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    /** A recogniser; the listener hears at once (on the main thread) that no engine is there. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(SpeechError.ERROR_NO_SERVICE);
                }
            });
        }
        return recognizer;
    }

    /** Sets a parameter; "params" with a null value clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Answers the listener with a SpeechError: there is no speech service. */
    public int startListening(final RecognizerListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SpeechError(SpeechError.ERROR_NO_SERVICE, "speech service not available"));
            }
        });
        return SpeechError.ERROR_NO_SERVICE;
    }

    /** Stops the current session: its answer that is still due is dropped. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
