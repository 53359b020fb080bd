/*
 * start() destroys any previous recogniser, creates a fresh one with a Listener bound to it, and
 * starts listening. It uses a free-form model, the locale tag mapped from the stored code, and the
 * partial-results flag. The Listener destroys its own recogniser after final results or an error,
 * so each start() serves one utterance. deliver() hands only the first hypothesis to the callback.
 * With partialResults true, the callback can fire several times before the final text arrives.
 */
package com.gartador.lark.speech.recognition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.gartador.core.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Voice input for the search field over Android's speech recogniser: one utterance per start(),
 * the best match handed to the result callback.
 */
public class SpeechRecognizerHelper {
    private final Activity activity;
    private final boolean partialResults;
    private final String language;
    private ResultCallback resultCallback;
    private SpeechRecognizer recognizer;

    public SpeechRecognizerHelper(Activity activity, boolean partialResults, String language) {
        this.activity = activity;
        this.partialResults = partialResults;
        this.language = language;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void start() {
        // Destroying the old recogniser first keeps two sessions from listening at once when
        // start() is called again.
        if (recognizer != null) {
            recognizer.destroy();
        }
        recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        // The Listener keeps the recogniser it was made for, so a late callback from an old
        // session destroys that one and not the one now in the field.
        recognizer.setRecognitionListener(new Listener(recognizer));
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, toLocaleTag(language));
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, partialResults);
        recognizer.startListening(intent);
    }

    /** The app keeps iFlytek accent codes; Android's recogniser takes a locale tag. */
    private static String toLocaleTag(String code) {
        if ("en_us".equals(code)) {
            return "en-US";
        }
        if ("cantonese".equals(code)) {
            return "zh-HK";
        }
        // Any other code, including null, falls back to "zh-CN"; e.g. "cantonese" gives "zh-HK"
        // and "en_us" gives "en-US".
        return "zh-CN";
    }

    private void deliver(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A missing or empty list, or an unset callback, drops the result silently.
        if (texts != null && !texts.isEmpty() && resultCallback != null) {
            resultCallback.onTextResult(texts.get(0));
        }
    }

    private class Listener implements RecognitionListener {
        private final SpeechRecognizer owner;

        Listener(SpeechRecognizer owner) {
            this.owner = owner;
        }

        @Override public void onReadyForSpeech(Bundle params) { }
        @Override public void onBeginningOfSpeech() { }
        @Override public void onRmsChanged(float rmsdB) { }
        @Override public void onBufferReceived(byte[] buffer) { }
        @Override public void onEndOfSpeech() { }
        @Override public void onEvent(int eventType, Bundle params) { }

        @Override
        public void onError(int error) {
            ToastUtils.showToast("speech recognition error " + error);
            owner.destroy();
        }

        @Override
        public void onResults(Bundle results) {
            deliver(results);
            owner.destroy();
        }

        @Override
        public void onPartialResults(Bundle partial) {
            // Partial bundles are read through the same RESULTS_RECOGNITION key in deliver, so the
            // callback gets each interim best guess.
            if (partialResults) {
                deliver(partial);
            }
        }
    }

    public interface ResultCallback {
        void onTextResult(String text);
    }
}
