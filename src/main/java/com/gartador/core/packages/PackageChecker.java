/*
 * Asks the package manager for the package's info and reports it installed unless the lookup
 * throws.
 */
package com.gartador.core.packages;

import android.content.pm.PackageManager;

import com.gartador.core.MyApplication;

/** Tells whether an app is installed on the device. */
public final class PackageChecker {

    public static boolean isInstalled(String packageName) {
        try {
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
