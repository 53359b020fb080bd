/*
 * A launcher item that groups other items and draws itself as a folder tile. Drawing goes through
 * drawItem, which paints the folder background and outline and then calls drawChildren.
 * drawChildren rebuilds this item's own icon bitmap from the first nine children before handing
 * off to the base class. The children live in a Vector that callers fill through addItem. A
 * FolderView for the folder is created once on first request and reused after that.
 */
package com.gartador.core.widget.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.gartador.core.utils.ScreenUtils;
import com.gartador.core.utils.StringUtils;

import java.util.List;
import java.util.Vector;

public class FolderLauncherItem extends LauncherItem {
    private FolderView folderView;
    /**
     * Children in insertion order. Only the first nine appear in the folder icon, but there is no
     * limit on how many can be stored.
     */
    private Vector<LauncherItem> items = new Vector<>();

    public FolderLauncherItem() {
        setKey(StringUtils.generateId());
        rank = 2;
    }

    /**
     * Draws the folder background bitmap at (startX, startY). It then strokes a rounded rectangle
     * of the same size over it, 2px wide, white (-1 is 0xFFFFFFFF) at alpha 168, with 11dp corner
     * radii.
     */
    private void drawFrame(AnimationFactory animationFactory, Canvas canvas, int startX, int startY, Paint paint) {
        Bitmap bitmap = animationFactory.getFolderBackground();
        canvas.drawBitmap(bitmap, startX, startY, paint);
        Paint framePaint = new Paint();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2.0f);
        framePaint.setColor(Color.WHITE);
        framePaint.setAlpha(168);
        RectF rectF = new RectF(startX, startY, startX + bitmap.getWidth(), startY + bitmap.getHeight());
        float dp = ScreenUtils.dp2px(11.0f);
        canvas.drawRoundRect(rectF, dp, dp, framePaint);
    }

    public void addItem(LauncherItem launcherItem) {
        this.items.add(launcherItem);
    }

    @Override
    public void drawDeleteBadge(LayoutConfig layoutConfig, AnimationFactory animationFactory, Canvas canvas, int x, int y) {
    }

    /**
     * Created lazily and cached, so later calls ignore the context argument and return the same
     * view.
     */
    public FolderView getFolderView(Context context) {
        if (this.folderView == null) {
            this.folderView = new FolderView(context);
            this.folderView.setInfo(this);
        }
        return this.folderView;
    }

    /**
     * Returns the live Vector, not a copy, so changes made by callers affect what drawChildren
     * renders.
     */
    public List<LauncherItem> getItems() {
        return this.items;
    }

    @Override
    protected void drawItem(LayoutConfig layoutConfig, AnimationFactory animationFactory, Canvas canvas, int x, int y, Paint paint) {
        drawFrame(animationFactory, canvas, x, y, paint);
        drawChildren(layoutConfig, animationFactory, canvas, x, y, paint);
    }

    // Renders up to nine child icons as a 3x3 grid into this folder's icon bitmap.
    @Override
    protected void drawChildren(LayoutConfig layoutConfig, AnimationFactory animationFactory, Canvas canvas, int x, int y, Paint paint) {
        Bitmap bitmap;
        float padding = (float) layoutConfig.tinyGap;
        float childSize = (float) layoutConfig.iconTextGap;
        float step = (float) (layoutConfig.iconTextGap + layoutConfig.smallGap);
        // Drops the old icon and its soft cache before a fresh bitmap is installed, so getIcon
        // never returns a stale composite.
        clearIcon();
        // The canvas is cellSize wide and iconSize tall. The nine child slots are placed inside
        // it; nothing clips them to these bounds.
        Bitmap iconBitmap = Bitmap.createBitmap(layoutConfig.cellSize, layoutConfig.iconSize, Bitmap.Config.ARGB_8888);
        setIcon(iconBitmap);
        Canvas iconCanvas = new Canvas(iconBitmap);
        Paint childPaint = new Paint();
        childPaint.setFilterBitmap(true);
        // Fills a 3x3 grid row by row. For example, index 4 gives column 4 % 3 = 1 and row 4 / 3 =
        // 1, so left = top = tinyGap + (iconTextGap + smallGap). Each child is scaled to an
        // iconTextGap square.
        for (int index = 0; index < this.items.size() && index < 9; index++) {
            float left = padding + (((float) (index % 3)) * step);
            float top = padding + (((float) (index / 3)) * step);
            LauncherItem child = this.items.get(index);
            // Null children and children without an icon leave their slot empty, but they still
            // use up one of the nine positions.
            if (!(child == null || (bitmap = child.getIcon(layoutConfig)) == null)) {
                iconCanvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(left, top, left + childSize, top + childSize), childPaint);
            }
        }
        // Runs after the new icon has been set, so the base class works with the freshly composed
        // bitmap.
        super.drawChildren(layoutConfig, animationFactory, canvas, x, y, paint);
    }
}
