package com.garvovel.lark.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.util.AppInfo;
import com.garvovel.lark.R;
import com.garvovel.lark.common.ActivityTransition;
import com.garvovel.lark.common.AppConfig;

/**
 *
 * 欢迎页面
 *
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.tv_version_name)
    protected TextView mVersionName;
    @BindView(R.id.img_logo)
    protected ImageView m_imgLogo;
    @BindView(R.id.tv_app_vision)
    protected TextView mAppVision;

    @BindView(R.id.layout_background)
    protected RelativeLayout m_layoutBackground;
    @BindView(R.id.tv_app_name)
    protected TextView mAppName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scales the app name from 1.0 to 1.2 around its center over 600 ms and keeps the final
        // size.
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
                // Moving on is tied to the animation's end, so it runs each time onResume restarts
                // the animation.
                navigateNext();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAppName.startAnimation(anim);
    }

    private void initViews() {
        mAppName.setText(getString(R.string.app_name));
        mAppVision.setText(R.string.app_vision);
        mVersionName.setText(AppInfo.getVersionName());
        m_imgLogo.setImageResource(R.mipmap.ic_launcher);
    }

    /**
     * Goes to the guide when AppConfig asks for it, else to the main screen; this activity is not
     * finished here.
     */
    private void navigateNext() {
        Intent intent;
        if (AppConfig.shouldShowGuide()) {
            intent = new Intent(this, GuideActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);

        ActivityTransition.afterStart(this, 2);
    }
}
