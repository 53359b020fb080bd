package com.gartador.lark.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public final class ScreenOrientationHelper {

    public static void applyOrientation(Activity activity, boolean isPort) {
        if (isPort) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            AppPreferences.setLockScreen(1);
        } else {
            // stored lock mode: -1 auto, 0 landscape, 1 portrait
            switch (AppPreferences.getLockScreen()) {
                case -1:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
                case 0:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 1:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
        }
    }

}
