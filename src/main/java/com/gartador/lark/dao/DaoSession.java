package com.gartador.lark.dao;

import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.model.DownloadFile;
import com.gartador.lark.model.Favorite;
import com.gartador.lark.model.FavoriteContent;
import com.gartador.lark.model.Footprint;
import com.gartador.lark.model.Note;
import com.gartador.lark.model.Notebook;
import com.gartador.lark.model.SettingItem;
import com.gartador.lark.model.SiteCategory;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends org.greenrobot.greendao.c_2 {

    private final org.greenrobot.greendao.g.a_2 appLauncherDaoConfig;
    private final org.greenrobot.greendao.g.a_2 downloadFileDaoConfig;
    private final org.greenrobot.greendao.g.a_2 favoriteDaoConfig;
    private final org.greenrobot.greendao.g.a_2 favoriteContentDaoConfig;
    private final org.greenrobot.greendao.g.a_2 footprintDaoConfig;
    private final org.greenrobot.greendao.g.a_2 noteDaoConfig;
    private final org.greenrobot.greendao.g.a_2 notebookDaoConfig;
    private final org.greenrobot.greendao.g.a_2 settingItemDaoConfig;
    private final org.greenrobot.greendao.g.a_2 siteCategoryDaoConfig;

    private final AppLauncherDao appLauncherDao;
    private final DownloadFileDao downloadFileDao;
    private final FavoriteDao favoriteDao;
    private final FavoriteContentDao favoriteContentDao;
    private final FootprintDao footprintDao;
    private final NoteDao noteDao;
    private final NotebookDao notebookDao;
    private final SettingItemDao settingItemDao;
    private final SiteCategoryDao siteCategoryDao;


    public DaoSession(org.greenrobot.greendao.database.a_2 db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>,
            org.greenrobot.greendao.g.a_2> daoConfigMap) {
        super(db);

        appLauncherDaoConfig = daoConfigMap.get(AppLauncherDao.class).clone();
        appLauncherDaoConfig.c(type);

        downloadFileDaoConfig = daoConfigMap.get(DownloadFileDao.class).clone();
        downloadFileDaoConfig.c(type);

        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteDaoConfig.c(type);

        favoriteContentDaoConfig = daoConfigMap.get(FavoriteContentDao.class).clone();
        favoriteContentDaoConfig.c(type);

        footprintDaoConfig = daoConfigMap.get(FootprintDao.class).clone();
        footprintDaoConfig.c(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.c(type);

        notebookDaoConfig = daoConfigMap.get(NotebookDao.class).clone();
        notebookDaoConfig.c(type);

        settingItemDaoConfig = daoConfigMap.get(SettingItemDao.class).clone();
        settingItemDaoConfig.c(type);

        siteCategoryDaoConfig = daoConfigMap.get(SiteCategoryDao.class).clone();
        siteCategoryDaoConfig.c(type);


        appLauncherDao = new AppLauncherDao(appLauncherDaoConfig, this);
        downloadFileDao = new DownloadFileDao(downloadFileDaoConfig, this);
        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        favoriteContentDao = new FavoriteContentDao(favoriteContentDaoConfig, this);
        footprintDao = new FootprintDao(footprintDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        notebookDao = new NotebookDao(notebookDaoConfig, this);
        settingItemDao = new SettingItemDao(settingItemDaoConfig, this);
        siteCategoryDao = new SiteCategoryDao(siteCategoryDaoConfig, this);

        c(AppLauncher.class, appLauncherDao);
        c(DownloadFile.class, downloadFileDao);
        c(Favorite.class, favoriteDao);
        c(FavoriteContent.class, favoriteContentDao);
        c(Footprint.class, footprintDao);
        c(Note.class, noteDao);
        c(Notebook.class, notebookDao);
        c(SettingItem.class, settingItemDao);
        c(SiteCategory.class, siteCategoryDao);

    }
    
    public AppLauncherDao getAppLauncherDao() {
        return appLauncherDao;
    }

    public DownloadFileDao getDownloadFileDao() {
        return downloadFileDao;
    }

    public FavoriteContentDao getFavoriteContentDao() {
        return favoriteContentDao;
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public FootprintDao getFootprintDao() {
        return footprintDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public NotebookDao getNotebookDao() {
        return notebookDao;
    }

}
