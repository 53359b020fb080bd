/*
 * Stand-in for PictureSelector v2's LocalMedia: one picked picture, as a file the app can read.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The picked picture after cropping to the requested aspect ratio, saved as a JPEG file. */
    public String getCompressPath() {
        return compressPath;
    }
}
