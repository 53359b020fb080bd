/*
 * Checks that the dominant colour is the most frequent one on a page that is mostly red with a
 * blue band across the top. Native graphics mode makes eraseColor and Canvas drawing write real
 * pixels, so the extractor sees actual colours.
 */
package com.gartador.core.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The toolbar colour of a page: the colour most of the page's edge shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteExtractorTest {

    @Test
    public void dominantColourIsTheMostFrequentOne() {
        Bitmap page = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.rgb(200, 30, 30));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(30, 30, 200));
        // The band covers 120×20 = 2,400 of the 14,400 pixels. Red keeps 12,000 over the whole
        // page and 318 of the 476 border pixels, so it wins either way.
        new Canvas(page).drawRect(0, 0, 120, 20, paint);

        assertEquals(Color.rgb(200, 30, 30), new PaletteExtractor(page).getDominantColor());
    }
}
