package com.gartador.lark.speech.playback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.garvovel.lark.R;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;

import java.util.Locale;

/**
 * Reads a text aloud with Android's TextToSpeech, in a small dialog with play, pause and stop.
 * The text is spoken as soon as the speech engine is ready; pause stops the voice and play starts
 * the text again; stop (or closing the dialog) ends the speech and frees the engine.
 */
public class SpeechControlDialog implements TextToSpeech.OnInitListener {
    private static final String UTTERANCE_ID = "lark_speech";

    private final Activity activity;
    private final Dialog dialog;
    private TextToSpeech textToSpeech;
    private boolean ready = false;
    private String text;

    public SpeechControlDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_speech_control);
        dialog.setTitle(R.string.share_menu_speech);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                release();
            }
        });
        dialog.findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak(text);
            }
        });
        dialog.findViewById(R.id.btn_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                }
            }
        });
        dialog.findViewById(R.id.btn_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textToSpeech = new TextToSpeech(activity, this);
    }

    public SpeechControlDialog show() {
        dialog.show();
        return this;
    }

    /** Speaks the text now, or as soon as the engine is ready. */
    public SpeechControlDialog speak(String text) {
        this.text = text;
        if (ready && !StringUtils.isEmpty(text)) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
        }
        return this;
    }

    @Override
    public void onInit(int status) {
        if (textToSpeech == null) {
            return;
        }
        if (status != TextToSpeech.SUCCESS) {
            ToastUtils.showToast(activity, R.string.speech_unavailable);
            dialog.dismiss();
            return;
        }
        textToSpeech.setLanguage(StringUtils.isEnglish(text) ? Locale.ENGLISH : Locale.CHINESE);
        ready = true;
        speak(text);
    }

    private void release() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        ready = false;
    }
}
