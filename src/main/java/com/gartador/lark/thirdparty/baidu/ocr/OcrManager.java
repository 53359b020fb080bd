/*
 * Drives photo text recognition in three steps that must run in order. initAccessToken obtains a
 * token and sets tokenReady. startCamera then opens the camera screen, which writes to a cache
 * image path. recognize sends that saved image for recognition and joins the returned lines into
 * one text. imagePath is shared state between startCamera and recognize, so calling recognize
 * before a successful startCamera passes an empty path.
 */
package com.gartador.lark.thirdparty.baidu.ocr;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.gartador.core.MyApplication;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.JsonUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;

/**
 * 拍照识字管理
 */

public class OcrManager {
    private Activity activity;
    /**
     * Only the token callbacks change this flag, and startCamera refuses to open the camera until
     * it is true.
     */
    private boolean tokenReady = false;
    private String imagePath = "";

    public OcrManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 启动相机拍照
     */
    public void startCamera(Fragment fragment) {
        if (tokenReady) {
            // The file name is fixed, so each capture overwrites the previous cache image.
            imagePath = FileUtils.getImagePath("ocr_cache.jpg");
            Intent intent = new Intent(activity, CameraActivity.class);
            intent.putExtra("outputFilePath", imagePath);
            intent.putExtra("contentType", "general");
            // The camera is started from the fragment, so its result goes to that fragment with
            // request code 106.
            fragment.startActivityForResult(intent, 106);
        }
        else {
            ToastUtils.showToast("token还未成功获取");
        }
    }

    public void initAccessToken() {
        // The error toast is posted through runOnUiThread, so it shows on the UI thread whichever
        // thread delivers the callback.
        OCR.getInstance(activity).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                tokenReady = true;
            }

            @Override
            public void onError(final OCRError error) {
                error.printStackTrace();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("licence方式获取token失败" + error.getMessage());
                    }
                });
                tokenReady = false;
            }
        }, MyApplication.getInstance().getApplicationContext());
    }

    /**
     * 识图
     */
    public void recognize(final ResultListener listener) {
        OcrRecognizer.recognize(activity, imagePath, new OcrRecognizer.RecognizeCallback() {
            @Override
            public void onResult(String ocrResultJson) {
                // Each early return here ends without calling the listener, so an empty or
                // unusable reply produces no callback at all.
                if (StringUtils.isEmpty(ocrResultJson)) {
                    return;
                }
                OcrResult result = JsonUtils.fromJson(ocrResultJson, OcrResult.class);
                if (result == null || result.getWords_result_num() <= 0) {
                    return;
                }
                // Lines are joined with newlines, and empty lines after the first are skipped. For
                // example, "a", "", "b" give "a\nb"; if the first line is empty the text starts
                // with "\n" before the next line.
                String text = result.getWords_result().get(0).getWords();
                if (StringUtils.isEmpty(text)) {
                    text = "";
                }
                for (int i = 1;i < result.getWords_result_num();i++) {
                    String lineText = result.getWords_result().get(i).getWords();
                    if (!StringUtils.isEmpty(lineText)) {
                        text += "\n" + lineText;
                    }
                }
                if (listener != null) {
                    listener.onTextRecognized(text);
                }
            }

            @Override
            public void onError(final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(message);
                    }
                });
            }
        });
    }

    public interface ResultListener {
        void onTextRecognized(String text);
    }
}
