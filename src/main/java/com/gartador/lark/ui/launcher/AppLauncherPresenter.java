/*
 * Backs an app-launcher view with data from AppLauncherService. loadItems reads the root launcher
 * records and their folder children, builds LauncherItem and FolderLauncherItem objects from them,
 * sorts them by sequence and then appends a fixed add button. When no root records exist, it seeds
 * a built-in list of sites instead: it writes each site's bundled icon to the cache and saves the
 * site as a record. Clicks send the add button's marker url to the site store and any other item
 * to the browser. Changes and removals are written back on a background thread; a change renumbers
 * every real icon page by page, upserts each one, then asks the sync singleton to push all
 * launchers.
 */
package com.gartador.lark.ui.launcher;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.garvovel.lark.R;
import com.gartador.core.icon.LauncherIconUtils;
import com.gartador.core.utils.BitmapUtils;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ThreadUtils;
import com.gartador.core.widget.launcher.AppLauncherView;
import com.gartador.core.widget.launcher.FolderLauncherItem;
import com.gartador.core.widget.launcher.LauncherActions;
import com.gartador.core.widget.launcher.LauncherItem;
import com.gartador.core.widget.launcher.SpringBoardPage;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.AppLauncherService;
import com.gartador.lark.notebook.sync.AppLauncherSync;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.ui.browser.BrowserActivity;
import com.gartador.lark.ui.sitestore.SiteStoreActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Describe: 应用主界面视图逻辑管理类
 */
public class AppLauncherPresenter implements LauncherActions {

    /**
     * The view whose pages saveAllItems walks; its context must be an Activity, because the
     * constructor casts it.
     */
    private AppLauncherView launcherView;
    /**
     * Supplies the resources for names and icons and is the source of the browser and site store
     * launches.
     */
    private Activity activity;

    /**
     * Throws ClassCastException if the view's context is not an Activity.
     */
    public AppLauncherPresenter(AppLauncherView view) {
        launcherView = view;
        activity = (Activity) view.getContext();
    }

    //获取默认启动视图项
    private List<LauncherItem> loadDefaultItems() {
        // Building the defaults also writes their icons to the cache. Each non-fixed default is
        // then upserted with no parent, and a new record writes its fresh uuid back onto the item.
        List<LauncherItem> items = createDefaultItems();

        //保存启动视图项信息，如果不存在则新增
        AppLauncherService launcherService = new AppLauncherService();
        for (LauncherItem item : items) {
            if (!item.isFixed()) {
                saveItem(item, null, launcherService);
            }
        }
        return items;
    }

    //启动图标保存至文件，不存在时才会保存
    private void saveIcon(String iconUrl, int id) {
        // The cache file name is the icon path after its first slash, so "a/b.png" gives "b.png";
        // with no slash indexOf returns -1 and the whole path is used. The drawable is decoded and
        // written only when that file is absent, so an icon already in the cache is left alone.
        String iconPath = FileUtils.getCachePath(iconUrl.substring(iconUrl.indexOf('/') + 1));
        if (!FileUtils.exists(iconPath)) {
            Bitmap icon = BitmapUtils.decodeResource(activity.getResources(), id);
            FileUtils.saveBitmapAsPng(icon, iconPath);
        }
    }

    /**
     * 内置资源读取默认App项
     */
    private List<LauncherItem> createDefaultItems() {
        // Each default gets a localized name, a fixed url, an icon path derived from that url and
        // a sequence from 1 to 9 in list order. Its bundled drawable is then cached under that
        // icon path, which is already set by that point.
        List<LauncherItem> items = new ArrayList<LauncherItem>();
        Resources resources = activity.getResources();

        LauncherItem item1 = new LauncherItem();
        item1.setName(resources.getString(R.string.app_hao123));
        item1.setUrl("http://m.hao123.com/");
        item1.setIcon(LauncherIconUtils.getIconPath(item1.getUrl()));
        item1.setSequence(1);
        items.add(item1);
        saveIcon(item1.getIcon(), R.drawable.app_hao123);

        LauncherItem item2 = new LauncherItem();
        item2.setName(resources.getString(R.string.app_qq_wx));
        item2.setUrl("http://xw.qq.com/");
        item2.setIcon(LauncherIconUtils.getIconPath(item2.getUrl()));
        item2.setSequence(2);
        items.add(item2);
        saveIcon(item2.getIcon(), R.drawable.app_qq_xw);

        LauncherItem item3 = new LauncherItem();
        item3.setName(resources.getString(R.string.app_youku));
        item3.setUrl("http://www.youku.com/?screen=phone");
        item3.setIcon(LauncherIconUtils.getIconPath(item3.getUrl()));
        item3.setSequence(3);
        items.add(item3);
        saveIcon(item3.getIcon(), R.drawable.app_youku);

        LauncherItem item5 = new LauncherItem();
        item5.setName(resources.getString(R.string.app_baidu));
        item5.setUrl("https://www.baidu.com/");
        item5.setIcon(LauncherIconUtils.getIconPath(item5.getUrl()));
        item5.setSequence(4);
        items.add(item5);
        saveIcon(item5.getIcon(), R.drawable.app_baidu);

        LauncherItem item6 = new LauncherItem();
        item6.setName(resources.getString(R.string.app_dianping));
        item6.setUrl("http://m.dianping.com/");
        item6.setIcon(LauncherIconUtils.getIconPath(item6.getUrl()));
        item6.setSequence(5);
        items.add(item6);
        saveIcon(item6.getIcon(), R.drawable.app_dianping);

        LauncherItem item7 = new LauncherItem();
        item7.setName(resources.getString(R.string.app_jd));
        item7.setUrl("http://m.jd.com/");
        item7.setIcon(LauncherIconUtils.getIconPath(item7.getUrl()));
        item7.setSequence(6);
        items.add(item7);
        saveIcon(item7.getIcon(), R.drawable.app_jd);

        LauncherItem item8 = new LauncherItem();
        item8.setName(resources.getString(R.string.app_tmall));
        item8.setUrl("https://tmall.com");
        item8.setIcon(LauncherIconUtils.getIconPath(item8.getUrl()));
        item8.setSequence(7);
        items.add(item8);
        saveIcon(item8.getIcon(), R.drawable.app_tmall);

        LauncherItem item9 = new LauncherItem();
        item9.setName(resources.getString(R.string.app_58tongcheng));
        item9.setUrl("http://m.58.com/");
        item9.setIcon(LauncherIconUtils.getIconPath(item9.getUrl()));
        item9.setSequence(8);
        items.add(item9);
        saveIcon(item9.getIcon(), R.drawable.app_tongcheng);

        LauncherItem item10 = new LauncherItem();
        item10.setName(resources.getString(R.string.app_weibo));
        item10.setUrl("http://m.weibo.cn/");
        item10.setIcon(LauncherIconUtils.getIconPath(item10.getUrl()));
        item10.setSequence(9);
        items.add(item10);
        saveIcon(item10.getIcon(), R.drawable.app_weibo);

        return items;
    }

    //添加新增App按钮
    private void addAddButton(List<LauncherItem> items) {
        // The item is marked fixed, so saveAllItems never persists it, and its url is the marker
        // that onItemClick checks to open the site store. Its sequence of 10 follows the nine
        // defaults, but loadItems appends it after sorting, so it always ends the list.
        Resources resources = activity.getResources();
        LauncherItem item = new LauncherItem();
        item.setFixed(true);
        item.setName(resources.getString(R.string.app_add));
        item.setUrl("esp://apps/add");
        item.setIcon(LauncherIconUtils.getIconPath(item.getUrl()));
        item.setSequence(10);
        items.add(item);
        saveIcon(item.getIcon(), R.drawable.add_app);
    }

    //保存单个应用图标
    private void saveItem(LauncherItem itemData, String parentId, AppLauncherService launcherService) {
        // Upserts one item. Folders are matched by name and other items by url, both within the
        // current user's records.
        String userName = UserSession.getCurrentUsername();
        AppLauncher launcher;
        if (AppLauncher.CATEGORY_FOLDER == itemData.getCategory()) {    //应用文件夹需要根据应用名称判断
            launcher = launcherService.findByName(userName, itemData.getName());
        } else {
            launcher = launcherService.findByUsernameAndUrl(userName, itemData.getUrl());
        }

        // For a new record, the fresh uuid is copied back to the item so that folder children
        // saved next can use it as their parent id. Only plain app items store an icon path.
        if (launcher == null) {
            launcher = new AppLauncher();
            launcher.setName(itemData.getName());
            launcher.setSequence(itemData.getSequence());
            launcher.setCategory(itemData.getCategory());
            launcher.setAppUrl(itemData.getUrl());
            launcher.setUuid(StringUtils.generateUuid());
            launcher.setUsername(UserSession.getCurrentUsername());
            launcher.setUpdateTime(new Date());
            if (itemData.getCategory() == AppLauncher.CATEGORY_APP) {
                launcher.setIcon(itemData.getIcon());
            }
            launcher.setParentId(parentId);
            launcherService.addLauncher(launcher);
            itemData.setUuid(launcher.getUuid());
        } else {
            //名称可能会存在变化
            launcher.setName(itemData.getName());
            // An existing record keeps its uuid, category, url and icon; only its name, order,
            // owner, time and parent are rewritten, and the item's own uuid is left unchanged.
            launcher.setSequence(itemData.getSequence());
            launcher.setUsername(UserSession.getCurrentUsername());
            launcher.setUpdateTime(new Date());
            launcher.setParentId(parentId);
            launcherService.editLauncher(launcher);
        }
    }

    //保存所有图标
    private void saveAllItems() {
        // Sequence numbers run continuously across all pages and count only non-empty, non-fixed
        // icons; for example, pages holding 3 and 2 real icons number them 1 to 5.
        AppLauncherService launcherService = new AppLauncherService();
        SpringBoardPage[] pages = launcherView.getPages();
        int seq = 0;
        for (SpringBoardPage page : pages) {
            for (LauncherItem icon : page.getIcons()) {
                if (null == icon || icon.isFixed()) { //空视图及固定项不需保存
                    continue;
                }

                icon.setSequence(++seq);
                // The folder is saved before its children so that its uuid exists as their parent
                // id. Children are numbered from 1 within the folder and do not advance the
                // page-level count.
                if (AppLauncher.CATEGORY_FOLDER == icon.getCategory()) {
                    FolderLauncherItem folder = (FolderLauncherItem) icon;
                    saveItem(folder, null, launcherService);
                    int folderSeq = 0;
                    for (LauncherItem item : folder.getItems()) {
                        item.setSequence(++folderSeq);
                        saveItem(item, folder.getUuid(), launcherService);
                    }
                } else {
                    saveItem(icon, null, launcherService);
                }
            }
        }

        //保存操作后提交同步服务
        AppLauncherSync sync = AppLauncherSync.getInstance();
        // Runs only after every record has been written, so the push carries the complete new
        // order.
        sync.pushAllAppLaunchers();
    }

    //保存所有图标
    @Override
    public void onItemsChanged() {
        // Database writes stay off the calling thread, and each change starts a fresh full save of
        // every page.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                saveAllItems();
            }
        });
    }

    @Override
    public void onItemClick(LauncherItem item) {
        // The add button's marker url opens the site store with request code 103; any other url
        // opens in the browser as a plain url.
        if ("esp://apps/add".equals(item.getUrl())) {
            SiteStoreActivity.start(activity, 103);
        } else {
            BrowserActivity.startBrowser(activity, item.getUrl(), BrowserActivity.OPEN_TYPE_URL);
        }
    }

    @Override
    public List<LauncherItem> loadItems() {
        // Only root records are listed here; folder children are fetched per folder below.
        List<LauncherItem> items = new ArrayList<LauncherItem>();
        AppLauncherService launcherService = new AppLauncherService();
        List<AppLauncher> launchers = launcherService.listRootLaunchers();

        //如果启动项为空，则先需要加载默认值
        if (launchers.size() == 0) {
            // With no root records, the built-in defaults are seeded and shown.
            items = loadDefaultItems();
        } else {
            for (AppLauncher launcher : launchers) {
                if (launcher.getCategory() == AppLauncher.CATEGORY_FOLDER) {
                    // The folder keeps its uuid, order and name; its children are added in the
                    // order the service returns them and are not re-sorted here.
                    FolderLauncherItem folderItem = new FolderLauncherItem();
                    folderItem.setUuid(launcher.getUuid());
                    folderItem.setSequence(launcher.getSequence());
                    folderItem.setName(launcher.getName());

                    //查出所有文件夹中的项
                    List<AppLauncher> childs = launcherService.listChildLaunchers(launcher.getUuid());
                    for (AppLauncher child : childs) {
                        LauncherItem childItem = new LauncherItem();
                        childItem.setUuid(child.getUuid());
                        childItem.setSequence(child.getSequence());
                        childItem.setName(child.getName());
                        childItem.setUrl(child.getAppUrl());
                        childItem.setIcon(child.getIcon());
                        folderItem.addItem(childItem);
                    }

                    items.add(folderItem);
                } else {
                    LauncherItem item = new LauncherItem();
                    item.setUuid(launcher.getUuid());
                    // A missing sequence becomes 9999 so that the item sorts after the numbered
                    // ones.
                    item.setSequence(launcher.getSequence() == null ? 9999 : launcher.getSequence());
                    item.setName(launcher.getName());
                    item.setUrl(launcher.getAppUrl());
                    item.setIcon(launcher.getIcon());
                    items.add(item);
                }
            }
        }

        //排序后显示于屏幕
        Collections.sort(items, new Comparator<LauncherItem>() {
            @Override
            public int compare(LauncherItem lhs, LauncherItem rhs) {
                // Orders by ascending sequence. Collections.sort is stable, so items with equal
                // sequences keep the order in which they were loaded.
                return lhs.getSequence() - rhs.getSequence();
            }
        });

        //最后加上添加App按钮
        addAddButton(items);

        // Sorted items, followed by the add button as the last entry.
        return items;
    }

    @Override
    public void onItemRemoved(final LauncherItem item) {
        // Marks the record with the item's uuid as deleted, on a background thread; when no record
        // matches, nothing happens.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                AppLauncherService launcherService = new AppLauncherService();
                AppLauncher launcher = launcherService.findByUuid(item.getUuid());
                if (launcher != null) {
                    launcherService.markDeleted(launcher);
                }
            }
        });
    }

}
