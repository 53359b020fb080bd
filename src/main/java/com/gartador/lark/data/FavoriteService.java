/*
 * Manages favorite folders, whose titles must be unique per user. add and edit reject a clashing
 * title with a BusinessLogicException before writing. Both remove paths delete the folder's
 * contents outright in one transaction through FavoriteContentService. Only the folder itself
 * follows the local-vs-synced rule: direct write when signed out, otherwise a stored status and a
 * push through FavoriteSync. The username is captured at construction, as in
 * FavoriteContentService.
 */
package com.gartador.lark.data;

import com.garvovel.lark.R;
import com.gartador.core.exception.BusinessLogicException;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.dao.FavoriteDao;
import com.gartador.lark.notebook.sync.FavoriteSync;
import com.gartador.lark.model.Favorite;
import com.gartador.lark.model.SyncStatus;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class FavoriteService extends BaseService<Favorite> {
    private FavoriteDao favoriteDao;
    /**
     * Captured once, in the constructor. Unlike the other services, markDeleted uses this field
     * rather than the row's own username.
     */
    private String username;

    public FavoriteService() {
        super(Favorite.class);
        username = UserSession.getCurrentUsername();
        favoriteDao = getDaoSession().getFavoriteDao();
    }

    /**
     * Always deletes the folder and its contents directly, with no DELETE status and no push.
     */
    public void remove(Favorite favorite) {
        FavoriteContentService favoriteContentService = new FavoriteContentService();
        favoriteContentService.deleteInTx(favoriteContentService.listByFavoriteUuid(favorite.getUuid()));
        favoriteDao.delete(favorite);
    }

    /** Deletes the favorite folder and its contents: for good when signed out, else the folder is marked DELETE and pushed. */
    public void markDeleted(Favorite favorite) {
        // 先处理该收藏夹下的收藏内容
        FavoriteContentService favoriteContentService = new FavoriteContentService();
        // The contents are deleted outright even for a signed-in user; only the folder goes
        // through DELETE and a push. Contents already marked DELETE are not in this list and stay.
        favoriteContentService.deleteInTx(favoriteContentService.listByFavoriteUuid(favorite.getUuid()));

        if (StringUtils.isEmpty(username)) {
            favoriteDao.delete(favorite);
        } else {
            favorite.setUpdateTime(new Date());
            favorite.setSyncStatus(SyncStatus.DELETE);
            favoriteDao.update(favorite);
            FavoriteSync.getInstance().pushFavorite(favorite);
        }
    }

    /**
     * The given uuid is excluded, so saving a folder under its own unchanged title is no clash.
     * Folders marked DELETE still count as taken. unique() throws if two other folders share the
     * title.
     */
    public boolean existsByTitle(String uuid, String title) {
        return favoriteDao.queryBuilder().where(FavoriteDao.Properties.Username.eq(username), FavoriteDao.Properties.Title.eq(title),
                FavoriteDao.Properties.Uuid.notEq(uuid)).unique() != null;
    }

    public Favorite findByUuid(String uuid) {
        return favoriteDao.queryBuilder().where(FavoriteDao.Properties.Username.eq(username), FavoriteDao.Properties.Uuid.eq(uuid)).unique();
    }

    /** The user's live favorite folders (not marked DELETE), by title. */
    public List<Favorite> listActive() {
        return favoriteDao.queryBuilder()
                .where(FavoriteDao.Properties.Username.eq(username), FavoriteDao.Properties.SyncStatus.notEq(SyncStatus.DELETE))
                .orderAsc(FavoriteDao.Properties.Title)
                .list();
    }

    public List<Favorite> listUnsynced() {
        QueryBuilder<Favorite> queryBuilder = favoriteDao.queryBuilder()
                .where(FavoriteDao.Properties.Username.eq(username),
                        FavoriteDao.Properties.SyncStatus.notEq(SyncStatus.OK));
        return queryBuilder.list();
    }

    /**
     * add assigns no uuid, username or update time; whatever the caller set is stored.
     */
    public void add(Favorite favorite) throws BusinessLogicException {
        if (existsByTitle(favorite.getUuid(), favorite.getTitle())) {
            throw new BusinessLogicException(ResourceHelper.getInstance().getString(R.string.favorite_exist_title_error));
        }

        if (StringUtils.isEmpty(username)) {
            favoriteDao.insert(favorite);
        } else {
            favorite.setSyncStatus(SyncStatus.ADD);
            favoriteDao.insert(favorite);
            FavoriteSync.getInstance().pushFavorite(favorite);
        }
    }

    public void edit(Favorite favorite) throws BusinessLogicException {
        // The username and time are stamped before the title check, so the folder is already
        // modified when the check throws.
        favorite.setUsername(username);
        favorite.setUpdateTime(new Date());
        if (existsByTitle(favorite.getUuid(), favorite.getTitle())) {
            throw new BusinessLogicException(ResourceHelper.getInstance().getString(R.string.favorite_exist_title_error));
        }

        if (StringUtils.isEmpty(username)) {
            favoriteDao.update(favorite);
        } else {
            favorite.setSyncStatus(SyncStatus.EDIT);
            favoriteDao.update(favorite);
            FavoriteSync.getInstance().pushFavorite(favorite);
        }
    }

}
