/*
 * Draws a horizontally centred row of page dots, one per page, with the current page's dot
 * highlighted. setup must run before layout or drawing, because onLayout and onDraw read its
 * drawables and the config's dot spacing. onLayout works out where the dot strip starts and how
 * tall it is; setCurrentPage and setPages store new values and repaint only that strip.
 */
package com.garvovel.core.widget.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.garvovel.core.util.ResourceHelper;
import com.garvovel.lark.R;

//用于显示页面滑动点

// The dots for the launcher
public class DotView extends View {
    private LauncherConfig pageLayout;
    private Drawable activeDot;
    private Drawable inactiveDot;
    private int currentPage;
    private int pageCount = 1;
    private int dotStartX;
    private int dotTop;
    private int dotAreaHeight;
    private int dotsWidth;

    public DotView(Context context){
        super(context);}

    public DotView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public DotView(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
    }

    public void setup(LauncherConfig pageLayout, AnimationFactory lefActivedot) {
        this.pageLayout = pageLayout;
        activeDot = ResourceHelper.getInstance().getDrawable(R.mipmap.dot_active);
        inactiveDot = ResourceHelper.getInstance().getDrawable(R.mipmap.dot_deactive);
    }

    //初始化布局参数
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int dotWidth = this.activeDot.getIntrinsicWidth();
        int dotHeight = this.activeDot.getIntrinsicHeight();
        int spacing = this.pageLayout.dotSpacing;
        // Total strip width counts one gap fewer than dots, e.g. 3 pages, 10px dots, 6px spacing
        // gives 3*10 + 2*6 = 42.
        this.dotsWidth = this.pageCount * dotWidth + (this.pageCount - 1) * spacing;
        // Centres the strip; with a 100px-wide view and 42px strip, dots start at (100-42)/2 = 29.
        this.dotStartX = (this.getWidth() - this.dotsWidth) / 2;
        this.dotTop = this.pageLayout.toPixels(1);
        // Strip height is the dot height plus the top margin once above and once below.
        this.dotAreaHeight = dotHeight + this.dotTop * 2;
    }

    //绘制每一页的点，当前页使用高亮的点
    @Override
    protected void onDraw(Canvas canvas) {
        int dotWidth = this.activeDot.getIntrinsicWidth();
        int dotHeight = this.activeDot.getIntrinsicHeight();
        int x = this.dotStartX;

        // Both drawables are placed using the active dot's size, stepping x by dot width plus
        // spacing each page.
        for(int page = 0; page < this.pageCount; ++page) {
            Drawable dot;
            if (this.currentPage == page) {
                dot = this.activeDot;
            } else {
                dot = this.inactiveDot;
            }

            dot.setBounds(x, this.dotTop, x + dotWidth / 2, this.dotTop + dotHeight / 2);
            dot.draw(canvas);
            x += dotWidth + this.pageLayout.dotSpacing;
        }

        super.onDraw(canvas);
    }

    //更新当前页并重绘
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        this.invalidateDots();
    }

    //更新页数，至少为1
    public void setPages(int pages) {
        // Counts of zero or below are raised to 1.
        this.pageCount = Math.max(1, pages);
        this.invalidateDots();
    }

    private void invalidateDots() {
        // Repaints only the strip area; dotAreaHeight is 0 until the first layout.
        this.invalidate(0, 0, this.getWidth(), this.dotAreaHeight);
    }
}
