/*
 * Static helpers around InputMethodManager. They show or hide the soft keyboard for a focused
 * view, report keyboard height changes by watching global layouts of the decor view, add touch
 * listeners through a view tree so that touches outside EditTexts hide the keyboard, and toggle
 * the keyboard once when a PopupWindow opens and again when it is dismissed.
 */
package com.gartador.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.gartador.core.MyApplication;

/**
 * 软键盘工具类
 * @see android.view.WindowManager.LayoutParams
 */
public final class KeyboardUtils {

    /**
     * 根据当前Activity获取焦点的视图来试图弹出/隐藏软键盘。
     * @param activity 当前显示的Activity
     * @param shouldHide true-隐藏键盘，false-显示键盘
     */
    public static void toggleKeyboard(Activity activity, boolean shouldHide) {
        if (activity == null) {
            return;
        }
        // Without a focused view there is no window to target, so nothing happens.
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        // This overload gets the InputMethodManager from the application context, while the View
        // overload uses the view's own context.
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When isActive() is false, the call returns without doing anything.
        if (imm == null || !imm.isActive()) {
            return;
        }
        if (shouldHide) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // SHOW_FORCED asks for the keyboard even when no explicit request came from the user.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 尝试根据View显示/隐藏软键盘。
     * @param view 能够获取到输入法的视图
     * @param shouldHide true-隐藏键盘，false-显示键盘
     */
    public static void toggleKeyboard(View view, boolean shouldHide) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || !imm.isActive()) {
            return;
        }
        if (shouldHide) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public interface KeyboardListener {
        void onKeyboardChanged(int keyboardHeight, int visibleHeight, boolean isKeyboardVisible);
    }

    /**
     * 添加软键盘变化监听
     * @param activity 基础的Activity上下文
     * @param listener 软件盘监听器接口实现
     */
    public static void addKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1, so the first layout pass reports a change unless the first computed
            // height is itself -1.
            int previousHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前可用显示区域的高度
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                int allHeight = decorView.getHeight();

                // This also counts any part of the decor view outside the visible frame, so it
                // need not be zero while the keyboard is hidden.
                int keyboardHeight = allHeight - visibleHeight;

                //可见区域超过80%认为软键盘隐藏了，否则认为软键盘显示了。（不论收起还是弹出都会调用该方法）
                boolean isKeyboardHidden = visibleHeight / (double) allHeight > 0.8;
                // The listener fires only when the computed height changes, not on every layout
                // pass.
                if (previousHeight != keyboardHeight){
                    listener.onKeyboardChanged(keyboardHeight, visibleHeight, !isKeyboardHidden);
                }

                previousHeight = keyboardHeight;
            }
        });
    }

    /**
     * 设置页面点击空白处隐藏输入法键盘<br>
     * 前置条件：从根布局开始配置
     * @param view 该视图集根视图或其子视图都行
     * @param activity 当前Activity
     */
    public static void hideKeyboardOnTouch(View view, final Activity activity) {
        //如果不是输入框，则添加onTouch事件
        if (!(view instanceof EditText)) {
            // This replaces any touch listener already set on the view. Returning false lets the
            // touch carry on to the view's normal handling, so clicks still work.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm == null || !imm.isActive()) {
                        return false;
                    }
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return false;
                }
            });
        }

        //如果是层布局，则向下递进添加onTouch事件
        if (view instanceof ViewGroup) {
            // EditTexts get no listener, but any ViewGroup is still walked; views added after this
            // call are not covered.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideKeyboardOnTouch(innerView, activity);
            }
        }
    }

    /**
     * 切换软键盘，并在PopupWindow关闭时再次切换软键盘
     */
    public static void showKeyboardForPopup(Activity activity, final PopupWindow popup){
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); //得到InputMethodManager的实例

        // A zero delay still queues the toggle on the main looper, so it runs after the current
        // message finishes.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // toggleSoftInput flips the current keyboard state, so the one posted above and
                // the one run on dismiss are expected to cancel each other out.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//切换输入法
            }
        }, 0);

        //关闭弹窗后切换输入法
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Setting this listener replaces any dismiss listener already on the popup.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }
}
