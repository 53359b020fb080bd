/*
 * Gives one unit of work its own set of the nine DAOs, each with a private copy of the master's
 * config and identity scope. The constructor clones each config and sets its scope type. It then
 * creates each DAO around its config and this session, and registers the DAO under its entity
 * class. That registration lets the session's generic entity-based operations find the right DAO.
 * The getters hand out the DAO instances built here, so callers share this session's caches.
 */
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per table. The caches here belong to this session only.
     */
    private final DaoConfig appLauncherDaoConfig;
    private final DaoConfig downloadFileDaoConfig;
    private final DaoConfig favoriteDaoConfig;
    private final DaoConfig favoriteContentDaoConfig;
    private final DaoConfig footprintDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig notebookDaoConfig;
    private final DaoConfig settingItemDaoConfig;
    private final DaoConfig siteCategoryDaoConfig;

    private final AppLauncherDao appLauncherDao;
    private final DownloadFileDao downloadFileDao;
    private final FavoriteDao favoriteDao;
    private final FavoriteContentDao favoriteContentDao;
    private final FootprintDao footprintDao;
    private final NoteDao noteDao;
    private final NotebookDao notebookDao;
    private final SettingItemDao settingItemDao;
    private final SiteCategoryDao siteCategoryDao;


    /**
     * Every DAO class must be registered in DaoMaster. Otherwise get returns null and clone throws
     * a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set next from landing on the master's shared config.
        // Without it, every session would write into one cache.
        appLauncherDaoConfig = daoConfigMap.get(AppLauncherDao.class).clone();
        appLauncherDaoConfig.initIdentityScope(type);

        downloadFileDaoConfig = daoConfigMap.get(DownloadFileDao.class).clone();
        downloadFileDaoConfig.initIdentityScope(type);

        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteDaoConfig.initIdentityScope(type);

        favoriteContentDaoConfig = daoConfigMap.get(FavoriteContentDao.class).clone();
        favoriteContentDaoConfig.initIdentityScope(type);

        footprintDaoConfig = daoConfigMap.get(FootprintDao.class).clone();
        footprintDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        notebookDaoConfig = daoConfigMap.get(NotebookDao.class).clone();
        notebookDaoConfig.initIdentityScope(type);

        settingItemDaoConfig = daoConfigMap.get(SettingItemDao.class).clone();
        settingItemDaoConfig.initIdentityScope(type);

        siteCategoryDaoConfig = daoConfigMap.get(SiteCategoryDao.class).clone();
        siteCategoryDaoConfig.initIdentityScope(type);


        // DAOs are built only after all configs carry their scope, because each DAO reads its
        // scope from the config it receives.
        appLauncherDao = new AppLauncherDao(appLauncherDaoConfig, this);
        downloadFileDao = new DownloadFileDao(downloadFileDaoConfig, this);
        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        favoriteContentDao = new FavoriteContentDao(favoriteContentDaoConfig, this);
        footprintDao = new FootprintDao(footprintDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        notebookDao = new NotebookDao(notebookDaoConfig, this);
        settingItemDao = new SettingItemDao(settingItemDaoConfig, this);
        siteCategoryDao = new SiteCategoryDao(siteCategoryDaoConfig, this);

        // The key is the entity class, not the DAO class. Generic calls such as insert(entity)
        // look up the DAO by the object's class.
        registerDao(AppLauncher.class, appLauncherDao);
        registerDao(DownloadFile.class, downloadFileDao);
        registerDao(Favorite.class, favoriteDao);
        registerDao(FavoriteContent.class, favoriteContentDao);
        registerDao(Footprint.class, footprintDao);
        registerDao(Note.class, noteDao);
        registerDao(Notebook.class, notebookDao);
        registerDao(SettingItem.class, settingItemDao);
        registerDao(SiteCategory.class, siteCategoryDao);

    }
    
    /**
     * Returns the same DAO on every call, tied to this session's identity scope.
     */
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
