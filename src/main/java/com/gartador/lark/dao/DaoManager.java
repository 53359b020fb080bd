package com.gartador.lark.dao;

import android.database.sqlite.SQLiteDatabase;

import com.gartador.core.MyApplication;

/**
 * 数据库管理类（单例）
 */
public class DaoManager {

    private DaoMaster daoMaster;
    private static DaoManager instance;

    private DaoManager() {
        OpenHelper openHelper = new OpenHelper(MyApplication.getContext(), "sample_lark.db", 1009);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
    }

    /** 单例模式 线程安全 */
    public static DaoManager getInstance() {
        synchronized (DaoManager.class) {
            if (instance == null) {
                synchronized (DaoManager.class) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        DaoSession daoSession = daoMaster.newSession();
        return daoSession;
    }

}
