/*
 * A RecyclerView where swiping a row left shows a delete button in a PopupWindow at the row's
 * right edge and scrolls that row's content left by the popup width. dispatchTouchEvent records
 * the touched row and decides whether a move is a leftward swipe. onTouchEvent then shows the
 * popup once and starts the Scroller, which computeScroll applies frame by frame. A later
 * touch-down, a delete click with a listener set, or detaching dismisses the popup and scrolls the
 * row back.
 */
package com.garvovel.core.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Scroller;

import com.garvovel.core.util.DisplayUtil;
import com.garvovel.lark.R;

public class SlipRecyclerView extends RecyclerView {
    private Context context;


    /**
     * Row under the last touch-down; the popup, the scroll and the delete callback all act on it.
     */
    private View touchedView;


    /**
     * Minimum horizontal travel before a move counts as a swipe.
     */
    private int touchSlop;
    //按下点的横坐标
    private int downX;
    //按下点的纵坐标
    private int downY;
    //移动点的横坐标
    private int moveX;
    //移动点的纵坐标
    private int moveY;





    private LayoutInflater inflater;


    /**
     * Layout position reported to OnDelButtonClickListener.
     */
    private int touchedPosition;
    private boolean isVerticalScroll = false;
    /**
     * Set by a leftward swipe past touchSlop; while it is true onTouchEvent consumes every event,
     * and UP clears it.
     */
    private boolean isSlipping = false;
    private Button delButton;

    private OnDelButtonClickListener delButtonListener;


    private Scroller scroller;
    private PopupWindow popupWindow;


    //ContentView的宽度，用来计算弹窗的宽度
    private int popupWidth;

    public SlipRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflater = LayoutInflater.from(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        View contentView = inflater.inflate(R.layout.slip_recycler_delete, null);
        delButton = (Button) contentView.findViewById(R.id.id_item_btn);

        // The popup is 74 dp high; its width wraps the inflated layout.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(74f));

        // Measured once without constraints, so popupWidth is known before the popup is ever
        // shown.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        //测量弹窗内容的宽度
        popupWidth = popupWindow.getContentView().getMeasuredWidth();

        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                downX = x;
                downY = y;
                // A touch-down while the button is showing only dismisses it and returns false, so
                // that gesture goes no further.
                if (popupWindow.isShowing()) {
                    dismissDelButton();
                    return false;
                }

                // A slide that is still running finishes instantly, so the previous row ends at
                // its target offset before touchedView is replaced.
                if (scroller != null && !scroller.isFinished() && touchedView != null) {
                    scroller.abortAnimation();
                    touchedView.scrollTo(scroller.getFinalX(), scroller.getFinalY());
                }

                //这里会根据点击的坐标找到对象的view属性
                touchedView = findChildViewUnder(downX, downY);


                //获取触摸位置的条目索引
                touchedPosition = getChildLayoutPosition(touchedView);
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = x;
                moveY = y;

                int dx = moveX - downX;
                int dy = moveY - downY;

                // dx == 0 is excluded before the division. Integer division lets mostly horizontal
                // moves through: dx -30 with dy 20 gives 0 and continues, while dy 40 gives -1 and
                // stops.
                if (touchedView == null || dx == 0 || Math.abs(dy / dx) >= 1) {
                    break;
                }


                // Only leftward moves set isSlipping; rightward moves past touchSlop do nothing
                // further.
                if (Math.abs(dx) > touchSlop) {
                    //判断滑动方向
                    if (moveX < downX) {
                        //左移
                        isSlipping = true;
                    }
                    isVerticalScroll = false;
                } else {
                    isVerticalScroll = true;
                }
                break;
        }


        return super.dispatchTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        if (isSlipping) {
            switch (action) {
                case MotionEvent.ACTION_UP:
                    isSlipping = false;
                    break;
                case MotionEvent.ACTION_MOVE:

                    int[] location = new int[2];
                    // Once the popup is shown, later moves of the same swipe skip this block, so
                    // the popup and Scroller start once per swipe.
                    if (touchedView == null || popupWindow.isShowing()) {
                        break;
                    }
                    touchedView.getLocationOnScreen(location);
                    // The popup is shown and a new Scroller is started only while the popup is
                    // not already showing.
                    popupWindow.setAnimationStyle(R.style.popwindow_delete_btn_anim_style);
                    popupWindow.update();

                    // Placed on screen at the row's right edge, top-aligned with it.
                    popupWindow.showAtLocation(touchedView, Gravity.LEFT | Gravity.TOP,
                            location[0] + touchedView.getWidth(), location[1]);

                    scrollItemOut();

                    // The callback reports the position taken at touch-down; it fires, and the
                    // popup closes, only when a listener is set.
                    delButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (delButtonListener != null) {
                                delButtonListener.onDelete(touchedPosition);
                                dismissDelButton();
                            }
                        }
                    });
                    break;

            }

            //已经左滑时消费事件
            return true;
        } else {


            return super.onTouchEvent(event);
        }


    }


    //ContentItem滚动到屏幕中
    private void scrollItemBack() {
        // Starts where scrollItemOut ended and moves back by popupWidth, so the row returns to its
        // start offset; it relies on the Scroller that scrollItemOut created.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), -popupWidth, 0);
        postInvalidate();
    }

    //滚出屏幕

    private void scrollItemOut() {
        // A new Scroller starts at 0, so each swipe slides the row from 0 to popupWidth.
        scroller = new Scroller(context);
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), popupWidth, 0);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame advances the Scroller, applies the offset to touchedView and requests another
        // frame until the Scroller finishes.
        if (scroller != null && scroller.computeScrollOffset()) {
            touchedView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closing here keeps the popup from staying on screen after the list leaves the window.
        dismissDelButton();
        super.onDetachedFromWindow();
    }

    private void dismissDelButton() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // The row scrolls back only when there is one; the popup closes either way.
            if (touchedView != null) {
                scrollItemBack();
            }
            popupWindow.dismiss();
        }
    }

    /**
     * 设置删除按钮的点击回调
     */
    public void setDelButtonClickListener(OnDelButtonClickListener listener) {
        this.delButtonListener = listener;
    }

    public interface OnDelButtonClickListener {
        void onDelete(int position);
    }
}
