package com.gartador.core.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.gartador.core.utils.ScreenUtils;

/**
 * A floating window around a given view, shown at a point of the screen, that fades in and out.
 */
public class DialogBuilder {
    private final Activity activity;
    private final PopupWindow window;
    private View contentView;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private int gravity;
    private int marginLeft;
    private int marginRight;
    private int[] location = new int[]{0, 0};

    public DialogBuilder(Activity activity) {
        this.activity = activity;
        this.window = new PopupWindow(activity);
    }

    public DialogBuilder setContentView(View view) {
        this.contentView = view;
        window.setContentView(view);
        return this;
    }

    /** Fade-in of the given length (ms) from one alpha to another. */
    public DialogBuilder setShowAnimation(long duration, float fromAlpha, float toAlpha) {
        showAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        showAnimation.setDuration(duration);
        return this;
    }

    /** Fade-out of the given length (ms) played before the window closes. */
    public DialogBuilder setDismissAnimation(long duration, float fromAlpha, float toAlpha) {
        dismissAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        dismissAnimation.setDuration(duration);
        return this;
    }

    public DialogBuilder setOutsideTouchable(boolean touchable) {
        window.setOutsideTouchable(touchable);
        return this;
    }

    public DialogBuilder setFocusable(boolean focusable) {
        window.setFocusable(focusable);
        return this;
    }

    /** Left and right margins (dp) of the window to the screen edges. */
    public DialogBuilder setMargin(int left, int right) {
        this.marginLeft = ScreenUtils.dp2px(left);
        this.marginRight = ScreenUtils.dp2px(right);
        return this;
    }

    /** Gravity of the location given to setLocation (0: from the top left corner). */
    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setBackgroundColor(int color) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    /** The point {x, y} of the screen where the window shows. */
    public DialogBuilder setLocation(int[] location) {
        this.location = location;
        return this;
    }

    public void show() {
        window.setWidth(ScreenUtils.getScreenWidth() - marginLeft - marginRight);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View parent = activity.getWindow().getDecorView();
        window.showAtLocation(parent, gravity, Math.max(location[0], marginLeft), location[1]);
        if (showAnimation != null && contentView != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        if (dismissAnimation == null || contentView == null || !window.isShowing()) {
            window.dismiss();
            return;
        }
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                window.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(dismissAnimation);
    }
}
