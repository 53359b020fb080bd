package com.gartador.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.gartador.lark.dao.DaoManager;

import com.gartador.core.exception.CrashHandler;

import java.io.File;

/**
 * The application: keeps the one instance the static helpers reach (context, preferences,
 * cache folder), installs the crash handler and opens the database at start.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private SharedPreferences preferences;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: AppPreferences' static initialiser reads getInstance().getPreferences().
        instance = this;
        preferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        initDatabase();
    }

    /** Opens the app database ("sample_lark.db") at start. */
    private void initDatabase() {
        DaoManager.init(this);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /** The external cache folder when there is one, else the internal cache folder. */
    public File getDiskCacheDir() {
        File dir = getExternalCacheDir();
        return dir != null ? dir : getCacheDir();
    }
}
