/*
 * Keeps local notebooks and the server in step, doing nothing unless the network is connected and
 * a user is logged in. pullNotebooks fetches notebooks changed since the last sync time and merges
 * them by uuid, and waits for the server's reply. pushNotebook and pushAllNotebooks send local
 * changes asynchronously and, once the server reports success, delete locally the notebooks marked
 * DELETE and mark the rest OK before uploading their cover images. Failed pushes leave local sync
 * status as it was.
 */
package com.gartador.lark.notebook.sync;

import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.DateUtils;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.ImageInfo;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.data.BaseService;
import com.gartador.lark.data.NotebookRepository;
import com.gartador.lark.httpservice.NotebookServiceClient;
import com.gartador.lark.httpservice.PictureServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.model.Notebook;
import com.gartador.lark.model.SyncStatus;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class NotebookSync extends BaseSync {

    /**
     * Created lazily on the first getInstance call and then shared; the private constructor forces
     * callers through getInstance.
     */
    private static NotebookSync instance;

    public static NotebookSync getInstance() {
        if (instance == null) {
            instance = new NotebookSync();
        }
        return instance;
    }

    private NotebookSync() {
    }

    /**
     * Takes the text after the last slash as the file name, e.g. "img/notes/c1.jpg" gives
     * "c1.jpg"; with no slash, lastIndexOf gives -1 and the whole string is used. The file is read
     * from the notebook folder, and an empty cover or unreadable file skips the upload. The result
     * is ignored, and any exception is only printed.
     */
    private void uploadCover(Notebook notebook) {
        try {
            String cover = notebook.getCoverImage();
            if (StringUtils.isEmpty(cover)) {
                return;
            }
            // 图片名称
            String imageName = cover.substring(cover.lastIndexOf("/") + 1);
            // 图片数据
            byte[] imageData = FileUtils.readFileBytes(FileUtils.getNotebookPath(imageName));
            if (imageData == null) {
                return;
            }
            ImageInfo imageInfo = new ImageInfo(ImageInfo.NOTEBOOK_IMAGE_TYPE, imageName, imageData);
            PictureServiceClient client = new PictureServiceClient();
            client.upload(imageInfo).enqueue(new ResultCallback<JsonResult>() {
                @Override
                public void onSuccess(JsonResult data) {

                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Without a connection or login nothing happens and the last sync time is untouched.
     */
    public void pullNotebooks() {
        if (NetworkMonitor.getInstance().isConnected() && UserSession.isLoggedIn()) {
            NotebookServiceClient client = new NotebookServiceClient();
            NotebookRepository repository = new NotebookRepository();

            Date lastSyncTime = this.getLastSyncTime();

            try {
                // 本地记录较少时，全量同步
                boolean forceSync = repository.listActive().size() < 6;
                if (forceSync) {
                    lastSyncTime = DateUtils.getMinDate();
                }
                // execute hands back the list directly, so this method waits for the server; an
                // IOException ends the pull without moving the sync time.
                List<Notebook> remoteList = client.loadSince(lastSyncTime).execute();
                if (remoteList != null && remoteList.size() > 0) {
                    for (Notebook remote : remoteList) {
                        Notebook local = repository.findByUuid(remote.getUuid());

                        // A notebook unknown locally is stored only when the server marks it OK; a
                        // remote DELETE for a notebook never seen here is ignored.
                        if (local == null) {
                            // 本地不存在
                            if (remote.getSyncStatus() == SyncStatus.OK) {
                                // keep the server's uuid: BaseService's plain insert, not the repository's new-notebook insert
                                new BaseService<Notebook>(Notebook.class) { }.insert(remote);
                            }
                        } else {
                            // 本地已经存在，只需要处理
                            if (remote.getSyncStatus() == SyncStatus.DELETE) {
                                repository.delete(local);
                            } else {
                                // Newer wins by update time: local 10:00 and remote 10:05
                                // refreshes the local object from the remote one and saves it;
                                // equal or newer local times keep the local copy.
                                if (local.getUpdateTime().before(remote.getUpdateTime())) {
                                    local.updateData(remote);
                                    repository.update(local);
                                }
                            }
                        }
                    }

                    // The sync time advances only when the server returned at least one notebook;
                    // a null or empty reply leaves it, so the next pull asks from the same point.
                    this.updateLastSyncTime();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void pushNotebook(Notebook notebook) {
        if (NetworkMonitor.getInstance().isConnected() && UserSession.isLoggedIn()) {
            NotebookServiceClient client = new NotebookServiceClient();
            client.update(notebook).enqueue(new ResultCallback<JsonResult>() {
                @Override
                public void onSuccess(JsonResult data) {
                    // A reply without success leaves the notebook's status as it was.
                    if (data != null && data.isSuccess()) {
                        final NotebookRepository repository = new NotebookRepository();
                        if (notebook != null) {
                            // The server has accepted a deletion, so the local row can go; any
                            // other status becomes OK and its cover is sent separately.
                            if (notebook.getSyncStatus() == SyncStatus.DELETE) {
                                repository.delete(notebook);
                            } else {
                                notebook.setSyncStatus(SyncStatus.OK);
                                repository.update(notebook);
                                // 同步图片
                                uploadCover(notebook);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        }
    }

    public void pushAllNotebooks() {
        if (NetworkMonitor.getInstance().isConnected() && UserSession.isLoggedIn()) {
            final NotebookRepository repository = new NotebookRepository();
            final List<Notebook> notebooks = repository.listUnsynced();
            // With no unsynced notebooks no request is sent.
            if (notebooks.size() == 0) {
                return;
            }

            NotebookServiceClient client = new NotebookServiceClient();
            client.updateAll(notebooks).enqueue(new ResultCallback<JsonResult>() {
                @Override
                public void onSuccess(JsonResult data) {
                    if (data != null && data.isSuccess()) {
                        // Works on the same objects that were sent, finalising each as
                        // pushNotebook does; each kept notebook starts its own cover upload.
                        for (Notebook notebook : notebooks) {
                            if (notebook.getSyncStatus() == SyncStatus.DELETE) {
                                repository.delete(notebook);
                            } else {
                                notebook.setSyncStatus(SyncStatus.OK);
                                repository.update(notebook);
                                // 如果有图片，要同步图片
                                uploadCover(notebook);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        }
    }
}
