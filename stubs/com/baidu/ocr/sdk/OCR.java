/*
 * Stand-in for the Baidu OCR SDK's OCR entry class (the SDK is not served by Maven Central). It is
 * plain: no OCR service is there, so getting a token and recognising an image both answer their
 * listener with an OCRError that says so.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

public class OCR {
    /** The error code of every answer: no OCR service is there. */
    public static final int ERROR_NO_SERVICE = 283505;

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    private static OCRError noService() {
        return new OCRError(ERROR_NO_SERVICE, "no OCR service is available");
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(noService());
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        listener.onError(noService());
    }
}
