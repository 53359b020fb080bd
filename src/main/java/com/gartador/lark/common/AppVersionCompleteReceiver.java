/*
 * Waits for DownloadManager's completion broadcast for one specific download, then hands the
 * downloaded APK to the installer. The download id and file path must be set before the receiver
 * is registered; a broadcast for any other id is ignored and the receiver stays registered.
 * Installation goes ahead only if the file is a non-empty regular file whose package name and
 * signatures match the running app.
 */
package com.gartador.lark.common;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gartador.core.MyApplication;
import com.gartador.core.app.ApkInstaller;

import java.io.File;
import java.util.Arrays;

public class AppVersionCompleteReceiver extends BroadcastReceiver {
    /**
     * Stays 0 until setDownloadId is called; since onReceive requires a positive id, a receiver
     * with no id set never matches.
     */
    private long downloadId = 0L;
    private String filePath;
    private boolean installIfReady(Context context, String filePath) {
        File file = new File(filePath);
        // All four checks must pass; otherwise nothing is installed and false is returned.
        if (file.exists() && file.length() > 0 && file.isFile() && isSignedLikeThisApp(context, filePath)) {
            ApkInstaller.install(context, filePath);
            return true;
        }
        return false;
    }

    private boolean isSignedLikeThisApp(Context context, String filePath) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            // Rejects an archive that cannot be read, one with no signatures, or one whose package
            // name differs from this app's.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the whole signature arrays in order, so a different signing
            // certificate, or a different number of signatures, fails the check.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // The value is -1 when the extra is missing, which the > 0 test then rejects.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId > 0 && downloadId == this.downloadId) {
                // 只在本次下载完成时注销，其他下载完成时继续等待
                MyApplication.getInstance().unregisterReceiver(this);
                installIfReady(context, filePath);
            }
        }
    }
}
