/*
 * Plays a short day/night switch screen and then opens the main screen. onCreate fades the
 * background over three seconds and moves the sun/moon icon along a circle. A first animator
 * swings the icon from the top to the right; a listener then swaps the icon, and a second animator
 * brings it from the left back to the top. After a three-second delay MainActivity is started.
 */
package com.gartador.lark.ui.setting;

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

import com.garvovel.lark.R;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.utils.ScreenUtils;
import com.gartador.core.utils.ThreadUtils;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.ui.BaseActivity;
import com.gartador.lark.ui.MainActivity;

public class DayNightActivity extends BaseActivity {
    @BindView(R.id.rl_background)
    protected RelativeLayout mRlBackground;
    @BindView(R.id.iv_sun_moon)
    protected ImageView mIvSunMoon;

    /**
     * Alpha runs from 0 to 1 when switching to night and from 1 to 0 otherwise. When the fade
     * ends, the layout's background is set to the theme's colorBackground.
     */
    private void animateBackground(boolean isDayToNight) {
        int startAlpha = isDayToNight ? 0 : 1;
        int endAlpha = isDayToNight ? 1 : 0;

        AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int backgroundColor = ResourceHelper.getInstance().getThemeColor(android.R.attr.colorBackground, getTheme());
                mRlBackground.setBackgroundColor(backgroundColor);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRlBackground.startAnimation(animation);
    }

    /**
     * Animates the angle from 270 to 360 degrees over 1.5 seconds. SunMoonAnimatorListener starts
     * the second half when this animator ends.
     */
    private void animateSunMoon(final PointF center, final float radius, final boolean isNight) {
        ValueAnimator anim = ValueAnimator.ofObject(new FloatEvaluator(), 270f, 360f);
        anim.setDuration(1500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (Float) animation.getAnimatedValue();
                moveSunMoon(center, angle, radius);
            }
        });

        anim.addListener(new SunMoonAnimatorListener(this, isNight, center, radius));
        anim.setTarget(mIvSunMoon);
        anim.start();
    }

    /**
     * Places the icon on the circle around center, shifting x by half the icon width; y is the
     * icon's top edge. Screen y grows downward, so 270 degrees is straight above center. For
     * example, with center (540, 1600) and radius 540: at 270 degrees x is 540 minus half the
     * width and y is 1060, and at 360 degrees x is 1080 minus half the width and y is 1600.
     */
    final void moveSunMoon(PointF center, float degree, float radius) {
        double radian = Math.toRadians(degree);
        float x = center.x + (float)Math.cos(radian) * radius - mIvSunMoon.getWidth() / 2;
        float y = center.y + (float)Math.sin(radian) * radius;
        mIvSunMoon.setX(x);
        mIvSunMoon.setY(y);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DayNightActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_night);
        ButterKnife.bind(this);

        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        // A 1080-wide screen gives a center x of 540 and a radius of 540, so the circle spans the
        // full width.
        final PointF center = new PointF(width / 2, height * 2 / 3 + mIvSunMoon.getHeight());
        final float radius = width / 2;

        animateBackground(AppPreferences.isNightMode());
        animateSunMoon(center, radius, AppPreferences.isNightMode());

        ThreadUtils.runInBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.start(DayNightActivity.this);
            }
        }, 3000);
    }
}
