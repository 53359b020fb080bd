/*
 * Stand-in for the Baidu OCR SDK's OnResultListener (the SDK is not served by Maven Central):
 * the answer of an OCR call, a result or an OCRError.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
