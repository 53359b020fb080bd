/*
 * Syncs favorites between the local FavoriteService store and the remote FavoriteServiceClient.
 * pullFavorites blocks on the server fetch, choosing a full or an incremental load by how many
 * active favorites exist locally. It then merges each record by uuid and update time and records
 * the sync time. pushFavorite and pushAllFavorites send records asynchronously; on success they
 * remove DELETE rows through FavoriteService.remove and mark the others OK. Only the single push
 * also uploads the kept favorite's cover image from the favorite image directory.
 */
package com.gartador.lark.notebook.sync;

import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.DateUtils;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.ImageInfo;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.data.FavoriteService;
import com.gartador.lark.httpservice.FavoriteServiceClient;
import com.gartador.lark.httpservice.PictureServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.model.Favorite;
import com.gartador.lark.model.SyncStatus;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class FavoriteSync extends  BaseSync  {

    private static FavoriteSync instance = null;

    private FavoriteSync() {}

    public static FavoriteSync getInstance() {
        if (instance == null) {
            instance = new FavoriteSync();
        }
        return instance;
    }

    /**
     * Uses only the file name after the last slash, read from the favorite path, so "x/cover.jpg"
     * reads cover.jpg. Any exception while reading or sending is caught and printed, so the
     * calling push callback still completes, and the upload result is ignored.
     */
    private void uploadCoverImage(Favorite favorite) {
        try {
            String coverImage = favorite.getCoverImage();
            if(StringUtils.isEmpty(coverImage)) return;

            String imageName = coverImage.substring(coverImage.lastIndexOf("/") + 1);
            byte[] imageContent = FileUtils.readFileBytes(FileUtils.getFavoritePath(imageName));
            if(imageContent == null) return;

            ImageInfo imageInfo = new ImageInfo(ImageInfo.FAVORITE_IMAGE_TYPE, imageName, imageContent);
            PictureServiceClient pictureServiceClient = new PictureServiceClient();
            pictureServiceClient.upload(imageInfo).enqueue(new ResultCallback<JsonResult>() {
                @Override
                public void onSuccess(JsonResult result) {

                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pullFavorites(){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;

        FavoriteServiceClient client = new FavoriteServiceClient();
        FavoriteService favoriteService = new FavoriteService();
        Date syncDate = getLastSyncTime();
        try {
            List<Favorite> favorites;
            // Loads all active favorites only to count them; the threshold here is 6.
            List<Favorite> localFavorites = favoriteService.listActive();
            // few local favorites: load everything instead of only the changes since the last sync
            if(localFavorites.size() < 6) {
                favorites = client.loadSince(DateUtils.getMinDate()).execute();
            } else {
                favorites = client.loadSince(syncDate).execute();
            }

            // A null or empty response means no merge and no sync-time update.
            if(favorites != null && favorites.size() > 0){
                Favorite localFavorite;
                for (Favorite favorite: favorites) {
                    // Matched by uuid.
                    localFavorite = favoriteService.findByUuid(favorite.getUuid());
                    if(localFavorite == null){
                        // With no local row, only records the server marks OK are inserted.
                        if(favorite.getSyncStatus() == SyncStatus.OK){
                            favoriteService.insert(favorite);
                        }
                    }else {
                        if(favorite.getSyncStatus() == SyncStatus.DELETE){
                            // Deletion uses remove rather than delete, here and in both pushes.
                            favoriteService.remove(localFavorite);
                        }else {
                            // Only a strictly newer remote update time replaces the local fields.
                            if(localFavorite.getUpdateTime().before(favorite.getUpdateTime())){
                                localFavorite.updateData(favorite);
                                favoriteService.update(localFavorite);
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
     * Nothing local changes until the server confirms; the failure callback does nothing, so the
     * favorite keeps its pending status.
     */
    public void pushFavorite(final Favorite favorite){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;
        FavoriteServiceClient client = new FavoriteServiceClient();
        client.update(favorite).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                if(result == null || !result.isSuccess()) return;
                FavoriteService favoriteService = new FavoriteService();

                if(favorite == null) return;
                if(favorite.getSyncStatus() == SyncStatus.DELETE){
                    favoriteService.remove(favorite);
                }else {
                    // Saved as OK before the image upload starts, so the favorite stays OK even if
                    // the upload later fails.
                    favorite.setSyncStatus(SyncStatus.OK);
                    favoriteService.update(favorite);

                    // Runs for every non-deleted favorite pushed here, not only ADD ones.
                    uploadCoverImage(favorite);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Batch push of all non-OK favorites; on success each is removed or marked OK by its status,
     * and no cover images are uploaded.
     */
    public void pushAllFavorites(){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;

        final FavoriteService favoriteService = new FavoriteService();
        final List<Favorite> favorites = favoriteService.listUnsynced();
        if(favorites.size() == 0) return;

        FavoriteServiceClient client = new FavoriteServiceClient();
        client.updateAll(favorites).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                if(result != null && result.isSuccess()) {
                    for (Favorite favorite : favorites) {
                        if (favorite.getSyncStatus() == SyncStatus.DELETE) {
                            favoriteService.remove(favorite);
                        } else {
                            favorite.setSyncStatus(SyncStatus.OK);
                            favoriteService.update(favorite);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
