/*
 * Scrolls a NestedScrollView to its bottom when the soft keyboard appears. attach builds an
 * instance that stays reachable only through the global layout listener it registers on the first
 * child of android.R.id.content. On each layout pass, the root view height is compared with the
 * visible window frame, and a hidden part larger than a quarter counts as the keyboard being
 * shown. The scroll runs once per appearance and is guarded by keyboardShown, which resets when
 * the gap shrinks again.
 */
package com.gartador.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

/**
 * 窗口适配滚动帮助类，适合输入组件占据屏幕高度一部分的界面中使用
 * 当位于窗口上部分的EditText容器使用自适应宽高时，软键盘弹出，上部会被键盘挡住
 * 应该通过添加OnGlobalLayoutListener的方式进行监听，当软键盘弹出时，向指定的滚动容器发出滚动请求，收起时不做处理。
 */
public class KeyboardScrollHelper {
    /**
     * 系统预设的ID为content的FrameLayout中的第一个子视图
     */
    private View contentView;
    private NestedScrollView scrollView;
    /**
     * Starts false; it stops repeated layout passes during one keyboard appearance from scrolling
     * again and again.
     */
    private boolean keyboardShown;

    private KeyboardScrollHelper(Activity activity, int scrollViewId) {
        //获取根布局视图
        FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = root.getChildAt(0);
        //在根节点添加视图变化监听
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollOnKeyboardShow();
            }
        });
        // The lookup searches the whole content tree, so scrollViewId must name a NestedScrollView
        // inside the activity's content, and that view must have a child by the time the keyboard
        // shows.
        this.scrollView = root.findViewById(scrollViewId);
    }

    /**
     * 在指定的滚动View中添加自动滚动操作
     * @param activity 上下文环境
     * @param scrollViewId 指定滚动view的ID
     */
    public static void attach(Activity activity, int scrollViewId) {
        // The instance is not returned to the caller; the registered listener is what keeps it
        // alive.
        new KeyboardScrollHelper(activity, scrollViewId);
    }

    private int getVisibleFrameHeight() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        return r.height();
    }

    private void scrollOnKeyboardShow() {
        int allHeight = this.contentView.getRootView().getHeight();
        int visibleHeight = getVisibleFrameHeight();
        // view高度变化超过4分之一时，判定为软键盘弹出（不论收起还是弹出都会调用该方法）
        if (allHeight - visibleHeight > allHeight / 4){
            if (!keyboardShown) {
                // The flag is set before the scroll, so later layout passes while the keyboard
                // stays open do nothing.
                keyboardShown = true;
                // 向下滚动到底部
                this.scrollView.scrollTo(0, this.scrollView.getChildAt(0).getHeight());
            }
        } else {
            // 软键盘收起时仅重置状态
            keyboardShown = false;
        }
    }
}
