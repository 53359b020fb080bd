/*
 * A horizontal LinearLayout of tab views that draws a coloured bar under them and moves it with
 * moveIndicator. onMeasure adds indicatorHeight pixels below the children and sizes the bar to one
 * tab width, and onDraw paints it at indicatorLeft.
 */
package com.garvovel.core.widget;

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
    private Paint paint;
    private int tabCount;
    private int tabWidth;
    private int indicatorTop;
    private int indicatorHeight = 5;
    private int indicatorColor;
    private int indicatorLeft;

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting a background also lets onDraw run for this layout.
        setBackgroundColor(Color.TRANSPARENT);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabIndicator, 0, 0);
        // A missing attribute gives opaque blue.
        indicatorColor = typedArray.getColor(0, 0xFF0000FF);
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // tabCount is taken only after inflation; the layout needs at least one child before it is
        // measured, since tabWidth divides by it.
        tabCount = getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bar begins right below the children, in the 5 px added below.
        indicatorTop = getMeasuredHeight();
        tabWidth = getMeasuredWidth() / tabCount;
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + indicatorHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = new Rect(indicatorLeft, indicatorTop, indicatorLeft + tabWidth, indicatorTop + indicatorHeight);
        canvas.drawRect(rect, paint);
        super.onDraw(canvas);
    }

    public void moveIndicator(int startTab, float positionOffset) {
        // Fractional offsets follow a swipe: startTab 1, offset 0.5 and tabWidth 200 give a left
        // edge of 300, halfway between tabs 1 and 2.
        indicatorLeft = (int) ((startTab + positionOffset) * tabWidth);
        invalidate();
    }
}
