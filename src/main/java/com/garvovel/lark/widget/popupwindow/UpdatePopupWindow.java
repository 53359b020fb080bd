/*
 * Shows a popup that asks the server for the latest app version and offers to download it. The
 * constructor inflates and binds the layout, sets style and width, starts checkVersion and
 * attaches the click handlers. The fetch result is handled in a callback: it switches the layout
 * between an update offer and a no-update or error message, and it stores downloadUrl, which the
 * update button reads. After a download is queued, a receiver on the application context waits for
 * it to finish. It checks the file's package name and signatures against the installed app, then
 * either opens the installer or deletes the file.
 */
package com.garvovel.lark.widget.popupwindow;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.utils.AppUtils;
import com.garvovel.core.utils.DisplayUtils;
import com.garvovel.core.net.IconFetcher;
import com.garvovel.core.widget.popupwindow.BasePopupWindow;
import com.garvovel.lark.R;
import com.garvovel.lark.api.ApiClient;
import com.garvovel.lark.api.ResultCallback;
import com.garvovel.lark.common.model.AppVersion;

import java.net.URLDecoder;
import java.util.Arrays;

public class UpdatePopupWindow extends BasePopupWindow {

    private Activity activity;
    private boolean dismissable = true;
    /**
     * Stays empty unless the server reports a newer version; while it is empty the update button
     * does nothing.
     */
    private String downloadUrl = "";
    private UpdateCallback listener;

    /**
     * These fields are assigned by the generated ViewBinder in the same package, which is why they
     * are not private.
     */
    @Bind(R.id.tv_title)
    protected TextView mTitle;

    @Bind(R.id.tv_name)
    protected TextView mName;

    @Bind(R.id.tv_size)
    protected TextView mSize;

    @Bind(R.id.tv_content_title)
    protected TextView mContentTitle;

    @Bind(R.id.tv_content)
    protected TextView mContent;

    @Bind(R.id.btn_update)
    protected TextView mUpdate;

    @Bind(R.id.btn_last_update)
    protected TextView mLast;

    @Bind(R.id.btn_close)
    protected TextView mClose;

    @Bind(R.id.v_center)
    protected View mCenter;

    /**
     * ButterKnife.bind must run before checkVersion and bindActions, because both use the bound
     * views. The width is the screen width minus 20dp, e.g. a 1080px screen at density 3 gives
     * 1080 − 60 = 1020px.
     */
    private UpdatePopupWindow(Activity activity, boolean dismissable) {
        super(activity);
        this.activity = activity;

        View view = LayoutInflater.from(activity).inflate(R.layout.update_popup_window, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        super.setDismissable(dismissable);
        super.initStyle();
        setWidth(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 20.0F));
        checkVersion(activity);
        bindActions();
    }

    public static UpdatePopupWindow create(Activity activity, boolean dismissable) {
        return new UpdatePopupWindow(activity, dismissable);
    }

    /**
     * Returns this for chaining, e.g. create(activity, true).setListener(cb).show(parent); the
     * listener is read only when the version result arrives.
     */
    public UpdatePopupWindow setListener(UpdateCallback listener) {
        this.listener = listener;
        return this;
    }

    public void show(final View parent) {
        showAt(parent, 10);
    }

    /**
     * Leads to one of three outcomes: update offer, no update (same or older version) or error
     * (null result or request failure). Each outcome reports to the listener.
     */
    private void checkVersion(final Context context) {
        new ApiClient().appVersion().fetch(new ResultCallback<AppVersion>() {
            @Override
            public void onSuccess(AppVersion result) {
                // Starts as true and is cleared in every branch that shows no update.
                boolean hasNew = true;
                if (result != null) {
                    int version = AppUtils.getVersionCode(context);
                    // Only a strictly greater version code counts as new, e.g. installed 12 and
                    // server 13 is an update; 12 and 12 is not.
                    if (result.getVersionCode() > version) {
                        // Drops the first two characters of the returned path and appends the rest
                        // to a fixed base address.
                        downloadUrl = "http://www.update-server.example/" + result.getUrl().substring(2);
                        String name = result.getVersionName();
                        String size = String.valueOf(result.getSize());
                        String desc = result.getDescription();
                        updateLayout(true);
                        mTitle.setText(context.getString(R.string.update_title));
                        // Appends to the label text already in the layout, so a label such as
                        // "Version: " becomes "Version: V2.1".
                        mName.setText(mName.getText() + "V" + name);
                        // Adds the size as returned plus a "kb" suffix, e.g. 2048 gives "…2048kb";
                        // no unit conversion is done.
                        mSize.setText(mSize.getText() + size + "kb");
                        mContent.setText(desc);
                        // Lets a long description scroll inside the content view.
                        mContent.setMovementMethod(new ScrollingMovementMethod());
                    } else {
                        hasNew = false;
                        updateLayout(false);
                        mTitle.setText(context.getString(R.string.update_title_no));
                        mContent.setText(context.getString(R.string.update_title_no));
                    }
                } else {
                    // A null result gets the same error text as a failed request.
                    hasNew = false;
                    updateLayout(false);
                    mTitle.setText(context.getString(R.string.update_title_error));
                    mContent.setText(context.getString(R.string.update_content_error));
                }
                // Runs after the layout is updated, so the listener sees the popup in its final
                // state.
                if (listener != null) {
                    listener.onResult(hasNew);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Same screen and result as a null response: error texts, close button only, and
                // false to the listener.
                updateLayout(false);
                mTitle.setText(context.getString(R.string.update_title_error));
                mContent.setText(context.getString(R.string.update_content_error));
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });
    }

    private void bindActions() {
        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a newer version has set downloadUrl, a click does nothing and the popup
                // stays open.
                if (downloadUrl != null && !downloadUrl.equals("")) {
                    try {
                        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(IconFetcher.encodeUrl(downloadUrl));
                        DownloadManager.Request request = new DownloadManager.Request(uri);
                        // The download may use mobile data or Wi-Fi but not roaming, and its
                        // notification stays after it completes.
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                        request.setAllowedOverRoaming(false);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The file name is the percent-decoded last path segment of the unencoded
                        // URL, e.g. "lark%20v2.apk" gives "lark v2.apk". It is used both as the
                        // notification title and as the file name in the public Downloads folder.
                        String name = URLDecoder.decode(downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1), "utf-8");
                        request.setTitle(name);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
                        // enqueue returns the id that the receiver uses to find this download
                        // among all completions.
                        watchDownload(downloadManager.enqueue(request));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, R.string.download_error, Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                }
            }
        });
        // "Later" and "close" both just dismiss; updateLayout decides which of them is visible.
        mLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // Opens the installer once the download succeeds and the package carries the app's own
    // signing certificates, or removes the download otherwise.
    private void watchDownload(final long downloadId) {
        // This broadcast fires for any finished download, so the receiver queries by its own id.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registering and starting the installer on the application context ties them to the
        // application, not to the activity behind the dismissed popup.
        final Context appContext = activity.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                DownloadManager dm = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = dm.query(new DownloadManager.Query().setFilterById(downloadId));
                // If no row matches, for example because the download was removed, nothing is done
                // except closing the cursor.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Only success and failure are handled; any other status leaves the receiver
                    // registered for a later broadcast.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL: {
                            String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                            // The local URI is turned into a file path because the package parser
                            // reads a path.
                            String apkPath = localUri != null ? Uri.parse(localUri).getPath() : null;
                            if (apkPath != null && hasSameSignature(apkPath)) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setDataAndType(dm.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive");
                                // A new-task flag is needed because the activity is started from a
                                // non-activity context.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(i);
                            } else {
                                dm.remove(downloadId);
                            }
                            // Unregistered after a final status, so one download gives at most one
                            // install or removal.
                            appContext.unregisterReceiver(this);
                            break;
                        }
                        case DownloadManager.STATUS_FAILED: {
                            dm.remove(downloadId);
                            appContext.unregisterReceiver(this);
                            break;
                        }
                    }
                }
                c.close();
            }
        };
        appContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * Returns true only if the archive can be parsed, both sides have non-empty signature arrays,
     * the package names match, and the arrays are equal element by element in order. If the
     * installed package can't be found, it returns false.
     */
    private boolean hasSameSignature(String apkPath) {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return installed.packageName.equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * true shows the offer views, the update/later pair and the center view, and hides close;
     * false does the reverse. mTitle and mContent are left for the caller to set.
     */
    private void updateLayout(boolean success) {
        if (success) {
            this.mName.setVisibility(View.VISIBLE);
            this.mSize.setVisibility(View.VISIBLE);
            this.mContentTitle.setVisibility(View.VISIBLE);
            this.mUpdate.setVisibility(View.VISIBLE);
            this.mLast.setVisibility(View.VISIBLE);
            this.mCenter.setVisibility(View.VISIBLE);
            this.mClose.setVisibility(View.GONE);
        } else {
            this.mName.setVisibility(View.GONE);
            this.mSize.setVisibility(View.GONE);
            this.mContentTitle.setVisibility(View.GONE);
            this.mUpdate.setVisibility(View.GONE);
            this.mLast.setVisibility(View.GONE);
            this.mCenter.setVisibility(View.GONE);
            this.mClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hasNew is true only when the server reports a version code higher than the installed one;
     * errors report false.
     */
    public interface UpdateCallback {

        void onResult(boolean hasNew);
    }
}
