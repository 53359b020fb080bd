/*
 * Text field with a voice icon on the left that starts speech recognition and a clear icon on the
 * right that empties the text. Recognition runs through the speech SDK's recognizer or its dialog,
 * using parameters read from the voice-language preference. Each result is parsed and stored under
 * its "sn" value, and the field text is rebuilt from all stored pieces. Icons are sized and
 * remembered in setCompoundDrawables, and the clear icon shows only while there is text, refreshed
 * by a text watcher and on focus changes.
 */
package com.gartador.core.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.gartador.core.utils.ScreenUtils;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.speech.recognition.ResultParser;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private Drawable voiceDrawable;
    private String accent;
    private SpeechRecognizer speechRecognizer;
    private RecognizerDialog recognizerDialog;
    private String engineType = "cloud";
    private boolean useDialog;
    /**
     * Keyed by each result's "sn" value in arrival order; a later result with the same key
     * replaces the earlier text in place.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();

    public VoiceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VoiceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        speechRecognizer = SpeechRecognizer.createRecognizer(getContext(), initListener);
        recognizerDialog = new RecognizerDialog(getContext(), initListener);
        updateDrawables();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText calls made by recognition and by the
                // clear icon.
                updateDrawables();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            handleResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            handleResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError speechError) {

        }
    };

    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {

        }
    };

    private void handleResult(RecognizerResult results) {
        // If reading the JSON fails, sn stays null and the text is stored under the null key,
        // which LinkedHashMap accepts.
        String text = ResultParser.parseResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resultMap.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        // The pieces are joined in insertion order with no separator: "hello" under 1 and "world"
        // under 2 give "helloworld".
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        setText(resultBuffer.toString());
        setSelection(length());
    }

    private void updateDrawables() {
        Drawable leftDrawable = voiceDrawable;
        Drawable[] drawables;
        // The right slot stays empty while there is no text, but clearDrawable itself is kept,
        // because setCompoundDrawables only stores non-null drawables.
        if (getText().toString().length() == 0) {
            drawables = new Drawable[]{leftDrawable, null, null, null};
        } else {
            drawables = new Drawable[]{leftDrawable, null, clearDrawable, null};
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 参数设置
     */
    private void setRecognizerParams() {
        accent = AppPreferences.getVoiceLanguage();
        // 清空参数
        speechRecognizer.setParameter("params", null);

        // 设置听写引擎
        speechRecognizer.setParameter("engine_type", engineType);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "json");


        // "en_us" selects English alone; any other preference value is sent as the accent for
        // Chinese recognition.
        if (accent.equals("en_us")) {
            // 设置语言
            speechRecognizer.setParameter("language", "en_us");
        } else {
            // 设置语言
            speechRecognizer.setParameter("language", "zh_cn");
            // 设置语言区域
            speechRecognizer.setParameter("accent", accent);
        }


        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter("vad_eos", "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter("asr_ptt", "0");
    }

    private void startRecognition() {
        // Clearing the map makes a new session replace the field's text instead of appending to
        // earlier results.
        resultMap.clear();
        setRecognizerParams();
        // With useDialog set, the SDK dialog collects speech and reports through dialogListener;
        // otherwise recognition runs with no UI and reports through recognizerListener, and both
        // paths end in handleResult.
        if (useDialog) {
            recognizerDialog.setListener(dialogListener);
            recognizerDialog.show();
        } else {
            speechRecognizer.startListening(recognizerListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any session in progress and closes the dialog, so neither keeps running after the
        // view leaves the window.
        speechRecognizer.cancel();
        recognizerDialog.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            // 获取控件的左右边界
            int leftEdge = 0;
            int rightEdge = getWidth();
            // Hit areas are measured from the view's raw edges, not its padding: if 28dp comes to
            // 84 pixels, a press with x below 84 starts recognition.
            if (voiceDrawable != null && x < leftEdge + voiceDrawable.getBounds().width()) {
                startRecognition();
            }

            if (clearDrawable != null && x > rightEdge - clearDrawable.getBounds().width()) {
                setText("");
                // Turning the press into a cancel keeps the base handling from treating it as the
                // start of a tap.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean isFocused, int i, Rect rect) {
        // When focused, both icons show if there is text and only the voice icon if it is empty;
        // when unfocused, only the voice icon shows.
        if (hasFocus()) {
            if (getText().toString().length() == 0)
                setCompoundDrawables(voiceDrawable, null, null, null);
            else
                setCompoundDrawables(voiceDrawable, null, clearDrawable, null);
        } else {
            setCompoundDrawables(voiceDrawable, null, null, null);
        }
        super.onFocusChanged(isFocused, i, rect);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Each drawable passed in is resized to a fixed square, 16dp on the right and 28dp on the
        // left, and remembered. This is the only place voiceDrawable and clearDrawable are
        // assigned, and null arguments leave them unchanged.
        if (right != null) {
            int width = ScreenUtils.dp2px(16.0f);
            right.setBounds(0, 0, width, width);
            clearDrawable = right;
        }
        if (left != null) {
            int width = ScreenUtils.dp2px(28.0f);
            left.setBounds(0, 0, width, width);
            voiceDrawable = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
