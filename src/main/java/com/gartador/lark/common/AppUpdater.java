/*
 * Checks the backend for a newer app version and, when the server reports a higher version code
 * than the installed one, shows a dialog offering the update. Accepting the update requests
 * storage permissions, queues the APK with the system DownloadManager into the app's external
 * files directory, and registers an AppVersionCompleteReceiver on the application context with the
 * download id and target path, so the receiver can install the file when that download finishes.
 * checkForUpdate stays silent unless an update exists, while checkForUpdateWithResult also reports
 * when the app is current, when the server returns nothing and when the request fails. Instances
 * come from create and hold the activity used for dialogs, permissions and downloads.
 */
package com.gartador.lark.common;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.garvovel.lark.R;
import com.gartador.core.MyApplication;
import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.DeviceInfoUtils;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.PermissionRequester;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.AlertDialogBuilder;
import com.gartador.lark.common.model.AppVersion;
import com.gartador.lark.httpservice.AppVersionServiceClient;
import com.gartador.lark.httpservice.ResultCallback;

import java.io.File;

public class AppUpdater {
    private static final String TAG = "b";

    /**
     * Used for permission prompts, dialogs, string lookups and the DownloadManager, and referenced
     * from the async callbacks.
     */
    private Activity activity;
    /**
     * The receiver from the latest startDownload; each call replaces it with a new receiver that
     * is registered separately.
     */
    private AppVersionCompleteReceiver downloadReceiver;
    private AppUpdater(Activity activity) {
        this.activity = activity;
    }

    /**
     * The download starts only from onGranted; a denial shows a toast with the rationale text and
     * queues nothing.
     */
    private void checkPermissionAndDownload(final String url) {
        PermissionRequester.with(activity)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .setRationaleResId(R.string.permission_denied_storage)
                .setCallback(new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startDownload(url);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showToast(activity, R.string.permission_denied_storage);
                    }
                })
                .showRationaleAndRequest(R.string.rationale_storage);
    }

    private void startDownload(String url) {
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The system notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置允许Wi-Fi和移动网络下载
        int networkTypes = DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI;
        request.setAllowedNetworkTypes(networkTypes);

        // Directory under the app's external files area, created here if absent.
        File saveFile = activity.getExternalFilesDir("espbrowser/download");
        if (!saveFile.exists() || !saveFile.isDirectory()) {
            saveFile.mkdirs();
        }

        // The file name is the URL's last path segment, so for .../apk/lark-2.apk it is
        // lark-2.apk; a URL with no slash keeps the whole string, because lastIndexOf gives -1 and
        // substring then starts at 0.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        request.setDestinationInExternalFilesDir(activity, "espbrowser/download", fileName);
        request.setVisibleInDownloadsUi(true);

        ResourceHelper resourceHelper = ResourceHelper.getInstance();
        request.setTitle(resourceHelper.getString(R.string.download_new_version_tip));

        // 将下载任务加入到下载队列，否则不会进行下载
        long downloadId = downloadManager.enqueue(request);
        // Rebuilt path of the file DownloadManager writes to, passed to the receiver for
        // installation; it must agree with the directory and name given to
        // setDestinationInExternalFilesDir above.
        String filePath = FileUtils.joinPaths(saveFile.getPath(), fileName);

        // 注册下载完成广播接收器
        downloadReceiver = new AppVersionCompleteReceiver();
        downloadReceiver.setDownloadId(downloadId);
        downloadReceiver.setFilePath(filePath);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            // the download manager's broadcast comes from another app
            MyApplication.getInstance().registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            MyApplication.getInstance().registerReceiver(downloadReceiver, filter);
        }
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static AppUpdater create(Activity activity) {
        return new AppUpdater(activity);
    }

    // 检查更新
    public void checkForUpdate() {
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
        // With no connection the user gets a toast and no request is made.
        if (!networkMonitor.isConnected()) {
            ToastUtils.showToast(R.string.error_network_disconnect);
            return;
        }

        AppVersionServiceClient serviceClient = new AppVersionServiceClient();
        serviceClient.getLastVersion().enqueue(new ResultCallback<AppVersion>() {
            @Override
            public void onSuccess(final AppVersion lastVersion) {
                // A null result, or a version code that is not above the installed one, ends here
                // with no message.
                if (lastVersion != null) {
                    int currentVersionCode = DeviceInfoUtils.getVersionCode();
                    if (lastVersion.getVersionCode() > currentVersionCode) {
                        // The server path loses its first two characters before it is joined to
                        // the server base, which the backend_url preference may override; for a
                        // path such as ./apk/lark.apk the joined part is apk/lark.apk.
                        final String fullUrl = FileUtils.joinPaths(ResourceUrls.serverUrl("https://browser.app.example/"), lastVersion.getUrl().substring(2));
                        String updateName = lastVersion.getVersionName();
                        String updateSize = String.valueOf(lastVersion.getSize());
                        String updateContent = lastVersion.getDescription();

                        String update_name_label = activity.getString(R.string.update_name);
                        String update_size_label = activity.getString(R.string.update_size);
                        String update_content_label = activity.getString(R.string.update_content);

                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity).create();
                        dialog.setCancelable(true);

                        // Lines are separated by \r\n, and the size is shown as the raw number
                        // followed by KB.
                        String message = update_name_label + updateName + "\r\n"
                                + update_size_label + lastVersion.getSize() + "KB" + "\r\n"
                                + update_content_label + "\r\n"
                                + updateContent;

                        dialog.setTitle(R.string.update_title)
                                .setMessage(message)
                                .setCancelButton(R.string.update_btn_later, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setOkButton(R.string.update_btn_update, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The captured fullUrl is used only when the user
                                        // confirms; the later button's listener is empty.
                                        checkPermissionAndDownload(fullUrl);
                                    }
                                })
                                .show();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Follows the same flow as checkForUpdate, but every outcome produces a dialog.
     */
    public void checkForUpdateWithResult() {
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
        if (!networkMonitor.isConnected()) {
            ToastUtils.showToast(R.string.error_network_disconnect);
            return;
        }

        AppVersionServiceClient serviceClient = new AppVersionServiceClient();
        serviceClient.getLastVersion().enqueue(new ResultCallback<AppVersion>() {
            @Override
            public void onSuccess(final AppVersion lastVersion) {

                if (lastVersion != null) {
                    int currentVersionCode = DeviceInfoUtils.getVersionCode();
                    if (lastVersion.getVersionCode() > currentVersionCode) {

                        final String fullUrl = FileUtils.joinPaths(ResourceUrls.serverUrl("https://browser.app.example/"), lastVersion.getUrl().substring(2));
                        String updateName = lastVersion.getVersionName();
                        String updateSize = String.valueOf(lastVersion.getSize());
                        String updateContent = lastVersion.getDescription();

                        String update_name_label = activity.getString(R.string.update_name);
                        String update_size_label = activity.getString(R.string.update_size);
                        String update_content_label = activity.getString(R.string.update_content);

                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity).create();

                        String message = update_name_label + updateName + "\r\n"
                                + update_size_label + lastVersion.getSize() + "KB" + "\r\n"
                                + update_content_label + "\r\n"
                                + updateContent;

                        dialog.setTitle(R.string.update_title)
                                .setMessage(message)
                                .setCancelButton(R.string.update_btn_later, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setOkButton(R.string.update_btn_update, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        checkPermissionAndDownload(fullUrl);
                                    }
                                })
                                .show();
                    } else {
                        // The server version is not newer than the installed one, so the user is
                        // told they already have the latest version.
                        new AlertDialogBuilder(activity).create()
                                .setTitle(R.string.check_new_version)
                                .setMessage(R.string.is_newest_version_tip)
                                .show();
                    }
                } else {
                    // A null version from a successful request is reported with the same error
                    // text as a failed request, but under the check title.
                    new AlertDialogBuilder(activity).create()
                            .setTitle(R.string.check_new_version)
                            .setMessage(R.string.update_content_error)
                            .show();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed request is shown as an update error dialog.
                new AlertDialogBuilder(activity).create()
                        .setTitle(R.string.update_title_error)
                        .setMessage(R.string.update_content_error)
                        .show();
            }
        });
    }
}
