/*
 * Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which is not served from
 * Maven Central. Analytics are not rebuilt: the calls the app makes are accepted and kept locally.
 */
package com.umeng.analytics;

public class MobclickAgent {
    private static long sessionContinueMillis = 30000;

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }
}
