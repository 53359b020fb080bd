/*
 * Keeps one process-wide DaoMaster bound to the writable database "sample_lark.db", which
 * OpenHelper opens with schema version 1009. init replaces any existing instance after closing its
 * database. getInstance builds an instance from the application context if none exists yet. Both
 * take the class lock. Each getDaoSession call returns a new session.
 */
package com.gartador.lark.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gartador.core.MyApplication;

/**
 * 数据库管理类（单例）
 */
public class DaoManager {

    private DaoMaster daoMaster;
    private static DaoManager instance;

    private DaoManager(Context context) {
        OpenHelper openHelper = new OpenHelper(context, "sample_lark.db", 1009);
        // Opening writable runs OpenHelper's onCreate or onUpgrade before DaoMaster wraps the
        // handle.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
    }

    /** Opens the app's database "sample_lark.db" for the given context (MyApplication calls it at start). */
    public static void init(Context context) {
        synchronized (DaoManager.class) {
            if (instance != null) {
                // Closes the previous handle so a second init does not leave it open.
                instance.daoMaster.getDatabase().close();
            }
            instance = new DaoManager(context.getApplicationContext());
        }
    }

    /** 单例模式 线程安全 */
    public static DaoManager getInstance() {
        synchronized (DaoManager.class) {
            if (instance == null) {
                synchronized (DaoManager.class) {
                    instance = new DaoManager(MyApplication.getContext());
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoMaster.newSession();
    }

}
