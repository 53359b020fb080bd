/*
 * Pull-to-refresh layout that starts a refresh only for pulls that begin in the upper part of the
 * layout, and only while an optional scrollable child is at its top. The down position recorded in
 * onInterceptTouchEvent feeds both canChildScrollUp and onTouchEvent. setScrollableView adds a
 * touch listener that enables or disables the whole layout on each press.
 */
package com.gartador.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvovel.lark.R;
import com.gartador.core.utils.ScreenUtils;

/**
 * 上下滑动时候刷新
 */

public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    private ViewGroup scrollableView;
    private float touchDownY;
    private float pullThreshold = 0;

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setColorSchemeResources(R.color.focus_action_blue);
        // The cutoff is half the screen height times 0.618; on a 1920-pixel-tall screen it is
        // about 593 pixels.
        pullThreshold = ScreenUtils.getScreenHeight() / 2 * 0.618f;
    }

    /**
     * 子View能上拉返回true,不能上拉返回false
     */
    @Override
    public boolean canChildScrollUp() {
        // Reporting that the child can scroll up makes the refresh gesture stand down, so a press
        // that starts below the cutoff never triggers a refresh.
        if (touchDownY > pullThreshold) {
            return true;
        } else if (scrollableView == null) {
            return super.canChildScrollUp();
        } else {
            return ViewCompat.canScrollVertically(scrollableView, -1);
        }
    }

    public ViewGroup getScrollableView() {
        return scrollableView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollableView != null) {
            // Touches are left unconsumed when the child has scrolled down by more than one pixel
            // or the press began below the cutoff.
            if (scrollableView.getScrollY() > 1 || touchDownY > pullThreshold) {
                return false;
            } else
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollableView(final ViewGroup mScrollableView) {
        scrollableView = mScrollableView;
        mScrollableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Refresh is enabled only when the child sits at its top at the moment of the
                    // press; returning false leaves the child's own scrolling intact.
                    setEnabled(scrollableView.getScrollY() <= 0);
                }
                return false;
            }
        });
    }
}
