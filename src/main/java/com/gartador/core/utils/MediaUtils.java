/*
 * Reads media information through system services using the application context. getApkIcon parses
 * an APK file that need not be installed and loads its icon. getVideoThumbnail first finds the
 * file's MediaStore id by matching its path, then asks MediaStore for a micro-size thumbnail of
 * that id.
 */
package com.gartador.core.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.gartador.core.MyApplication;

/**
 * 多媒体信息提取工具类
 */

public class MediaUtils {
    /**
     * 获取APK安装文件图标
     * @param filePath APK安装文件路径
     * @return 返回指定APK文件图标
     */
    public static Drawable getApkIcon(String filePath) {
        PackageManager pm = MyApplication.getContext().getPackageManager();
        // The archive is parsed without being installed; a file that cannot be parsed gives null,
        // and the method then returns null.
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);

        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source paths at the archive lets loadIcon read the icon from that
            // file.
            appInfo.sourceDir = filePath;
            appInfo.publicSourceDir = filePath;
            try {
                // An OutOfMemoryError while loading the icon is caught, and the method falls
                // through to return null.
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e){
                e.toString();
            }
        }
        return null;
    }

    /**
     * 获取指定视频、图片文件在媒体库中的id
     * @param path 影音文件全路径
     * @param isVideo 是否为视频：true-视频；false-图片
     * @return 该文件在媒体库中Id
     */
    private static long getMediaId(String path, boolean isVideo) {
        // The volume is "external"; isVideo selects the video table or the images table.
        Uri uri = isVideo ? MediaStore.Video.Media.getContentUri("external") : MediaStore.Images.Media.getContentUri("external");
        // DATA and _ID are shared media column names, so the Video constants also work for queries
        // on the images table.
        String selection = MediaStore.Video.Media.DATA+"=?";
        String[] selectionArgs = {path};
        String[] projection = {MediaStore.Video.Media._ID,MediaStore.Video.Media.DATA};
        Cursor cursor = MyApplication.getContext().getContentResolver().query(uri,projection, selection, selectionArgs,null);
        if(cursor == null) {
            // A null cursor is reported as id 0, the same value as "no match".
            return 0;
        }

        long id = 0;
        // Only the first matching row is read; if no row matches, the id stays 0.
        if(cursor.moveToNext()){
            id = cursor.getLong(0);
        }
        cursor.close();
        return id;
    }

    /**
     * 根据视频完整路径，从媒体中心获取视频缩略图
     * @param videoPath 视频文件完整路径
     * @return 如果获取失败，返回NULL
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        // The id is 0 when the path is not in the media store, and that 0 is passed to
        // getThumbnail as it is.
        long id = getMediaId(videoPath, true);
        return MediaStore.Video.Thumbnails.getThumbnail(MyApplication.getContext().getContentResolver(), id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
    }
}
