package com.gartador.lark.data;

import com.garvovel.lark.R;
import com.gartador.core.exception.BusinessLogicException;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.dao.FavoriteDao;
import com.gartador.lark.notebook.sync.FavoriteSync;
import com.gartador.lark.model.Favorite;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class FavoriteService extends BaseService<Favorite> {
    private FavoriteDao favoriteDao;
    private String username;

    public FavoriteService() {
        super(Favorite.class);
        username = UserSession.getCurrentUsername();
        favoriteDao = getDaoSession().getFavoriteDao();
    }

    public void remove(Favorite favorite) {
        FavoriteContentService favoriteContentService = new FavoriteContentService();
        favoriteContentService.insertOrReplaceInTx(favoriteContentService.listByFavoriteUuid(favorite.getUuid()));
        favoriteDao.f(favorite);
    }

    public void save(Favorite favorite) {
        // 先处理该收藏夹下的收藏内容
        FavoriteContentService favoriteContentService = new FavoriteContentService();
        favoriteContentService.insertOrReplaceInTx(favoriteContentService.listByFavoriteUuid(favorite.getUuid()));

        if (StringUtils.isEmpty(username)) {
            favoriteDao.f(favorite);
        } else {
            favorite.setUpdateTime(new Date());
            favorite.setSyncStatus(2);
            favoriteDao.G(favorite);
            FavoriteSync.getInstance().pushFavorite(favorite);
        }
    }

    public boolean existsByTitle(String uuid, String title) {
        return favoriteDao.D().t(FavoriteDao.Properties.Username.a(username), FavoriteDao.Properties.Title.a(title),
                FavoriteDao.Properties.Uuid.f(uuid)).s() != null;
    }

    public Favorite findByUuid(String uuid) {
        return (Favorite) favoriteDao.D().t(FavoriteDao.Properties.Username.a(username), FavoriteDao.Properties.Uuid.a(uuid)).s();
    }

    public List<Favorite> listPendingSync() {
        return favoriteDao.D()
                .t(FavoriteDao.Properties.Username.a(username), FavoriteDao.Properties.SyncStatus.f(2))
                .p(FavoriteDao.Properties.Title)
                .n();
    }

    public List<Favorite> listUnsynced() {
        QueryBuilder<Favorite> queryBuilder = favoriteDao.D()
                .t(FavoriteDao.Properties.Username.a(username),
                        FavoriteDao.Properties.SyncStatus.f(0));
        return queryBuilder.n();
    }

    public void add(Favorite favorite) throws BusinessLogicException {
        if (existsByTitle(favorite.getUuid(), favorite.getTitle())) {
            throw new BusinessLogicException(ResourceHelper.getInstance().getString(R.string.favorite_exist_title_error));
        }

        if (StringUtils.isEmpty(username)) {
            favoriteDao.t(favorite);
        } else {
            favorite.setSyncStatus(1);
            favoriteDao.t(favorite);
            FavoriteSync.getInstance().pushFavorite(favorite);
        }
    }

    public void edit(Favorite favorite) throws BusinessLogicException {
        favorite.setUsername(username);
        favorite.setUpdateTime(new Date());
        if (existsByTitle(favorite.getUuid(), favorite.getTitle())) {
            throw new BusinessLogicException(ResourceHelper.getInstance().getString(R.string.favorite_exist_title_error));
        }

        if (StringUtils.isEmpty(username)) {
            favoriteDao.G(favorite);
        } else {
            favorite.setSyncStatus(3);
            favoriteDao.G(favorite);
            FavoriteSync.getInstance().pushFavorite(favorite);
        }
    }

}
