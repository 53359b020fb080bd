/*
 * Tab strip layout that draws a colored bar beneath its children. onMeasure adds the bar's height
 * below the children and divides the width evenly by the child count taken at inflation.
 * setPositionOffset moves the bar to a fractional tab position and redraws.
 */
package com.gartador.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garvovel.lark.R;

public class TabIndicator extends LinearLayout {
    private int indicatorColor;
    private int indicatorHeight = 5;
    private int itemWidth;
    private int left;
    private int height;
    private Paint paint;
    private int childCount;

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Giving the layout a background lets onDraw run, since a LinearLayout with no background
        // skips its own drawing.
        setBackgroundColor(Color.TRANSPARENT);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabIndicator, 0, 0);
        indicatorColor = typedArray.getColor(0, 0xFF0000FF); // Opaque 0x0000FF is the default value.
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setAntiAlias(true);
    }

    public void setPositionOffset(int position, float offset) {
        // With 3 children across 1080 pixels, each tab is 360 wide, so position 1 with offset 0.5
        // puts the bar's left edge at 540.
        left = (int) ((position + offset) * itemWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar fills the strip that onMeasure added, from the children's measured height down
        // to that height plus 5 pixels.
        canvas.drawRect(new Rect(left, height, left + itemWidth, height + indicatorHeight), paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        childCount = getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int totalHeight = height + indicatorHeight;
        itemWidth = width / childCount;
        setMeasuredDimension(width, totalHeight);
    }
}
