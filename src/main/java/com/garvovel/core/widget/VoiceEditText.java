/*
 * An EditText with a voice icon on the left and a clear icon on the right, which shows while the
 * field is focused and not empty. A touch-down within the left icon's width starts speech
 * recognition, and one within the right icon's width clears the text. Recognition results reach
 * handleResult through the listeners, which joins them in arrival order and replaces the text.
 * setCompoundDrawables sizes and remembers the icons, and updateDrawables reuses them whenever the
 * text changes.
 */
package com.garvovel.core.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import com.garvovel.core.util.DisplayUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据当前文本长度切换右侧的清除图标，点击左侧图标开始讯飞语音听写。
 */
public class VoiceEditText extends AppCompatEditText {
    /**
     * Last non-null drawables passed to setCompoundDrawables; updateDrawables and onFocusChanged
     * re-apply them.
     */
    private Drawable clearDrawable, voiceDrawable;
    private String engineType = "cloud";
    private String language;
    private SpeechRecognizer recognizer;
    private RecognizerDialog recognizerDialog;
    private boolean useDialog;
    /**
     * Recognized text keyed by each result's sn value; LinkedHashMap keeps the order in which keys
     * were first added.
     */
    private HashMap<String, String> results = new LinkedHashMap<>();

    public VoiceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public VoiceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    private void setupListeners() {
        // Sets the icons once for the initial text, then again on every text change.
        updateDrawables();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDrawables();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateDrawables() {
        // Empty text passes null on the right, which hides the clear icon while clearDrawable
        // keeps its value.
        if (getText().toString().length() == 0) {
            setCompoundDrawables(voiceDrawable, null, null, null);
        } else {
            setCompoundDrawables(voiceDrawable, null, clearDrawable, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Out of focus, only the voice icon shows.
        if (hasFocus()) {
            if (getText().toString().length() == 0) {
                setCompoundDrawables(voiceDrawable, null, null, null);
            } else {
                setCompoundDrawables(voiceDrawable, null, clearDrawable, null);
            }
        } else {
            setCompoundDrawables(voiceDrawable, null, null, null);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The x is relative to this view, so the bounds are this view's own width.
            int touchX = (int) event.getX();
            int left = 0;
            int right = getWidth();
            // Example: at density 3 the voice icon is 84 px wide, so a down with x below 84 starts
            // recognition. In a 1080 px wide view the clear icon is 48 px, so a down past 1032
            // clears the text.
            if (voiceDrawable != null && touchX < left + voiceDrawable.getBounds().width()) {
                startRecognize();
            }
            if (clearDrawable != null && touchX > right - clearDrawable.getBounds().width()) {
                // The event becomes a cancel before it reaches the superclass, so the tap is not
                // handled as a normal press.
                setText("");
                //取消本次触摸事件
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Each non-null side is resized and remembered, the right to 16 dp square and the left to
        // 28 dp; a null side leaves the remembered drawable as it was.
        if (right != null) {
            int svgSize = DisplayUtil.dpToPx(16);
            right.setBounds(0, 0, svgSize, svgSize);
            clearDrawable = right;
        }
        if (left != null) {
            int svgSize = DisplayUtil.dpToPx(28);
            left.setBounds(0, 0, svgSize, svgSize);
            voiceDrawable = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    private void startRecognize() {
        // The recognizer is created on first use and then kept.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createRecognizer(getContext(), initListener);
        }
        // Clearing the results means the next recognized text replaces what the field held.
        results.clear();
        setRecognizerParams();
        if (useDialog) {
            recognizerDialog.setListener(dialogListener);
            recognizerDialog.show();
        } else {
            recognizer.startListening(recognizerListener);
        }
    }

    private void setRecognizerParams() {
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", engineType);
        recognizer.setParameter("result_type", "json");
        // Without a language, Chinese is used with the engine's default accent.
        if ("en_us".equals(language)) {
            recognizer.setParameter("language", "en_us");
        } else {
            recognizer.setParameter("language", "zh_cn");
            recognizer.setParameter("accent", language);
        }
        recognizer.setParameter("vad_bos", "4000");
        recognizer.setParameter("vad_eos", "1000");
        recognizer.setParameter("asr_ptt", "0");
    }

    private void handleResult(RecognizerResult results) {
        // The text comes from the shared parser. sn is read separately, so a result with an sn
        // already seen replaces that entry's text in place.
        String text = com.garvovel.lark.thirdparty.speech.SpeechResultParser.parseResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives an empty string when sn is missing; if parsing fails, sn stays null,
            // which HashMap accepts as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.results.put(sn, text);
        // Example: a result with sn 1 as "hello" and then one with sn 2 as "world" give
        // "helloworld"; the cursor then moves to the end.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : this.results.keySet()) {
            resultBuffer.append(this.results.get(key));
        }
        setText(resultBuffer.toString());
        setSelection(length());
    }

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // isLast is ignored, so every partial result updates the field at once.
            handleResult(results);
        }

        @Override
        public void onError(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Dialog results take the same path as direct listening.
            handleResult(results);
        }

        @Override
        public void onError(SpeechError error) {
        }
    };
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int errorCode) {

        }
    };

}
