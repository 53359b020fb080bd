/*
 * Manages the pages saved into favorite folders, linked to a folder by FavoriteUuid. Writes follow
 * the shared rule: an empty username means a direct local insert, update or delete, otherwise ADD,
 * EDIT or DELETE is stored and the row is pushed through FavoriteContentSync. Queries are scoped
 * by the username captured when the service is built, so an instance made before a sign-in or
 * sign-out keeps querying as the earlier user. FavoriteService calls listByFavoriteUuid and
 * deleteInTx to clear a folder's contents.
 */
package com.gartador.lark.data;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.dao.FavoriteContentDao;
import com.gartador.lark.notebook.sync.FavoriteContentSync;
import com.gartador.lark.model.FavoriteContent;
import com.gartador.lark.model.SyncStatus;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class FavoriteContentService extends BaseService<FavoriteContent> {
    private FavoriteContentDao favoriteContentDao;
    /**
     * Read from the session once, in the constructor, and used by every scoped query.
     */
    private String username;

    public FavoriteContentService() {
        super(FavoriteContent.class);
        username = UserSession.getCurrentUsername();
        favoriteContentDao = getDaoSession().getFavoriteContentDao();
    }

    /** Deletes the saved page: for good when signed out, else marked DELETE and pushed. */
    public void markDeleted(FavoriteContent content) {
        // The content's own stored username decides the path, not the service field.
        if (StringUtils.isEmpty(content.getUsername())) {
            favoriteContentDao.delete(content);
        } else {
            // The update time is refreshed together with the DELETE status, so the pushed row
            // carries the time of the deletion.
            content.setUpdateTime(new Date());
            content.setSyncStatus(SyncStatus.DELETE);

            favoriteContentDao.update(content);
            FavoriteContentSync.getInstance().pushFavoriteContent(content);
        }
    }

    public FavoriteContent findFirstByUrl(String url) {
        // There is no username or status filter, so the row found may be another user's or one
        // marked DELETE. limit(1) keeps unique() from throwing when several rows share the url.
        return favoriteContentDao.queryBuilder().where(FavoriteContentDao.Properties.Url.eq(url)).offset(0).limit(1).unique();
    }

    public FavoriteContent findByUuid(String uuid) {
        return favoriteContentDao.queryBuilder().where(FavoriteContentDao.Properties.Username.eq(username), FavoriteContentDao.Properties.Uuid.eq(uuid)).unique();
    }

    /** A page of the user's live saved pages (not marked DELETE), newest first. */
    public List<FavoriteContent> listActivePage(int pageIndex, int pageSize) {
        // pageIndex is used as a row offset, not a page number.
        return favoriteContentDao.queryBuilder()
                .where(FavoriteContentDao.Properties.Username.eq(username), FavoriteContentDao.Properties.SyncStatus.notEq(SyncStatus.DELETE))
                .orderDesc(FavoriteContentDao.Properties.UpdateTime)
                .offset(pageIndex).limit(pageSize)
                .list();
    }

    /**
     * Returns the full unpaged list. Rows already marked DELETE are left out, so a caller deleting
     * this list does not touch them.
     */
    public List<FavoriteContent> listByFavoriteUuid(String favoriteUuid) {
        return favoriteContentDao.queryBuilder()
                .where(FavoriteContentDao.Properties.FavoriteUuid.eq(favoriteUuid), FavoriteContentDao.Properties.Username.eq(username),
                        FavoriteContentDao.Properties.SyncStatus.notEq(SyncStatus.DELETE))
                .orderDesc(FavoriteContentDao.Properties.UpdateTime)
                .list();
    }

    public List<FavoriteContent> listByFavoriteUuidPage(String favoriteUuid, int pageIndex, int pageSize) {
        return favoriteContentDao.queryBuilder()
                .where(FavoriteContentDao.Properties.FavoriteUuid.eq(favoriteUuid), FavoriteContentDao.Properties.Username.eq(username),
                        FavoriteContentDao.Properties.SyncStatus.notEq(SyncStatus.DELETE))
                .orderDesc(FavoriteContentDao.Properties.UpdateTime)
                .offset(pageIndex).limit(pageSize)
                .list();
    }


    /**
     * Includes rows marked DELETE, so pending deletions are sent too.
     */
    public List<FavoriteContent> listUnsynced() {
        QueryBuilder<FavoriteContent> queryBuilder = favoriteContentDao.queryBuilder()
                .where(FavoriteContentDao.Properties.Username.eq(username),
                        FavoriteContentDao.Properties.SyncStatus.notEq(SyncStatus.OK));
        return queryBuilder.list();
    }

    public long addContent(FavoriteContent content) {
        // This local shadows the field and reads the session again, so a new row gets the
        // currently signed-in user.
        String username = UserSession.getCurrentUsername();
        long newId;
        content.setUuid(StringUtils.generateUuid());
        content.setUsername(username);
        content.setUpdateTime(new Date());
        // Titles over 256 characters are cut to 250 plus "...". A 300-character title becomes 253
        // characters, while a 256-character title is kept as is.
        if (content.getTitle().length() > 256) {
            content.setTitle(content.getTitle().substring(0, 250) + "...");
        }

        if (StringUtils.isEmpty(username)) {
            newId = favoriteContentDao.insert(content);
        } else {
            content.setSyncStatus(SyncStatus.ADD);
            newId = favoriteContentDao.insert(content);
            FavoriteContentSync.getInstance().pushFavoriteContent(content);
        }

        return newId;
    }

    public List<FavoriteContent> searchByTitlePage(String title, int pageIndex, int pageSize) {
        // The title is wrapped for a contains match. Any % or _ in it act as LIKE wildcards, and a
        // null title becomes "%null%".
        String pattern = "%" + title + "%";
        return favoriteContentDao.queryBuilder()
                .where(FavoriteContentDao.Properties.Title.like(pattern), FavoriteContentDao.Properties.Username.eq(username), FavoriteContentDao.Properties.SyncStatus.notEq(SyncStatus.DELETE))
                .orderDesc(FavoriteContentDao.Properties.UpdateTime)
                .offset(pageIndex).limit(pageSize)
                .list();
    }


    public void editContent(FavoriteContent content) {
        // The stored username decides the path, so content saved while signed out stays local-only
        // on edit.
        String username = content.getUsername();
        content.setUpdateTime(new Date());
        // Same cut as in addContent: 250 characters plus "...".
        if (content.getTitle().length() > 256) {
            content.setTitle(content.getTitle().substring(0, 250) + "...");
        }

        if (StringUtils.isEmpty(username)) {
            favoriteContentDao.update(content);
        } else {
            content.setSyncStatus(SyncStatus.EDIT);
            favoriteContentDao.update(content);
            FavoriteContentSync.getInstance().pushFavoriteContent(content);
        }
    }

}
