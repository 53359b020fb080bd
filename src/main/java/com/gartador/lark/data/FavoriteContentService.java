package com.gartador.lark.data;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.dao.FavoriteContentDao;
import com.gartador.lark.notebook.sync.FavoriteContentSync;
import com.gartador.lark.model.FavoriteContent;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class FavoriteContentService extends BaseService<FavoriteContent> {
    private FavoriteContentDao favoriteContentDao;
    private String username;

    public FavoriteContentService() {
        super(FavoriteContent.class);
        username = UserSession.getCurrentUsername();
        favoriteContentDao = getDaoSession().getFavoriteContentDao();
    }

    public void save(FavoriteContent content) {
        if (StringUtils.isEmpty(content.getUsername())) {
            favoriteContentDao.f(content);
        } else {
            content.setUpdateTime(new Date());
            content.setSyncStatus(2);

            favoriteContentDao.G(content);
            FavoriteContentSync.getInstance().pushFavoriteContent(content);
        }
    }

    public FavoriteContent findFirstByUrl(String url) {
        return (FavoriteContent) favoriteContentDao.D().t(FavoriteContentDao.Properties.Url.a(url)).o(0).m(1).s();
    }

    public FavoriteContent findByUuid(String uuid) {
        return (FavoriteContent) favoriteContentDao.D().t(FavoriteContentDao.Properties.Username.a(username), FavoriteContentDao.Properties.Uuid.a(uuid)).s();
    }

    public List<FavoriteContent> listPendingPage(int pageIndex, int pageSize) {
        return favoriteContentDao.D()
                .t(FavoriteContentDao.Properties.Username.a(username), FavoriteContentDao.Properties.SyncStatus.f(2))
                .r(FavoriteContentDao.Properties.UpdateTime)
                .o(pageIndex).m(pageSize)
                .n();
    }

    public List<FavoriteContent> listByFavoriteUuid(String favoriteUuid) {
        return favoriteContentDao.D()
                .t(FavoriteContentDao.Properties.FavoriteUuid.a(favoriteUuid), FavoriteContentDao.Properties.Username.a(username),
                        FavoriteContentDao.Properties.SyncStatus.f(2))
                .r(FavoriteContentDao.Properties.UpdateTime)
                .n();
    }

    public List<FavoriteContent> listByFavoriteUuidPage(String favoriteUuid, int pageIndex, int pageSize) {
        return favoriteContentDao.D()
                .t(FavoriteContentDao.Properties.FavoriteUuid.a(favoriteUuid), FavoriteContentDao.Properties.Username.a(username),
                        FavoriteContentDao.Properties.SyncStatus.f(2))
                .r(FavoriteContentDao.Properties.UpdateTime)
                .o(pageIndex).m(pageSize)
                .n();
    }


    public List<FavoriteContent> listUnsynced() {
        QueryBuilder<FavoriteContent> queryBuilder = favoriteContentDao.D()
                .t(FavoriteContentDao.Properties.Username.a(username),
                        FavoriteContentDao.Properties.SyncStatus.f(0));
        return queryBuilder.n();
    }

    public long addContent(FavoriteContent content) {
        String username = UserSession.getCurrentUsername();
        long newId;
        content.setUuid(StringUtils.generateUuid());
        content.setUsername(username);
        content.setUpdateTime(new Date());
        if (content.getTitle().length() > 256) {
            content.setTitle(content.getTitle().substring(0, 250) + "...");
        }

        if (StringUtils.isEmpty(username)) {
            newId = favoriteContentDao.t(content);
        } else {
            content.setSyncStatus(1);
            newId = favoriteContentDao.t(content);
            FavoriteContentSync.getInstance().pushFavoriteContent(content);
        }

        return newId;
    }

    public List<FavoriteContent> searchByTitlePage(String title, int pageIndex, int pageSize) {
        String pattern = "%" + title + "%";
        return favoriteContentDao.D()
                .t(FavoriteContentDao.Properties.Title.d(pattern), FavoriteContentDao.Properties.Username.a(username), FavoriteContentDao.Properties.SyncStatus.f(2))
                .r(FavoriteContentDao.Properties.UpdateTime)
                .o(pageIndex).m(pageSize)
                .n();
    }


    public void editContent(FavoriteContent content) {
        String username = content.getUsername();
        content.setUpdateTime(new Date());
        if (content.getTitle().length() > 256) {
            content.setTitle(content.getTitle().substring(0, 250) + "...");
        }

        if (StringUtils.isEmpty(username)) {
            favoriteContentDao.G(content);
        } else {
            content.setSyncStatus(3);
            favoriteContentDao.G(content);
            FavoriteContentSync.getInstance().pushFavoriteContent(content);
        }
    }

}
