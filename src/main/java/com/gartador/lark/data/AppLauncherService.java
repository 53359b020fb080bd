package com.gartador.lark.data;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.dao.AppLauncherDao;
import com.gartador.lark.notebook.sync.AppLauncherSync;
import com.gartador.lark.model.AppLauncher;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppLauncherService extends BaseService<AppLauncher> {
    private AppLauncherDao appLauncherDao;

    public AppLauncherService() {
        super(AppLauncher.class);
        appLauncherDao = getDaoSession().getAppLauncherDao();
    }

    public void save(AppLauncher appLauncher) {
        if (StringUtils.isEmpty(appLauncher.getUsername())) {
            appLauncherDao.f(appLauncher);
        } else {
            appLauncher.setSyncStatus(2);
            appLauncherDao.G(appLauncher);
            AppLauncherSync.getInstance().pushAppLauncher(appLauncher);
        }
    }

    public void markRootForSync() {
        String username = UserSession.getCurrentUsername();

        // 分类为 2 且没有子项的启动项
        List<AppLauncher> parentAppLaunchers = appLauncherDao.D().t(AppLauncherDao.Properties.Username.a(username), AppLauncherDao.Properties.Category.a(2)).n();
        for (AppLauncher parent : parentAppLaunchers) {
            long count = appLauncherDao.D().t(AppLauncherDao.Properties.ParentId.a(parent.getUuid())).j();
            if (count == 0) {
                parent.setSyncStatus(2);
                insertOrReplace(parent);
            }
        }
    }

    public AppLauncher findByUsernameAndUrl(String username, String appUrl) {
        List<AppLauncher> appLauncherList;
        if (null == appUrl) {
            appLauncherList = appLauncherDao.D().t(AppLauncherDao.Properties.Username.a(username), AppLauncherDao.Properties.AppUrl.c(), AppLauncherDao.Properties.SyncStatus.f(2)).n();
        } else {
            appLauncherList = appLauncherDao.D().t(AppLauncherDao.Properties.Username.a(username), AppLauncherDao.Properties.AppUrl.a(appUrl)).n();
        }

        if (appLauncherList.size() > 0) {
            return appLauncherList.get(0);
        } else {
            return null;
        }
    }

    public AppLauncher findByUuid(String uuid) {
        return (AppLauncher) appLauncherDao.D().t(AppLauncherDao.Properties.Uuid.a(uuid)).s();
    }

    public AppLauncher findByName(String username, String appName) {
        List<AppLauncher> appLauncherList = appLauncherDao.D().t(AppLauncherDao.Properties.Username.a(username), AppLauncherDao.Properties.Category.a(2), AppLauncherDao.Properties.Name.a(appName)).n();
        return appLauncherList.size() > 0 ? appLauncherList.get(0) : null;
    }

    public List<AppLauncher> listRootLaunchers() {
        String username = UserSession.getCurrentUsername();
        return appLauncherDao.D().t(AppLauncherDao.Properties.Username.a(username), AppLauncherDao.Properties.ParentId.c(), AppLauncherDao.Properties.SyncStatus.f(2)).p(AppLauncherDao.Properties.Sequence).n();
    }

    public List<AppLauncher> listChildLaunchers(String parentUuid) {
        if (null == parentUuid) {
            return new ArrayList<>();
        } else {
            return appLauncherDao.D().t(AppLauncherDao.Properties.ParentId.a(parentUuid), AppLauncherDao.Properties.SyncStatus.f(2)).p(AppLauncherDao.Properties.Sequence).n();
        }
    }

    public List<AppLauncher> listUnsynced() {
        String username = UserSession.getCurrentUsername();
        QueryBuilder<AppLauncher> queryBuilder = appLauncherDao.D().t(AppLauncherDao.Properties.Username.a(username),
                AppLauncherDao.Properties.SyncStatus.f(0));
        return queryBuilder.n();
    }

    public long addLauncher(AppLauncher appLauncher) {
        appLauncher.setUuid(StringUtils.generateUuid());
        appLauncher.setUpdateTime(new Date());
        String username = UserSession.getCurrentUsername();
        appLauncher.setUsername(username);

        long newId;
        if (StringUtils.isEmpty(username)) {
            newId = appLauncherDao.t(appLauncher);
        } else {
            appLauncher.setSyncStatus(1);
            newId = appLauncherDao.t(appLauncher);
            AppLauncherSync.getInstance().pushAppLauncher(appLauncher);
        }

        return newId;
    }

    public void editLauncher(AppLauncher appLauncher) {
        String username = appLauncher.getUsername();
        appLauncher.setUsername(username);
        if (StringUtils.isEmpty(username)) {
            appLauncherDao.G(appLauncher);
        } else {
            appLauncher.setSyncStatus(3);
            appLauncherDao.G(appLauncher);
            AppLauncherSync.getInstance().pushAppLauncher(appLauncher);
        }
    }
}
