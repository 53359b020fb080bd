/*
 * RecyclerView with swipe-left-to-delete rows. dispatchTouchEvent tracks the pressed row and
 * decides when a leftward horizontal swipe opens the menu. onTouchEvent then shows a popup holding
 * a delete button beside the row and slides the row's content left with a Scroller, which
 * computeScroll steps frame by frame. The next press anywhere, or detaching the view, dismisses
 * the popup and slides the row back, and a tap on delete reports the row's layout position to the
 * listener.
 */
package com.gartador.core.widget;

import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.core.utils.ScreenUtils;

public class SlipRecyclerView extends RecyclerView {

    private Scroller scroller;//滑动控制
    private boolean isSwipeLocked = false;
    /**
     * Set by a leftward swipe in dispatchTouchEvent and cleared when the finger lifts in
     * onTouchEvent; while it is set, onTouchEvent consumes every event so the list does not
     * scroll.
     */
    private boolean isMenuOpen = false;//划出按钮是否打开
    private int popupWidth;
    private int downX, downY;
    private int moveX, moveY;
    private int touchSlop;
    private LayoutInflater inflater;
    private Context context;
    private Button deleteButton;
    private int touchedPosition;
    private View touchedView;
    private PopupWindow popupWindow;
    private OnDeleteClickListener deleteListener;

    public SlipRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlipRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        View layoutDelete = inflater.inflate(R.layout.slip_recycler_delete, null);
        deleteButton = (Button) layoutDelete.findViewById(R.id.id_item_btn);
        // The popup is 74dp tall. Measuring with unspecified specs (0, 0) gives its natural width
        // before it is ever shown, and that width is how far the row slides.
        popupWindow = new PopupWindow(layoutDelete, ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(74.0f));
        popupWindow.getContentView().measure(0, 0);
        popupWidth = popupWindow.getContentView().getMeasuredWidth();
        this.context = context;
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // hidePopup relies on the scroller that showPopup creates before the popup is shown.
            if (touchedView != null) {
                hidePopup();
            }
            popupWindow.dismiss();
        }
    }

    private void showPopup() {
        // A fresh Scroller starts with final offsets of 0, so the row scrolls from 0 to
        // popupWidth. hidePopup then starts from that end and scrolls back by the same amount, for
        // example from 180 to 0 for a 180-pixel popup.
        scroller = new Scroller(context);
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), popupWidth, 0);
        postInvalidate();
    }

    private void hidePopup() {
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), -popupWidth, 0);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller != null && scroller.computeScrollOffset()) {
            // A positive scroll x shifts the row's content to the left, which uncovers room for
            // the delete button.
            touchedView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                if (popupWindow.isShowing()) {
                    // The press that closes the popup is swallowed, so it does not also click or
                    // scroll anything.
                    dismissPopup();
                    // 当处在删除状态下,return false让子控件不处理此次事件.
                    return false;
                }
                if (scroller != null && !scroller.isFinished() && touchedView != null) {
                    // A press during a running slide snaps the row to where that slide would end
                    // before a new row is picked.
                    scroller.abortAnimation();
                    touchedView.scrollTo(scroller.getFinalX(), scroller.getFinalY());
                }
                touchedView = findChildViewUnder(downX, downY);
                touchedPosition = getChildLayoutPosition(touchedView);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = x;
                moveY = y;
                int dx = moveX - downX;
                int dy = moveY - downY;
                // Integer division makes dy/dx zero exactly when |dy| is smaller than |dx|, so
                // only mostly horizontal moves count, and dx != 0 avoids dividing by zero: dx =
                // -40 with dy = 10 gives 0.
                if (touchedView != null && dx != 0 && Math.abs(dy / dx) < 1) {
                    // Only a move past the system touch slop and to the left opens the menu; a
                    // rightward swipe past the slop leaves it closed.
                    if (Math.abs(dx) > touchSlop) {
                        if (moveX < downX)// 手势向左滑才算
                            isMenuOpen = true;
                        isSwipeLocked = false;
                    } else
                        isSwipeLocked = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        if (isMenuOpen) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    int[] location = new int[2];// 获取视图在屏幕上位置
                    // The isShowing check makes the popup appear once per swipe instead of on
                    // every move event. It is placed with its left edge at the row's right edge on
                    // screen, level with the row's top.
                    if (touchedView != null && !popupWindow.isShowing()) {
                        touchedView.getLocationOnScreen(location);
                        popupWindow.setAnimationStyle(R.style.popwindow_delete_btn_anim_style);
                        popupWindow.update();
                        popupWindow.showAtLocation(touchedView, Gravity.LEFT | Gravity.TOP, location[0]+touchedView.getWidth(), location[1]);
                        showPopup();
                        deleteButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup stays open when no listener is registered.
                                if (deleteListener != null) {
                                    deleteListener.onDeleteClick(touchedPosition);
                                    dismissPopup();
                                }
                            }
                        });
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isMenuOpen = false;
                    break;
            }
            return true;//消费事件
        } else {
            return super.onTouchEvent(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing here keeps the popup window from outliving the list.
        dismissPopup();
        super.onDetachedFromWindow();
    }

    public void setDelButtonClickListener(OnDeleteClickListener deleteButtonClickListener) {
        this.deleteListener = deleteButtonClickListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }
}
