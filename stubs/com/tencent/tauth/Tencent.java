/*
 * Stand-in for the Tencent QQ Open SDK's Tencent entry class (the SDK is not served by Maven
 * Central). It is a plain stand-in: there is no QQ service behind it, so a sign-in or a share
 * answers its listener with an error that says so, a sign-out forgets nothing, and a result handed
 * back with the sign-in request code (11101) reaches the listener as a cancel or that same error.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** The request code under which a sign-in result comes back to the activity. */
    public static final int REQUEST_LOGIN = 11101;
    /** The error code of every answer: no QQ service is there. */
    public static final int ERROR_NO_SERVICE = -6;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    private static UiError noService() {
        return new UiError(ERROR_NO_SERVICE, "QQ service unavailable", "no QQ SDK in this build");
    }

    /** Starts a sign-in; here it reports at once that no QQ service is there. Returns -1. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(noService());
        }
        return -1;
    }

    public void logout(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(noService());
        }
    }

    /** Hands a sign-in result to the listener; false when the request code is not the sign-in's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(noService());
        }
        return true;
    }
}
