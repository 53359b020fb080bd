/*
 * Stand-in for the Tencent QQ Open SDK's IUiListener (the SDK is not served by Maven Central):
 * the callback of a QQ sign-in or share.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
