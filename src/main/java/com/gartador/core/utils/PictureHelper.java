/*
 * Opens a PictureSelector gallery to pick a single image, with a camera entry, a crop at the given
 * aspect ratio, and compression; the result comes back to the activity under request code 10001.
 */
package com.gartador.core.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 图片选择工具类
 */
public class PictureHelper {
    private Activity activity;

    private PictureHelper(Activity activity) {
        this.activity = activity;
    }

    public static PictureHelper create(Activity activity) {
        return new PictureHelper(activity);
    }

    /**
     * aspectX and aspectY form the crop ratio; for example (1, 1) gives a square crop.
     */
    public void openCropGallery(int aspectX, int aspectY) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                //单选图片（对于头像等）
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(false)
                .isCamera(true)
                .enableCrop(true)
                .withAspectRatio(aspectX, aspectY)
                .compress(true)
                .hideBottomControls(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(10001);
    }
}
