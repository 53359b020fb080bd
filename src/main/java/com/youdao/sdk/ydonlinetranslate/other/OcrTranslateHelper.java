/*
 * Sends an OCR translation request and reports the outcome to a listener. translateOcr builds the
 * query from the parameters, encrypts it through AppInfo into two parts sent as "s" and "et",
 * picks the host by the international flag, and sends the request with the parameters' timeout.
 * The callback parses the response and runs it through OcrResultProcessor. It then passes either
 * the result with the original input and type, or a mapped error code. Any HTTP failure becomes
 * HTTP_REQUEST_ERROR.
 */
package com.youdao.sdk.ydonlinetranslate.other;

import android.content.Context;

import com.youdao.sdk.app.AppInfo;
import com.youdao.sdk.app.FolderView;
import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult;
import com.youdao.sdk.ydonlinetranslate.OcrTranslateListener;
import com.youdao.sdk.ydonlinetranslate.OcrTranslateParameters;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import core.common.lib.util.Logger;
import core.common.lib.util.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class OcrTranslateHelper {
    /**
     * Tries the shared ErrorCodeMapper first, and checks the OCR codes 5001 to 5006, 5201, 5301,
     * 5411 and 5412 only when that mapping gives UN_SPECIFIC_ERROR. For example, 5004 becomes
     * TRANS_QUERY_IMAGE_TOO_LARGE, while any other unmatched code stays UN_SPECIFIC_ERROR.
     */
    private static TranslateErrorCode mapErrorCode(int errorCode) {
        TranslateErrorCode code =
                ErrorCodeMapper.map(errorCode);
        if (code != TranslateErrorCode.UN_SPECIFIC_ERROR) {
            return code;
        }
        // OCR-specific codes not covered by the common mapping
        if (errorCode == 5001) {
            code = TranslateErrorCode.TRANS_UNSUPPORT_OCRTYPE;
        } else if (errorCode == 5002) {
            code = TranslateErrorCode.TRANS_UNSUPPORT_OCR_IMG_TYPE;
        } else if (errorCode == 5003) {
            code = TranslateErrorCode.TRANS_UNSUPPORT_OCR_LANG_TYPE;
        } else if (errorCode == 5004) {
            code = TranslateErrorCode.TRANS_QUERY_IMAGE_TOO_LARGE;
        } else if (errorCode == 5005) {
            code = TranslateErrorCode.TRANS_UNSUPPORT_OCR_IMG_FILE;
        } else if (errorCode == 5006) {
            code = TranslateErrorCode.TRANS_EMPTY_IMG_FILE;
        } else if (errorCode == 5201) {
            code = TranslateErrorCode.TRANS_IMG_DECRYPT_ERROR;
        } else if (errorCode == 5301) {
            code = TranslateErrorCode.TRANS_OCR_PARA_QUERY_FAILED;
        } else if (errorCode == 5411) {
            code = TranslateErrorCode.TRANS_OCR_MAX_QUERY_COUNT_ERROR;
        } else if (errorCode == 5412) {
            code = TranslateErrorCode.TRANS_OCR_MAX_QUERY_SIZE_ERROR;
        }

        return code;
    }

    public static void translateOcr(final String s,
                                    final OcrTranslateListener listener,
                                    OcrTranslateParameters parameter,
                                    Context context,
                                    final String type) {
        Map<String, String> params = new HashMap<String, String>();
        String query = parameter.paramString(context, s);
        // The query goes out only in encrypted form: element 0 is sent as "s" and element 1 as
        // "et", and the raw query string is not added to params.
        String[] signature = AppInfo.encryptParams(query);
        params.put("s", signature[0]);
        params.put("et", signature[1]);
        String host = FolderView.isInternational() ? "https://inter.youdao.com" : "https://openapi.youdao.com";
        String url = host + "/ocrtransopenapi";
        HttpRequest.sendRequest(url, params, new HttpRequest.ResultCallback() {
            @Override
            public void onResult(String result) {
                // With no listener, the response is dropped without being parsed.
                if (listener != null) {
                     OCRTranslateResult ocrTranslateResult =
                             new OCRTranslateResult(result);
                     // Processing runs before the success check, so both branches see the
                     // processed result.
                     OcrResultProcessor.process(ocrTranslateResult);
                    if (ocrTranslateResult.success()) {
                        listener.onResult(ocrTranslateResult, s, type);
                    } else {
                        int errorCode = ocrTranslateResult.getErrorCode();
                        listener.onError(OcrTranslateHelper.mapErrorCode(errorCode), type);
                    }
                }
            }

            @Override
            public void onError(HttpErrorCode errorCode) {
                Logger.e("recogniz voice  http error:" + errorCode.name());
                if (listener != null) {
                    // The specific HTTP error is only logged, and the listener always receives the
                    // generic HTTP_REQUEST_ERROR.
                    listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, type);
                }
            }
        }, parameter.getTimeout());

    }
}
