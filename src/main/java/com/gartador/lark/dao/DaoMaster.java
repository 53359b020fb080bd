/*
 * Registers the nine entity DAOs on one greenDAO database and hands their shared configuration to
 * each new DaoSession. Its static helpers create or drop every table. OpenHelper calls them at
 * creation and upgrade. The constructor builds the per-DAO config map that newSession passes on.
 */
package com.gartador.lark.dao;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Issues one CREATE TABLE per DAO. With ifNotExists false, an existing table makes its
     * statement fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists){
        AppLauncherDao.createTable(db, ifNotExists);
        DownloadFileDao.createTable(db, ifNotExists);
        FavoriteDao.createTable(db, ifNotExists);
        FavoriteContentDao.createTable(db, ifNotExists);
        FootprintDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        NotebookDao.createTable(db, ifNotExists);
        SettingItemDao.createTable(db, ifNotExists);
        SiteCategoryDao.createTable(db, ifNotExists);


    }

    public static void dropAllTables(Database db, boolean ifExists){
        AppLauncherDao.dropTable(db, ifExists);
        DownloadFileDao.dropTable(db, ifExists);
        FavoriteDao.dropTable(db, ifExists);
        FavoriteContentDao.dropTable(db, ifExists);
        FootprintDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        NotebookDao.dropTable(db, ifExists);
        SettingItemDao.dropTable(db, ifExists);
        SiteCategoryDao.dropTable(db, ifExists);

    }

    /**
     * Wraps the platform handle in greenDAO's StandardDatabase so the rest of the code sees the
     * library's Database interface.
     */
    public DaoMaster(SQLiteDatabase db){
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db){
        // Passes schema version 1 to AbstractDaoMaster. Each registerDaoClass call adds a
        // DaoConfig to daoConfigMap, and every DaoSession constructor looks these up.
        super(db, 1);
        registerDaoClass(AppLauncherDao.class);
        registerDaoClass(DownloadFileDao.class);
        registerDaoClass(FavoriteDao.class);
        registerDaoClass(FavoriteContentDao.class);
        registerDaoClass(FootprintDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(NotebookDao.class);
        registerDaoClass(SettingItemDao.class);
        registerDaoClass(SiteCategoryDao.class);


    }

    /**
     * The Session identity scope makes repeated loads of one key within this session return the
     * same cached object.
     */
    public DaoSession newSession(){
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type){
        return new DaoSession(db, type, daoConfigMap);
    }
}
