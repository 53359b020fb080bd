/*
 * Each download starts in startDownload, which enqueues a DownloadManager request for a file named
 * after the URL in the download folder. It stores a record in the PROCEED state and maps the
 * DownloadManager id to that record's uuid in the static records map. One completion receiver is
 * registered lazily on the application context. On each completion broadcast, updateRecord finds
 * the uuid for the id, reads the DownloadManager's row and writes its status, readable size and
 * percentage back to the record. Ids not in the map, such as those started in an earlier process,
 * are ignored.
 */
package com.gartador.lark.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.format.Formatter;

import com.garvovel.lark.R;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;
import com.gartador.lark.data.DownloadFileService;
import com.gartador.lark.model.DownloadFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a file of a page (a long-pressed image, a file the page offers) with Android's
 * DownloadManager into the app's download folder, and records it through DownloadFileService,
 * where the downloads screen lists it. When the DownloadManager reports the download finished,
 * the record gets its final state, size and progress.
 */
public final class DownloadService {
    /** DownloadManager id -> uuid of the record, for the downloads started in this process. */
    private static final Map<Long, String> records = new HashMap<>();
    /**
     * Non-null once the completion receiver is registered; registerReceiver checks it so one
     * process registers only one receiver.
     */
    private static BroadcastReceiver completeReceiver;

    private DownloadService() {
    }

    public static void startDownload(Activity activity, String url) {
        if (StringUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            ToastUtils.showToast(activity, R.string.download_error);
            return;
        }
        String fileName = FileUtils.getFileNameFromUrl(url);
        File target = new File(FileUtils.getDownloadDir(), fileName);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        // The DownloadManager writes to the same absolute path that the record keeps below, so the
        // record points at the real file.
        request.setDestinationUri(Uri.fromFile(target));
        // Shows the system notification while downloading and keeps it after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is the key that later identifies this download in the completion
        // broadcast and in the query of updateRecord.
        long taskId = manager.enqueue(request);

        DownloadFile file = new DownloadFile(url);
        file.setFileName(fileName);
        file.setFileType(FileUtils.getFileExtension(fileName));
        file.setPath(target.getAbsolutePath());
        // The record keeps the id as an int, while the map below keeps the full long, which is
        // what updateRecord looks up.
        file.setTaskId((int) taskId);
        file.setStatus(DownloadFile.DownloadStatus.DOWNLOAD_PROCEED);
        // The record is inserted before its id is mapped, so any uuid updateRecord finds already
        // has a row to load.
        new DownloadFileService().insert(file);
        // Writer and reader both lock records, because HashMap is not thread-safe.
        synchronized (records) {
            records.put(taskId, file.getUuid());
        }
        // The application context is used so the receiver outlives the activity that started the
        // download.
        registerReceiver(activity.getApplicationContext());
        ToastUtils.showToast(activity, R.string.download_start);
    }

    /**
     * Static synchronized locks on the class, so two concurrent downloads cannot both see a null
     * receiver and register twice.
     */
    private static synchronized void registerReceiver(Context context) {
        if (completeReceiver != null) {
            return;
        }
        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields -1, which is looked up like any other id.
                long taskId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                updateRecord(context, taskId);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 an export flag is passed; RECEIVER_EXPORTED lets broadcasts sent from
        // outside the app, such as the DownloadManager's, reach this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(completeReceiver, filter);
        }
    }

    /** Copies the DownloadManager's state of the download into its record. */
    static void updateRecord(Context context, long taskId) {
        String uuid;
        synchronized (records) {
            uuid = records.get(taskId);
        }
        if (uuid == null) {
            return;
        }
        DownloadFileService service = new DownloadFileService();
        DownloadFile file = service.findByUuid(uuid);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(taskId));
        // A null cursor means nothing can be read, so the record stays as it was.
        if (cursor == null) {
            return;
        }
        try {
            // Early returns still run the finally block, so the cursor is closed on every path
            // once it exists.
            if (file == null || !cursor.moveToFirst()) {
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // RUNNING and any status not listed fall through to PROCEED.
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    file.setStatus(DownloadFile.DownloadStatus.DOWNLOAD_COMPLETE);
                    break;
                case DownloadManager.STATUS_FAILED:
                    file.setStatus(DownloadFile.DownloadStatus.DOWNLOAD_ERROR);
                    break;
                case DownloadManager.STATUS_PAUSED:
                    file.setStatus(DownloadFile.DownloadStatus.DOWNLOAD_PAUSE);
                    break;
                case DownloadManager.STATUS_PENDING:
                    file.setStatus(DownloadFile.DownloadStatus.DOWNLOAD_READY);
                    break;
                default:
                    file.setStatus(DownloadFile.DownloadStatus.DOWNLOAD_PROCEED);
                    break;
            }
            // The total size is not positive while unknown, and the guard keeps it from being a
            // divisor. Example: 512000 bytes done of 2048000 gives 512000*100/2048000 = 25
            // percent.
            if (total > 0) {
                file.setTotalSize(Formatter.formatFileSize(context, total));
                file.setProgress((int) (done * 100 / total));
            }
            // Persists the new state so the downloads screen shows it.
            service.update(file);
        } finally {
            cursor.close();
        }
    }
}
