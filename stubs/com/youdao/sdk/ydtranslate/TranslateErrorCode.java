/*
 * Stand-in for the Youdao translate SDK's TranslateErrorCode (the SDK is not served by Maven
 * Central): why a lookup of the stand-in Translator failed.
 */
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {
    UNSUPPORTED_LANGUAGE(102, "unsupported language"),
    WORD_LIST_MISSING(103, "word list not found"),
    NOT_FOUND(302, "no translation found");

    private final int code;
    private final String message;

    TranslateErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return message;
    }
}
