/*
 * Syncs favorite contents between the local FavoriteContentService store and the remote
 * FavoriteContentServiceClient. A blocking pull fetches the records changed since the stored sync
 * time, or all records when few exist locally. It matches them to local rows by uuid and merges
 * them by update time. Asynchronous pushes send one record or all unsynced records; on success
 * they remove DELETE rows locally and mark the rest OK. Icons of newly added contents go through
 * AppLauncherSync.uploadIcon, so they are read from the app file directory.
 */
package com.gartador.lark.notebook.sync;

import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.DateUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.data.FavoriteContentService;
import com.gartador.lark.httpservice.FavoriteContentServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.model.FavoriteContent;
import com.gartador.lark.model.SyncStatus;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class FavoriteContentSync extends BaseSync {

    private static FavoriteContentSync instance = null;

    private FavoriteContentSync() {}

    /**
     * Creates the instance lazily on the first call; there is no locking.
     */
    public static FavoriteContentSync getInstance() {
        if (instance == null) {
            instance = new FavoriteContentSync();
        }
        return instance;
    }

    public void pullFavoriteContents() {
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;

        FavoriteContentServiceClient client = new FavoriteContentServiceClient();
        FavoriteContentService favoriteContentService = new FavoriteContentService();
        Date syncDate = getLastSyncTime();
        try {
            List<FavoriteContent> favoriteContents;
            // Asks only for the first page of at most 6 rows, which is enough to tell whether the
            // store holds 6 or more; 5 rows, for example, trigger a full reload.
            List<FavoriteContent> localContents = favoriteContentService.listActivePage(0, 6);
            // few local contents: load everything instead of only the changes since the last sync
            if(localContents.size() < 6) {
                favoriteContents = client.loadSince(DateUtils.getMinDate()).execute();
            } else {
                favoriteContents = client.loadSince(syncDate).execute();
            }

            // A null or empty response ends the pull without moving the sync time.
            if(favoriteContents != null && favoriteContents.size() > 0){
                FavoriteContent localContent;
                for (FavoriteContent favoriteContent: favoriteContents) {
                    // Matched by uuid, unlike app launchers, which are matched by name or URL.
                    localContent = favoriteContentService.findByUuid(favoriteContent.getUuid());
                    if(localContent == null){
                        // Records with no local match are added only when the server marks them
                        // OK; other statuses are ignored.
                        if(favoriteContent.getSyncStatus() == SyncStatus.OK){
                            favoriteContentService.insert(favoriteContent);
                        }
                    }else {
                        // A remote DELETE removes the local row whatever its own pending changes.
                        if(favoriteContent.getSyncStatus() == SyncStatus.DELETE){
                            favoriteContentService.delete(localContent);
                        }else {
                            // Only a strictly newer remote update time replaces the local fields;
                            // on a tie the local copy stays.
                            if(localContent.getUpdateTime().before(favoriteContent.getUpdateTime())){
                                localContent.updateData(favoriteContent);
                                favoriteContentService.update(localContent);
                            }
                        }
                    }
                }
                updateLastSyncTime();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronous single push; nothing local changes until the server reports success, and a
     * failure leaves the status as it was.
     */
    public void pushFavoriteContent(final FavoriteContent favoriteContent){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;
        FavoriteContentServiceClient client = new FavoriteContentServiceClient();
        client.update(favoriteContent).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                if(result == null || !result.isSuccess()) return;
                FavoriteContentService favoriteContentService = new FavoriteContentService();

                if(favoriteContent == null) return;
                if(favoriteContent.getSyncStatus() == SyncStatus.DELETE){
                    favoriteContentService.delete(favoriteContent);
                }else {
                    // For new contents the icon is read from the app file directory by the last
                    // segment of its path, then uploaded.
                    if(favoriteContent.getSyncStatus() == SyncStatus.ADD){
                        AppLauncherSync.getInstance().uploadIcon(favoriteContent.getIcon());
                    }
                    favoriteContent.setSyncStatus(SyncStatus.OK);
                    favoriteContentService.update(favoriteContent);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Every non-OK row goes out in one request, and the list captured before sending is the one
     * settled in the callback.
     */
    public void pushAllFavoriteContents(){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;

        final FavoriteContentService favoriteContentService = new FavoriteContentService();
        final List<FavoriteContent> favoriteContents = favoriteContentService.listUnsynced();
        if(favoriteContents.size() == 0) return;

        FavoriteContentServiceClient client = new FavoriteContentServiceClient();
        client.updateAll(favoriteContents).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                // A null or unsuccessful result leaves every row in its pending status.
                if(result == null || !result.isSuccess()) return;
                //处理本地缓存
                for (FavoriteContent favoriteContent : favoriteContents) {
                    // Null entries in the list are skipped instead of being settled.
                    if(favoriteContent == null) continue;

                    if(favoriteContent.getSyncStatus() == SyncStatus.DELETE){
                        favoriteContentService.delete(favoriteContent);
                    } else {
                        if(favoriteContent.getSyncStatus() == SyncStatus.ADD){
                            AppLauncherSync.getInstance().uploadIcon(favoriteContent.getIcon());
                        }
                        favoriteContent.setSyncStatus(SyncStatus.OK);
                        favoriteContentService.update(favoriteContent);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
