/*
 * Shows the splash screen: once the layout is bound, initViews fills in the name, slogan, motto
 * and logo. Each time the screen resumes, the app name grows in a scale animation, and the end of
 * that animation calls navigateNext. navigateNext goes to the guide on the first run and to the
 * main screen otherwise. The static start relaunches this screen as the root of a fresh task.
 */
package com.gartador.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.PageTransitions;

/**
 *
 * 欢迎页面
 *
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.img_logo)
    protected ImageView mLogoView;
    @BindView(R.id.tv_slogan)
    protected TextView mSloganView;
    @BindView(R.id.tv_app_motto)
    protected TextView mAppMottoView;
    @BindView(R.id.tv_app_name)
    protected TextView mAppName;

    /** Restarts the app at the splash, as after a sign-out. */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so the back
        // button cannot return to screens from before the restart.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout, and initViews relies on the bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scales from 100% to 120% on both axes around the view's own centre (pivot 0.5, 0.5
        // relative to itself); a 200-pixel-wide name ends 240 pixels wide and stays centred.
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);// 设置保持动画最后的状态
        anim.setDuration(600); // 设置动画时间
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                navigateNext();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // This runs on every resume, so returning to this screen replays the animation and
        // navigates again when it ends.
        mAppName.startAnimation(anim);
    }

    private void initViews() {
        mAppName.setText(getString(R.string.app_name));
        mSloganView.setText(R.string.app_vision);
        mAppMottoView.setText(R.string.app_motto);
        mLogoView.setImageResource(R.mipmap.ic_launcher);
    }

    /**
     * Goes to the guide on the first run, else to the main screen, and finishes the splash.
     */
    private void navigateNext() {
        if (AppPreferences.isFirstGuide()) {
            startActivity(new Intent(this, GuideActivity.class));
            PageTransitions.finishWithTransition(this, 2);
        } else {
            MainActivity.start(this);
        }
    }
}
