/*
 * Keeps app launchers, both plain entries and folders that hold other entries through their
 * ParentId, in the local greenDAO database. For a signed-in user it tags each change with a
 * SyncStatus and hands the row to AppLauncherSync to push. Every write first checks the username:
 * an empty one means local-only, so the row is inserted, updated or deleted directly. Otherwise
 * ADD, EDIT or DELETE is stored first and the push follows. The root and child listings hide rows
 * marked DELETE, so a pending deletion disappears from the UI before the server confirms it.
 */
package com.gartador.lark.data;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.dao.AppLauncherDao;
import com.gartador.lark.notebook.sync.AppLauncherSync;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.model.SyncStatus;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppLauncherService extends BaseService<AppLauncher> {
    /**
     * Typed DAO taken from the shared session, so the queries can name AppLauncherDao.Properties
     * columns.
     */
    private AppLauncherDao appLauncherDao;

    public AppLauncherService() {
        super(AppLauncher.class);
        appLauncherDao = getDaoSession().getAppLauncherDao();
    }

    /** Deletes the launcher: for good when signed out, else marked DELETE and pushed (removed once the server confirms). */
    public void markDeleted(AppLauncher appLauncher) {
        if (StringUtils.isEmpty(appLauncher.getUsername())) {
            appLauncherDao.delete(appLauncher);
        } else {
            appLauncher.setSyncStatus(SyncStatus.DELETE);
            appLauncherDao.update(appLauncher);
            AppLauncherSync.getInstance().pushAppLauncher(appLauncher);
        }
    }

    /**
     * A folder counts as empty when no row at all has its uuid as ParentId.
     */
    public void deleteEmptyFolders() {
        String username = UserSession.getCurrentUsername();

        // 分类为文件夹且没有子项的启动项
        List<AppLauncher> parentAppLaunchers = appLauncherDao.queryBuilder().where(AppLauncherDao.Properties.Username.eq(username), AppLauncherDao.Properties.Category.eq(AppLauncher.CATEGORY_FOLDER)).list();
        for (AppLauncher parent : parentAppLaunchers) {
            // The count has no status filter, so a folder whose only children are marked DELETE
            // still counts as non-empty and is kept.
            long count = appLauncherDao.queryBuilder().where(AppLauncherDao.Properties.ParentId.eq(parent.getUuid())).count();
            if (count == 0) {
                parent.setSyncStatus(SyncStatus.DELETE);
                markDeleted(parent);
            }
        }
    }

    /**
     * A null url matches rows whose AppUrl is NULL and skips those marked DELETE. A non-null url
     * matches rows of any status. The first row of the unordered list is returned, or null when
     * none match.
     */
    public AppLauncher findByUsernameAndUrl(String username, String appUrl) {
        List<AppLauncher> appLauncherList;
        if (null == appUrl) {
            appLauncherList = appLauncherDao.queryBuilder().where(AppLauncherDao.Properties.Username.eq(username), AppLauncherDao.Properties.AppUrl.isNull(), AppLauncherDao.Properties.SyncStatus.notEq(SyncStatus.DELETE)).list();
        } else {
            appLauncherList = appLauncherDao.queryBuilder().where(AppLauncherDao.Properties.Username.eq(username), AppLauncherDao.Properties.AppUrl.eq(appUrl)).list();
        }

        if (appLauncherList.size() > 0) {
            return appLauncherList.get(0);
        } else {
            return null;
        }
    }

    public AppLauncher findByUuid(String uuid) {
        // greenDAO's unique() returns null when nothing matches and throws when more than one row
        // matches.
        return appLauncherDao.queryBuilder().where(AppLauncherDao.Properties.Uuid.eq(uuid)).unique();
    }

    public AppLauncher findByName(String username, String appName) {
        // Only folders are searched, so a plain entry with the same name is never returned.
        List<AppLauncher> appLauncherList = appLauncherDao.queryBuilder().where(AppLauncherDao.Properties.Username.eq(username), AppLauncherDao.Properties.Category.eq(AppLauncher.CATEGORY_FOLDER), AppLauncherDao.Properties.Name.eq(appName)).list();
        return appLauncherList.size() > 0 ? appLauncherList.get(0) : null;
    }

    public List<AppLauncher> listRootLaunchers() {
        String username = UserSession.getCurrentUsername();
        // Root entries are those with a NULL ParentId, in ascending Sequence order.
        return appLauncherDao.queryBuilder().where(AppLauncherDao.Properties.Username.eq(username), AppLauncherDao.Properties.ParentId.isNull(), AppLauncherDao.Properties.SyncStatus.notEq(SyncStatus.DELETE)).orderAsc(AppLauncherDao.Properties.Sequence).list();
    }

    public List<AppLauncher> listChildLaunchers(String parentUuid) {
        // A null parent returns a new empty list without querying.
        if (null == parentUuid) {
            return new ArrayList<>();
        } else {
            return appLauncherDao.queryBuilder().where(AppLauncherDao.Properties.ParentId.eq(parentUuid), AppLauncherDao.Properties.SyncStatus.notEq(SyncStatus.DELETE)).orderAsc(AppLauncherDao.Properties.Sequence).list();
        }
    }

    /**
     * Every row of the current user not yet marked OK, including rows waiting to be deleted, so
     * the sync can send adds, edits and deletions.
     */
    public List<AppLauncher> listUnsynced() {
        String username = UserSession.getCurrentUsername();
        QueryBuilder<AppLauncher> queryBuilder = appLauncherDao.queryBuilder().where(AppLauncherDao.Properties.Username.eq(username),
                AppLauncherDao.Properties.SyncStatus.notEq(SyncStatus.OK));
        return queryBuilder.list();
    }

    /**
     * Any uuid the caller set is replaced with a fresh one. The return value is the row id from
     * greenDAO's insert.
     */
    public long addLauncher(AppLauncher appLauncher) {
        appLauncher.setUuid(StringUtils.generateUuid());
        appLauncher.setUpdateTime(new Date());
        String username = UserSession.getCurrentUsername();
        appLauncher.setUsername(username);

        long newId;
        if (StringUtils.isEmpty(username)) {
            newId = appLauncherDao.insert(appLauncher);
        } else {
            // The status is set before the insert, so the stored row already carries ADD when it
            // is pushed.
            appLauncher.setSyncStatus(SyncStatus.ADD);
            newId = appLauncherDao.insert(appLauncher);
            AppLauncherSync.getInstance().pushAppLauncher(appLauncher);
        }

        return newId;
    }

    public void editLauncher(AppLauncher appLauncher) {
        // The launcher's stored username decides the path, so a row created while signed out is
        // still only updated locally after sign-in.
        String username = appLauncher.getUsername();
        appLauncher.setUsername(username);
        if (StringUtils.isEmpty(username)) {
            appLauncherDao.update(appLauncher);
        } else {
            appLauncher.setSyncStatus(SyncStatus.EDIT);
            appLauncherDao.update(appLauncher);
            AppLauncherSync.getInstance().pushAppLauncher(appLauncher);
        }
    }
}
