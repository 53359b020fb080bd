/*
 * Syncs app launchers in both directions between the local AppLauncherService store and the remote
 * AppLauncherServiceClient. A pull blocks on the fetch, merges each returned launcher into the
 * local store and then advances the timestamp kept by BaseSync. Pushes run asynchronously. Once
 * the server reports success they settle the local rows: DELETE rows are removed, the others
 * become OK, and newly added ones also get their icon file uploaded. Each pull and push returns at
 * once when the network is down or nobody is logged in.
 */
package com.gartador.lark.notebook.sync;

import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.DateUtils;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.ImageInfo;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.data.AppLauncherService;
import com.gartador.lark.httpservice.AppLauncherServiceClient;
import com.gartador.lark.httpservice.PictureServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.model.SyncStatus;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public final class AppLauncherSync extends BaseSync {

    private static AppLauncherSync instance = null;

    private AppLauncherSync() {}

    /**
     * Creates the single instance lazily on first call, rechecking inside the class lock so that
     * two racing callers build only one.
     */
    public static AppLauncherSync getInstance() {
        if (instance == null) {
            synchronized (AppLauncherSync.class) {
                if(instance == null) {
                    instance = new AppLauncherSync();
                }
            }
        }
        return instance;
    }

    /**
     * Blocks the calling thread on execute() until the server answers; only IOException is caught
     * and printed.
     */
    public void pullAppLaunchers(){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;

        AppLauncherServiceClient appLauncherService = new AppLauncherServiceClient();
        AppLauncherService localService = new AppLauncherService();
        // Read before the fetch, but used only when at least 10 root launchers exist locally.
        Date syncDate = getLastSyncTime();
        try {
            List<AppLauncher> launchers;
            List<AppLauncher> rootAppLaunchers = localService.listRootLaunchers();
            // few local launchers: load everything instead of only the changes since the last sync
            if(rootAppLaunchers.size() < 10) {
                launchers = appLauncherService.loadSince(DateUtils.getMinDate()).execute();
            } else {
                launchers = appLauncherService.loadSince(syncDate).execute();
            }
            // A null or empty response skips the merge and leaves the stored sync time untouched,
            // so the next pull asks for the same window again.
            if(launchers != null && launchers.size() > 0){
                for (AppLauncher launcher: launchers) {
                    AppLauncher localData;
                    // Folders are matched to local rows by owner and name, and other launchers by
                    // owner and app URL; no uuid or id is compared.
                    if(launcher.getCategory() == AppLauncher.CATEGORY_FOLDER){
                        localData = localService.findByName(launcher.getUsername(), launcher.getName());
                    }else{
                        localData = localService.findByUsernameAndUrl(launcher.getUsername(), launcher.getAppUrl());
                    }
                    if(localData == null){
                        // Remote launchers with no local match are inserted only when marked OK;
                        // those in any other status are skipped.
                        if(launcher.getSyncStatus() == SyncStatus.OK){
                            localService.insert(launcher);
                        }
                    }else {
                        // A remote DELETE removes the local row whatever its own pending status.
                        if(launcher.getSyncStatus() == SyncStatus.DELETE){
                            localService.delete(localData);
                        }else{
                            // Last writer wins: the local row is overwritten only when its
                            // updateTime is strictly earlier, so a local time T against a remote T
                            // plus five minutes updates, while equal times keep the local copy.
                            if(localData.getUpdateTime().before(launcher.getUpdateTime())){
                                localData.updateData(launcher);
                                localService.update(localData);
                            }
                        }
                    }
                }
                // Reached only after a non-empty response is merged; an IOException from the fetch
                // jumps past it and keeps the old sync time.
                updateLastSyncTime();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local state changes only inside the success callback, so a failed or rejected call leaves
     * the launcher in its pending status.
     */
    public void pushAppLauncher(final AppLauncher launcher){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;
        AppLauncherServiceClient appLauncherService = new AppLauncherServiceClient();
        appLauncherService.update(launcher).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                if(result == null || !result.isSuccess()) return;
                AppLauncherService localService = new AppLauncherService();
                if(launcher.getSyncStatus() == SyncStatus.DELETE) {
                    localService.delete(launcher);
                } else {
                    // The icon is uploaded only for ADD records, and only after the server has
                    // accepted the record.
                    if(launcher.getSyncStatus() == SyncStatus.ADD) {
                        uploadIcon(launcher.getIcon());
                    }
                    // Set after the DELETE branch, so deleted launchers are removed rather than
                    // turned back into OK rows.
                    launcher.setSyncStatus(SyncStatus.OK);
                    localService.update(launcher);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Sends all unsynced launchers in one request and settles that same captured list by status on
     * success; a rejection leaves every one of them pending.
     */
    public void pushAllAppLaunchers(){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;

        final AppLauncherService localService = new AppLauncherService();
        final List<AppLauncher> launchers = localService.listUnsynced();
        if(launchers.size() == 0) return;

        AppLauncherServiceClient appLauncherService = new AppLauncherServiceClient();
        appLauncherService.updateAll(launchers).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                if(result == null || !result.isSuccess()) return;
                for (AppLauncher launcher : launchers) {
                    if(launcher.getSyncStatus() == SyncStatus.DELETE) {
                        localService.delete(launcher);
                    } else {
                        if(launcher.getSyncStatus() == SyncStatus.ADD) {
                            AppLauncherSync.this.uploadIcon(launcher.getIcon());
                        }
                        launcher.setSyncStatus(SyncStatus.OK);
                        localService.update(launcher);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Keeps only the text after the last slash and reads that name from the app file directory:
     * "a/b/c.png" reads c.png, and a name with no slash (lastIndexOf gives -1, plus 1 is 0) is
     * used whole.
     */
    public void uploadIcon(String icon) {
        if(StringUtils.isEmpty(icon)) return;

        String iconName = icon.substring(icon.lastIndexOf("/") + 1);
        byte[] imageData = FileUtils.readFileBytes(FileUtils.getAppFilePath(iconName));
        // When no bytes come back nothing is sent; the upload's own result is ignored either way.
        if(imageData == null) return;

        ImageInfo imageInfo = new ImageInfo(ImageInfo.APP_IMAGE_TYPE, iconName, imageData);
        PictureServiceClient pictureServiceClient = new PictureServiceClient();
        pictureServiceClient.upload(imageInfo).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
