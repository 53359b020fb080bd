/*
 * Requests a screen orientation for an activity. Portrait is applied and also saved as the lock
 * mode; otherwise the saved lock mode is read back from AppPreferences and applied.
 */
package com.gartador.lark.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public final class ScreenOrientationHelper {

    public static void applyOrientation(Activity activity, boolean isPort) {
        // Saving portrait here means a later call with isPort false reads back
        // SCREEN_ORIENTATION_PORTRAIT and keeps the activity in portrait.
        if (isPort) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            AppPreferences.setLockScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // the stored lock mode is the requested orientation
            switch (AppPreferences.getLockScreen()) {
                // Only unspecified, landscape and portrait are handled; any other stored value
                // leaves the activity's orientation as it was.
                case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
        }
    }

}
