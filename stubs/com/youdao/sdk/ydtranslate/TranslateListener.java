/*
 * Stand-in for the Youdao translate SDK's TranslateListener (the SDK is not served by Maven
 * Central): the answer of a lookup.
 */
package com.youdao.sdk.ydtranslate;

import java.util.List;

public interface TranslateListener {
    void onResult(Translate result, String input, String requestId);

    void onError(TranslateErrorCode error, String input);

    void onResult(List<Translate> results, List<String> inputs, List<TranslateErrorCode> errors, String requestId);
}
