/*
 * Static accessors over the application's single SharedPreferences instance, each tied to a fixed
 * key with its own default. Writes go through apply, so they update memory at once and reach disk
 * asynchronously. A few methods both read and write: called with no argument they only read, and
 * called with one they store it first and then return it.
 */
package com.gartador.lark.common;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

import com.gartador.core.MyApplication;
import com.gartador.core.utils.DateUtils;
import com.gartador.core.utils.JsonUtils;
import com.gartador.core.utils.StringUtils;

import java.util.Date;

public final class AppPreferences {
    /**
     * Read once when the class loads, so MyApplication must already be set up before any method
     * here is first used.
     */
    private static final SharedPreferences prefs = MyApplication.getInstance().getPreferences();

    /**
     * The varargs make the argument optional: displayFavoriteAsList() reads, and
     * displayFavoriteAsList(true) stores true and returns true. Only the first value is used.
     */
    public static boolean displayFavoriteAsList(boolean... newValue) {
        if (newValue.length > 0) {
            prefs.edit().putBoolean("display_favorate_as_list", newValue[0]).apply();
        }

        return prefs.getBoolean("display_favorate_as_list", false);
    }

    public static boolean displayNotebookAsList(boolean... newValue) {
        if (newValue.length > 0) {
            prefs.edit().putBoolean("display_notebook_as_list", newValue[0]).apply();
        }

        return prefs.getBoolean("display_notebook_as_list", false);
    }

    public static int getBackgroundId() {
        return prefs.getInt("appBackgroundId", -1);
    }

    /**
     * Returns null when the key is missing or holds an empty string; otherwise the stored JSON, as
     * written by putObject, is parsed into the given class.
     */
    public static <T> T getObject(String key, Class<T> tClass) {
        String json = prefs.getString(key, "");
        if (StringUtils.isEmpty(json)) {
            return null;
        }

        return JsonUtils.fromJson(json, tClass);
    }

    public static String getSearchEngine(String defaultEngine) {
        return prefs.getString("currentSearchEngine", defaultEngine);
    }

    /**
     * 判断 应用程序是否是第一次运行
     *
     * @return true 是 false 否
     */
    public static boolean isFirstGuide() {
        return prefs.getBoolean("isFirstGuide", true);
    }

    public static int getLockScreen() {
        // Defaults to portrait; the stored value is an ActivityInfo screen-orientation constant.
        return prefs.getInt("lockScreen", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static String getVoiceLanguage() {
        return prefs.getString("voiceLanguage", "mandarin");
    }

    public static boolean isLoadPicture() {
        return prefs.getBoolean("loadPicture", true);
    }

    public static boolean isNightMode() {
        return prefs.getBoolean("nightMode", false);
    }

    /**
     * 判断是否不记录浏览历史记录
     *
     * @return true 是 false 否
     */
    public static boolean isNoHistory() {
        return prefs.getBoolean("noHistory", false);
    }

    /**
     * Per-user timestamp: the key is prefixed with the current username, so user u1 and key Sync
     * use the key u1Sync. With no argument it reads, falling back to DateUtils.getMinDate when
     * nothing is stored; with an argument it stores that date's milliseconds and returns the same
     * Date object.
     */
    public static Date date(String key, Date... date) {
        if (date.length == 0) {
            long now = DateUtils.getMinDate().getTime();
            long time = prefs.getLong(UserSession.getCurrentUsername() + key, now);
            return new Date(time);
        } else {
            prefs.edit().putLong(UserSession.getCurrentUsername() + key, date[0].getTime()).apply();
            return date[0];
        }
    }

    public static void putObject(String key, Object obj) {
        String json = JsonUtils.toJson(obj);
        prefs.edit().putString(key, json).apply();
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public static void setBackgroundId(int backgroundId) {
        prefs.edit().putInt("appBackgroundId", backgroundId).apply();
    }

    public static void setBrowserEngine(String engine) {
        prefs.edit().putString("browserEngine", engine).apply();
    }

    public static void setSearchEngine(String engine) {
        prefs.edit().putString("currentSearchEngine", engine).apply();
    }

    public static void setFirstGuide(boolean isFirstGuide) {
        prefs.edit().putBoolean("isFirstGuide", isFirstGuide).apply();
    }

    public static void setLoadPicture(boolean isLoadPicture) {
        prefs.edit().putBoolean("loadPicture", isLoadPicture).apply();
    }

    public static void setLockScreen(int orientation) {
        prefs.edit().putInt("lockScreen", orientation).apply();
    }

    public static void setNightMode(boolean isNightMode) {
        prefs.edit().putBoolean("nightMode", isNightMode).apply();
    }

    public static void setNoHistory(boolean isNoHistory) {
        prefs.edit().putBoolean("noHistory", isNoHistory).apply();
    }

    public static void setVoiceLanguage(String voiceLanguage) {
        prefs.edit().putString("voiceLanguage", voiceLanguage).apply();
    }
}
