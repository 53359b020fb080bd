package com.gartador.lark.dao;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.f;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends org.greenrobot.greendao.b_2 {

    public static void createAllTables(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists){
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

    public static void dropAllTables(org.greenrobot.greendao.database.a_2 db, boolean ifExists){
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

    public DaoMaster(SQLiteDatabase db){
        this(new f(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.a_2 db){
        super(db, 1);
        a(AppLauncherDao.class);
        a(DownloadFileDao.class);
        a(FavoriteDao.class);
        a(FavoriteContentDao.class);
        a(FootprintDao.class);
        a(NoteDao.class);
        a(NotebookDao.class);
        a(SettingItemDao.class);
        a(SiteCategoryDao.class);


    }

    public DaoSession newSession(){
        return new DaoSession(a, IdentityScopeType.Session, c);
    }
}
