/*
 * Checks that an address encoded as a QR code reads back unchanged, and that a picture with no
 * code decodes to null. Native graphics mode gives the bitmaps real pixels for both the encoder
 * and the decoder.
 */
package com.gartador.core.widget.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A page address shared as a QR code reads back as the same address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeUtilTest {

    @Test
    public void encodedAddressDecodesToTheSameText() {
        // The query characters and the non-ASCII text test the character encoding on the round
        // trip, not just plain ASCII.
        String url = "https://m.example.test/news?id=42&lang=中文";
        Bitmap code = QrCodeUtil.createQrCode(url, 256);
        // The requested size of 256 becomes the bitmap's width.
        assertEquals(256, code.getWidth());
        assertEquals(url, QrCodeUtil.decodeQrCode(code));
    }

    @Test
    public void aPictureWithoutCodeGivesNull() {
        Bitmap blank = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A plain white picture with no code must yield null rather than throw.
        assertNull(QrCodeUtil.decodeQrCode(blank));
    }
}
