/*
 * Plays a three-second day/night transition for the current AppConfig.isNightMode value and then
 * opens MainActivity. fadeBackground fades the background's alpha one way or the other.
 * animateSunMoon moves the sun/moon image along two quarter arcs of a circle centred at mid-width
 * and swaps the image between the two arcs. The fade, the two 1500 ms arcs and the delayed launch
 * all span 3000 ms, so the hand-off comes once both animations have run.
 */
package com.garvovel.lark.ui.setting;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.util.DisplayUtil;
import com.garvovel.core.util.ThemeHelper;
import com.garvovel.core.util.ThreadUtils;
import com.garvovel.lark.R;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.ui.BaseActivity;
import com.garvovel.lark.ui.MainActivity;

public class DayNightActivity extends BaseActivity {

    @BindView(R.id.rl_background)
    protected RelativeLayout mRlBackground;
    @BindView(R.id.iv_sun_moon)
    protected ImageView mIvSunMoon;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DayNightActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_night);
        ButterKnife.bind(this);

        // The centre x is half the screen width and the radius equals it, so the arc spans the
        // full width: a 1080px screen gives centre x 540 and radius 540. The centre y is computed
        // in integer arithmetic as two thirds of the height, for example 1920 becomes 1280, plus
        // the image height.
        int width = DisplayUtil.getScreenWidth();
        float height = 2 * DisplayUtil.getScreenHeight() / 3 + mIvSunMoon.getHeight();
        final PointF center = new PointF(width / 2, height); // 半圆的圆心
        final float radius = width / 2;

        fadeBackground(AppConfig.isNightMode());
        animateSunMoon(center, radius, AppConfig.isNightMode());

        // Opens MainActivity after 3000 ms, matching the fade and the two arcs together.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.launch(DayNightActivity.this);
            }
        }, 3000);
    }
    /*
        背景透明度渐变
     */
    private void fadeBackground(boolean mode) {
        //根据透明程度
        AlphaAnimation animation =
                new AlphaAnimation(!mode ? 1 : 0, mode ? 1 : 0);
        // With mode true the alpha runs from 0 to 1, otherwise from 1 to 0.
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the fade ends, the layout gets the current theme's colorBackground as a
                // solid color.
                int color = ThemeHelper.getInstance().getThemeColor(android.R.attr.colorBackground, getTheme());
                mRlBackground.setBackgroundColor(color);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        mRlBackground.startAnimation(animation);
    }
    /**
     * 让太阳/月亮沿圆弧移动的动画，结束后换图并开始另一段圆弧动画
     */
    private void animateSunMoon(final PointF center, final float radius, final boolean mode) {
        // The first arc runs from 270° to 360°. Screen y grows downward and sin(270°) = -1, so the
        // image starts radius pixels above the centre and ends at the circle's right end.
        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), 270f, 360f);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float arc = (Float)animation.getAnimatedValue(); //获取当前角度值
                positionSunMoon(center, arc, radius); //按圆弧坐标设置位置
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // During the first arc the image is day_mode when mode is true and night_mode
                // otherwise; it is swapped to the other image when the arc ends.
                mIvSunMoon.setImageResource(mode ? R.mipmap.day_mode : R.mipmap.night_mode);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIvSunMoon.setImageResource(mode ? R.mipmap.night_mode : R.mipmap.day_mode);
                // The second arc runs from 180° to 270°, so the swapped image jumps to the left
                // end and rises back to the top.
                ValueAnimator animator1 = ValueAnimator.ofObject(new FloatEvaluator(), 180f, 270f);
                animator1.setDuration(1500);
                animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float arc = (Float)animation.getAnimatedValue();
                        positionSunMoon(center, arc, radius);
                    }
                });
                animator1.setTarget(mIvSunMoon);
                animator1.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animator.setTarget(mIvSunMoon);
        animator.start();
    }
    /*
        点坐标移动
     */
    private void positionSunMoon(PointF center, float arc, float radius) {
        // Maps the angle to a point on the circle, moving x back by half the image width so the
        // image is centred on the arc horizontally; y becomes the image's top edge. For example,
        // at 360° with centre x 540, radius 540 and a 100px-wide image, x = 540 + 540 - 50 = 1030
        // and y equals the centre y.
        double radian = Math.toRadians(arc); //弧度值
        float sunX = center.x + (float)Math.cos(radian) * radius - mIvSunMoon.getWidth()/2;
        float sunY = center.y + (float)Math.sin(radian) * radius;
        mIvSunMoon.setX(sunX);
        mIvSunMoon.setY(sunY);
    }

}
