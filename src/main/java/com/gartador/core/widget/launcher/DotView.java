/*
 * Draws a horizontally centred row of page-indicator dots and highlights the dot for the current
 * page. bind must run before the first layout or draw, because it supplies the spacing config and
 * both drawables that the other methods read. onLayout turns the page count into the row's start
 * X, its top and the height of the dot strip. onDraw walks the pages from that start X, and
 * setPages and setCurrentPage request a repaint of only that top strip.
 */
package com.gartador.core.widget.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.garvovel.lark.R;
import com.gartador.core.utils.ResourceHelper;

public class DotView extends View {

    private Drawable activeDot;

    private Drawable inactiveDot;

    private int currentPage;

    private int pages;

    private int dotsWidth;

    private int dotsStartX;

    private int dotsTop;

    private int dotAreaHeight;

    private LayoutConfig dotConfig;

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts at one page, the same floor that setPages enforces, so the layout width math
        // never sees zero dots.
        this.pages = 1;
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pages = 1;
    }

    private void invalidateDots() {
        // Repaints only the horizontal strip at the top of the view. It relies on dotAreaHeight
        // from the last onLayout, so before the first layout this region has zero height.
        invalidate(0, 0, getWidth(), dotAreaHeight);
    }

    /**
     * Called before layout and drawing, since onLayout and onDraw dereference dotConfig and
     * activeDot without null checks.
     */
    public void bind(LayoutConfig btnConfig, AnimationFactory animFactory) {
        this.dotConfig = btnConfig;

        activeDot = ResourceHelper.getInstance()
                .getDrawable(R.mipmap.dot_active);
        inactiveDot = ResourceHelper.getInstance().getDrawable(
                R.mipmap.dot_deactive);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable;
        // Only the active drawable's intrinsic size is used for step and size, so both dot images
        // are laid out as if they had its dimensions.
        int pointW = this.activeDot.getIntrinsicWidth();
        int pointH = this.activeDot.getIntrinsicHeight();

        int left = dotsStartX;
        // Each dot advances by a full intrinsic width plus dotSpacing, the same step onLayout used
        // to centre the row.
        for (int i = 0; i < pages; i++, left += pointW + dotConfig.dotSpacing) {
            if (currentPage == i) {
                drawable = activeDot;
            } else {
                drawable = inactiveDot;
            }
            drawable.setBounds(left, dotsTop, left + pointW / 2, dotsTop
                    + pointH / 2);
            drawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Calculate width to centre dots.
        int dotWidth = activeDot.getIntrinsicWidth();
        int dotHeight = activeDot.getIntrinsicHeight();
        // Example: 3 pages, dot width 10 and spacing 6 give 10*3 + 2*6 = 42, and in a 100 px wide
        // view the row starts at (100 - 42) / 2 = 29.
        dotsWidth = dotWidth * pages + (pages - 1) * dotConfig.dotSpacing;
        dotsStartX = (getWidth() - dotsWidth) / 2;

        // Calcuate vertical placement
        dotAreaHeight = dotConfig.dp(1);
        dotsTop = dotAreaHeight;
        dotAreaHeight = dotsTop * 2 + dotHeight;
    }

    public void setCurrentPage(int index) {
        currentPage = index;
        invalidateDots();
    }

    public void setPages(int pages) {
        // Counts below one are clamped to one, so 0 or negative input still shows a single dot.
        this.pages = pages >= 1 ? pages : 1;
        invalidateDots();
    }
}
