/*
 * Stand-in for PictureSelector v2 (com.github.LuckSiege.PictureSelector, served only by JitPack):
 * create(activity).openGallery(...)...forResult(code) opens the system picture picker, and
 * obtainMultipleResult(data) turns its answer into a LocalMedia: the picture copied into the
 * app's cache, center-cropped to the aspect ratio asked for and saved as JPEG.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static PictureSelectionModel lastRequest;
    private static Context appContext;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    /** The picked picture, or an empty list when the answer holds none or it cannot be read. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null || appContext == null) {
            return result;
        }
        // Unlike PictureSelector v2, which returns the selection its own gallery activity put in
        // the result Intent's extras, this stub decodes the picked content Uri itself, crops it
        // with the options of the last forResult call and saves a quality-80 JPEG in the cache.
        Bitmap bitmap;
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return result;
        }
        if (bitmap == null) {
            return result;
        }
        PictureSelectionModel request = lastRequest;
        if (request != null && request.enableCrop && request.aspectX > 0 && request.aspectY > 0) {
            bitmap = centerCrop(bitmap, request.aspectX, request.aspectY);
        }
        File file = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            return result;
        }
        result.add(new LocalMedia(file.getAbsolutePath()));
        return result;
    }

    private static Bitmap centerCrop(Bitmap bitmap, int aspectX, int aspectY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        if (cropWidth <= 0 || cropHeight <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
