/*
 * Horizontal strip of launcher pages. It takes no touches itself: the launcher's touch handler
 * scrolls it. A scroll asked for before the pages are laid out is applied again after layout.
 */
package com.gartador.core.widget.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class PageScrollView extends HorizontalScrollView {
    private int requestedX = -1;

    public PageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void scrollTo(int x, int y) {
        requestedX = x;
        super.scrollTo(x, y);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (requestedX >= 0 && getScrollX() != requestedX) {
            super.scrollTo(requestedX, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
