/*
 * A SwipeRefreshLayout whose pull-to-refresh only starts when the touch begins in the upper part
 * of the layout and an optional scrollable child is at its top. onInterceptTouchEvent records the
 * down y, which canChildScrollUp and onTouchEvent then compare against maxPullDistance.
 */
package com.garvovel.core.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garvovel.core.util.DisplayUtil;
import com.garvovel.lark.R;

public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    //可以滚动的子view，比如webview、scrollView、recycleView
    private ViewGroup scrollableView;
    private float touchDownY;
    private float maxPullDistance = 0;

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
        initView();
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setColorSchemeResources(R.color.focus_action_blue);
        // Half the screen height times 0.618: a 1920 px screen gives 960 * 0.618 ≈ 593 px, and
        // touches that start lower never pull.
        maxPullDistance = DisplayUtil.getScreenHeight() / 2 * 0.618f;
    }

    public ViewGroup getScrollableView() {
        return scrollableView;
    }

    /**
     * 设置自己的滚动view
     *
     * @param scrollableView 可滚动的子view
     */
    public void setScrollableView(ViewGroup scrollableView) {
        this.scrollableView = scrollableView;
        //设置滚动view的Touch事件
        this.scrollableView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ScrollSwipeRefreshLayout.this.setEnabled(ScrollSwipeRefreshLayout.this.scrollableView.getScrollY() <= 0);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollableView != null) {
            // A scroll offset of 1 px still counts as being at the top.
            if (scrollableView.getScrollY() > 1 || touchDownY > maxPullDistance) {
                return false;
            } else {
                return super.onTouchEvent(ev);
            }
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean canChildScrollUp() {

        // Reporting that the child can scroll up is how a low touch-down blocks the refresh
        // gesture.
        if (touchDownY > maxPullDistance) {
            return true;
        } else if (scrollableView == null) {
            return super.canChildScrollUp();
        } else {
            return ViewCompat.canScrollVertically(scrollableView, -1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because intercept sees each down before the other two methods read
                // touchDownY.
                touchDownY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
