/*
 * One icon of the launcher: a site with a name, a URL and an icon file, or (category 2) a folder.
 * The icon is named by its server path ("resources/images/app/x.png"); the picture itself is
 * kept under the same relative path in the app's cache folder. An item without a readable
 * picture is drawn as a coloured tile with its first letter.
 */
package com.gartador.core.widget.launcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.gartador.core.utils.FileUtils;

public class LauncherItem extends AppInfo {
    /** Draw mode of a page in edit mode: items show their delete badge. */
    public static final int DRAW_EDIT = 1;

    private String url;
    private String iconPath;
    private int sequence;
    private boolean fixed = false;
    private String uuid;
    private int itemId;
    private Bitmap placeholder;

    public LauncherItem() {
        rank = 1;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The icon's path (a server-relative path such as "resources/images/app/x.png"). */
    public String getIcon() {
        return iconPath;
    }

    public void setIcon(String iconPath) {
        this.iconPath = iconPath;
        clearIcon();
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /** 1 for a site, 2 for a folder. */
    public int getCategory() {
        return rank;
    }

    public int getType() {
        return rank;
    }

    /** The name shown under the icon. */
    public String getLabel() {
        return name != null ? name : (getTitle() != null ? getTitle() : "");
    }

    /**
     * The icon picture: the one set, else the file named by the icon path, else a placeholder
     * tile.
     */
    public Bitmap getIcon(LayoutConfig layoutConfig) {
        if (icon != null) {
            return icon;
        }
        if (iconPath != null) {
            String localPath = FileUtils.getCachePath(iconPath.substring(iconPath.indexOf('/') + 1));
            Bitmap bitmap = BitmapFactory.decodeFile(localPath);
            if (bitmap != null) {
                setIcon(bitmap);
                return bitmap;
            }
        }
        if (placeholder == null) {
            placeholder = createPlaceholder(layoutConfig.iconSize);
        }
        return placeholder;
    }

    private Bitmap createPlaceholder(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        String label = getLabel();
        float[] hsv = {(label.hashCode() & 0xffff) % 360, 0.55f, 0.8f};
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(hsv));
        canvas.drawRoundRect(new RectF(0, 0, size, size), size / 5f, size / 5f, paint);
        if (label.length() > 0) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(size / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label.substring(0, 1), size / 2f, size * 0.68f, paint);
        }
        return bitmap;
    }

    /**
     * Draws the item with its top-left corner at (x, y): the icon, the name below it, and in edit
     * mode (drawMode DRAW_EDIT) the delete badge.
     */
    public void draw(LayoutConfig layoutConfig, AnimationFactory animationFactory, Canvas canvas, int x, int y, int drawMode, Paint paint) {
        drawItem(layoutConfig, animationFactory, canvas, x, y, paint);
        Paint textPaint = animationFactory.getTextPaint();
        String label = getLabel();
        float maxWidth = layoutConfig.titleWidth;
        if (textPaint.measureText(label) > maxWidth) {
            int count = textPaint.breakText(label, true, maxWidth - textPaint.measureText("…"), null);
            label = label.substring(0, count) + "…";
        }
        canvas.drawText(label, x + layoutConfig.cellSize / 2f,
                y + layoutConfig.iconSize + layoutConfig.smallGap - textPaint.ascent(), textPaint);
        if (drawMode == DRAW_EDIT && !fixed) {
            drawDeleteBadge(layoutConfig, animationFactory, canvas, x, y);
        }
    }

    protected void drawItem(LayoutConfig layoutConfig, AnimationFactory animationFactory, Canvas canvas, int x, int y, Paint paint) {
        drawChildren(layoutConfig, animationFactory, canvas, x, y, paint);
    }

    /** Draws the icon picture into the icon square of the cell. */
    protected void drawChildren(LayoutConfig layoutConfig, AnimationFactory animationFactory, Canvas canvas, int x, int y, Paint paint) {
        Bitmap bitmap = getIcon(layoutConfig);
        if (bitmap != null) {
            int left = x + (layoutConfig.cellSize - layoutConfig.iconSize) / 2;
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(left, y, left + layoutConfig.iconSize, y + layoutConfig.iconSize), paint);
        }
    }

    /** The delete badge: a red disc with a cross on the icon's top-left corner. */
    public void drawDeleteBadge(LayoutConfig layoutConfig, AnimationFactory animationFactory, Canvas canvas, int x, int y) {
        float r = layoutConfig.smallIconSize;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(220, 50, 50));
        canvas.drawCircle(x, y, r, paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(r / 4);
        float d = r / 2;
        canvas.drawLine(x - d, y - d, x + d, y + d, paint);
        canvas.drawLine(x - d, y + d, x + d, y - d, paint);
    }
}
