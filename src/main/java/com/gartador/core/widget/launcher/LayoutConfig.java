/*
 * Process-wide pixel metrics for the launcher grid. The constructor sets density-scaled icon,
 * label and gap sizes once. measureContainer must then run with a sized ViewGroup to derive the
 * row and column gaps, offsets and slot paddings from the container's width and height. Drawing
 * and dragging code read these public fields directly, so values read before measurement stay at
 * zero.
 */
package com.gartador.core.widget.launcher;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.gartador.core.utils.ResourceHelper;

public class LayoutConfig {
    /**
     * Static and mutable. measureContainer resets the grid to 4 columns by 5 rows with pageSize
     * 20.
     */
    public static int columns = 4;
    private static LayoutConfig instance = null;
    public static int pageSize = 4 * 5;
    public static int rows = 5;
    public boolean animating = false;
    public int bottomPad;
    public int cellSize;
    /** Gap between two page dots. */
    public int dotSpacing;
    public int containerHeight;
    public int containerWidth;
    private float density;
    public boolean dragEnabled = false;
    public int columnGap;
    public int rowGap;
    public boolean enabled = true;
    public int gapX;
    public int gapY;
    public int iconSize;
    public int iconTextGap;
    public int cellHeight;
    public int leftOffset;
    public int maxGap;
    public int maxSlotWidth;
    public int minGap;
    public int minGapY;
    public int minHeight;
    public int minPadX;
    public int minWidth;
    public int slotHeight;
    public int slotPadX;
    public int slotPadY;
    public int slotWidth;
    public int smallGap;
    public int smallIconSize;
    public int tinyGap;
    public int titleWidth;
    public int topOffset;
    public int touchSlop;
    public boolean useRoundCorners = false;

    /**
     * Reads density from the display metrics, then builds every size with dp rounding. maxGap is
     * the larger of the horizontal and vertical minimum gaps.
     */
    private LayoutConfig() {
        DisplayMetrics displayMetrics = ResourceHelper.getInstance().getDisplayMetrics();
        this.density = displayMetrics.density;
        Math.sqrt((double) ((displayMetrics.widthPixels * displayMetrics.widthPixels) + (displayMetrics.heightPixels * displayMetrics.heightPixels)));
        dp(52);
        this.iconSize = dp(52);
        this.cellSize = dp(52);
        this.smallIconSize = dp(11);
        this.titleWidth = dp(18) + this.iconSize;
        this.cellHeight = dp(21) + this.iconSize;
        this.minGap = dp(10) - dp(1);
        this.gapX = this.minGap;
        this.minGapY = dp(8);
        this.gapY = this.minGapY;
        this.maxGap = Math.max(this.gapX, this.gapY);
        this.touchSlop = dp(10);
        this.iconTextGap = dp(12);
        this.smallGap = dp(3);
        this.tinyGap = dp(5);
        this.dotSpacing = dp(6);
    }

    /**
     * Lazily created singleton, so every caller shares the same measured values.
     */
    public static LayoutConfig getInstance() {
        if (instance == null) {
            synchronized (LayoutConfig.class) {
                if (instance == null) {
                    instance = new LayoutConfig();
                }
            }
        }
        return instance;
    }

    public int getCellSize() {
        return this.cellSize;
    }

    public int getPaddedCellWidth() {
        return this.slotPadX + this.cellSize + this.slotPadY;
    }

    public int getLeftOffset() {
        return this.leftOffset;
    }

    public int getTopOffset() {
        return this.topOffset;
    }

    /**
     * Scales by density and rounds half up. For example, with density 2.75, dp(52) = 143 and
     * dp(11) = (int) 30.75 = 30.
     */
    public int dp(int value) {
        return (int) ((((float) value) * this.density) + 0.5f);
    }

    /**
     * Call after the view has been laid out, because getWidth and getHeight are 0 before that. For
     * example, with width 1080, cellSize 143 and dp(10) = 28: freeWidth is 508, sidePadding 112,
     * columnGap (508 + 112) / 5 = 124, and leftOffset -56. The vertical space is split into rows +
     * 2 gaps, and half the leftover remainder becomes topOffset.
     */
    public void measureContainer(ViewGroup viewGroup) {
        this.containerWidth = viewGroup.getWidth();
        this.containerHeight = viewGroup.getHeight();
        columns = 4;
        rows = 5;
        pageSize = rows * columns;
        // The literal 4 here does not follow columns, although columns is also 4 at this point.
        int freeWidth = this.containerWidth - (this.cellSize * 4);
        int sidePadding = dp(10) * columns;
        int freeHeight = (this.containerHeight - dp(8)) - (this.cellHeight * rows);
        this.rowGap = freeHeight / (rows + 2);
        this.columnGap = (freeWidth + sidePadding) / (columns + 1);
        this.leftOffset = -(sidePadding / 2);
        this.topOffset = freeHeight % (rows + 2) / 2;
        // Caps horizontal slot padding at a quarter of the cell or half the column gap, whichever
        // is smaller.
        this.slotPadX = Math.min(this.cellSize / 4, this.columnGap / 2);
        this.minPadX = Math.max(this.slotPadX, this.minGap);
        this.slotPadY = Math.max(this.slotPadX, this.minGapY);
        // minWidth and minHeight are never assigned in this class, so these maxima only fall back
        // to them if they are set from outside.
        this.slotWidth = Math.max(this.minWidth, this.minPadX);
        this.slotHeight = Math.max(this.minHeight, this.slotPadY);
        this.maxSlotWidth = Math.max(this.slotWidth, this.minGap);
    }

    public int getLabelHeight() {
        return this.cellHeight;
    }

    /**
     * Treats f as a length at the 52-unit baseline icon. For example, with iconSize 143, f = 10
     * gives 27.5.
     */
    public float scaleIcon(float f) {
        return (f * ((float) this.iconSize)) / 52.0f;
    }

    /**
     * Builds a touch rectangle around a cell whose top-left corner is (x, y). It is widened by
     * slotPadX on both sides plus minGapY on the right, and extends gapY above and cellHeight +
     * bottomPad below.
     */
    public Rect getCellRect(int x, int y) {
        Rect rect = new Rect();
        rect.left = x - this.slotPadX;
        rect.right = x + this.cellSize + this.slotPadX + this.minGapY;
        rect.top = y - this.gapY;
        rect.bottom = y + this.cellHeight + this.bottomPad;
        return rect;
    }
}
