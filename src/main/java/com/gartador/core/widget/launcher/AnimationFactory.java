/*
 * The launcher's animations (folder open/close, page dimming, pick-up, drop, return, show, hide)
 * and the paints and folder tile it draws with.
 */
package com.gartador.core.widget.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {
    private static final int DURATION = 200;

    private final LayoutConfig config;
    private final Paint paint;
    private final Paint textPaint;
    private Bitmap folderBackground;

    public AnimationFactory(Context context, LayoutConfig config) {
        this.config = config;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setShadowLayer(2f, 0f, 1f, Color.argb(160, 0, 0, 0));
    }

    /** Grows the folder from (or shrinks it back into) the folder icon at (x, y). */
    public Animation createFolderAnimation(int x, int y, int width, int height, boolean open) {
        float pivotX = x + config.cellSize / 2f;
        float pivotY = y + config.iconSize / 2f;
        Animation animation = open
                ? new ScaleAnimation(0.1f, 1f, 0.1f, 1f, pivotX, pivotY)
                : new ScaleAnimation(1f, 0.1f, 1f, 0.1f, pivotX, pivotY);
        animation.setDuration(DURATION);
        animation.setFillAfter(open);
        return animation;
    }

    /** Dims the page behind an open folder, or brings it back. */
    public Animation createPageAnimation(boolean show) {
        Animation animation = show ? new AlphaAnimation(0.3f, 1f) : new AlphaAnimation(1f, 0.3f);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /** Moves the dragged picture by (dx, dy) onto its slot. */
    public Animation createDropAnimation(int dx, int dy) {
        Animation animation = new TranslateAnimation(0, dx, 0, dy);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    public Animation createShowAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        return animation;
    }

    public Animation createHideAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /** Moves the dragged picture from (left, top) back to (x, y). */
    public Animation createReturnAnimation(int x, int y, int left, int top) {
        Animation animation = new TranslateAnimation(0, x - left, 0, y - top);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /** Lifts the picked-up icon a little. */
    public Animation createPickUpAnimation() {
        Animation animation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION / 2);
        animation.setFillAfter(true);
        return animation;
    }

    public Paint getPaint() {
        return paint;
    }

    /** Paint of the names under the icons. */
    public Paint getTextPaint() {
        return textPaint;
    }

    /** Items drawn for dragging show no delete badge. */
    public int getDrawMode() {
        return 0;
    }

    /** The tile behind a folder's small icons: a translucent white rounded square. */
    public Bitmap getFolderBackground() {
        if (folderBackground == null) {
            folderBackground = Bitmap.createBitmap(config.cellSize, config.iconSize, Bitmap.Config.ARGB_8888);
            Paint tile = new Paint(Paint.ANTI_ALIAS_FLAG);
            tile.setColor(Color.argb(110, 255, 255, 255));
            float radius = config.dp(11);
            new Canvas(folderBackground).drawRoundRect(new RectF(0, 0, config.cellSize, config.iconSize), radius, radius, tile);
        }
        return folderBackground;
    }
}
