/*
 * Wraps the OCR SDK's basic general recognition for one image file, with text direction detection
 * turned on, and reports through a single callback method. On success the receiver gets the raw
 * JSON of the reply. On an SDK error it gets the error message through onError.
 */
package com.gartador.lark.thirdparty.baidu.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;

public class OcrRecognizer {
    public interface RecognizeCallback {
        void onResult(String ocrResultJson);

        void onError(String message);
    }
    public static void recognize(Context context, String filePath, final RecognizeCallback callback) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);         // 文字方向检测
        param.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {
                    sb.append(wordSimple.getWords()).append("\n");
                }
                // Only the raw JSON is passed on; parsing it is left to the receiver.
                callback.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                callback.onError(error.getMessage());
            }
        });

    }
}
