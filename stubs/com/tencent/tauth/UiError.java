/*
 * Stand-in for the Tencent QQ Open SDK's UiError (the SDK is not served by Maven Central): the
 * error a QQ sign-in or share reports, with the code and message the app's listeners read.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
