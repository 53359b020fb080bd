/*
 * Stand-in for PictureSelector v2's PictureMimeType (the picture-picker library is not served by
 * Maven Central): only the media kind the app asks for, pictures.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
