/*
 * Turns touch gestures over the browser into activity actions. A long press, or a fling that is
 * mostly vertical, shows or hides the toolbar. A quick horizontal fling that starts near a screen
 * edge goes back or forward. The thresholds are worked out once from the screen width when the
 * listener is built.
 */
package com.gartador.lark.browser;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.gartador.core.utils.ScreenUtils;
import com.gartador.lark.ui.browser.BrowserActivity;

/***
 * 浏览器手势监听器
 */
public class BrowserGestureListener implements GestureDetector.OnGestureListener {

    private BrowserActivity activity;

    private final int swipeDistance;
    private final int minVelocity;
    private final int leftEdge;
    private final int rightEdge;

    public BrowserGestureListener(BrowserActivity activity) {
        this.activity = activity;
        // A fifth of the screen width is both the minimum drag distance and the minimum fling
        // velocity. On a 1080-pixel-wide screen both are 216, and rightEdge is 1000.
        swipeDistance = ScreenUtils.getScreenWidth() * 1 / 5;
        minVelocity = swipeDistance;
        leftEdge = 80;
        rightEdge = ScreenUtils.getScreenWidth() - 80;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /***
     * 长按事件
     * @param e e
     */
    @Override
    public void onLongPress(MotionEvent e) {
        activity.setToolbarVisible(true);
    }

    /***
     * 触发条件：手指移动速度达到一定阈值，且之后手指离开屏幕
     * @param e1 用户着地不动的事件，包含着地的坐标
     * @param e2 用户离开时的事件，包含离开时的坐标
     * @param velocityX X方向的速度
     * @param velocityY Y方向的速度
     * @return 是否消费了该事件
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float startX = e1.getX();
        float deltaX = e2.getX() - e1.getX();
        float deltaY = e2.getY() - e1.getY();
        long duration = e2.getEventTime() - e1.getEventTime();
        // This is the ratio of vertical to horizontal movement. A purely vertical drag (deltaX 0)
        // gives infinity and counts as vertical. For example, deltaX 300 and deltaY 100 give 0.33,
        // which falls through to the horizontal branch.
        float slope = Math.abs(deltaY / deltaX);
        if (slope > 0.5f) {
            // 上滑隐藏工具栏
            activity.setToolbarVisible(deltaY > 0);
            return true;
        } else if (duration < 200 && Math.abs(velocityX) > minVelocity) {
            if (startX < leftEdge && deltaX > swipeDistance) {
                // 上一个
                activity.goBackIfPossible();
            } else if (startX > rightEdge & deltaX < -swipeDistance) {
                // 下一个
                activity.goForwardIfPossible();
            }
            return true;
        }
        return false;
    }
}
