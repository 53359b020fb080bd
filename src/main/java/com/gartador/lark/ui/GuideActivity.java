/*
 * Shows a four-page image guide with a dot indicator for each page, then asks for privacy consent
 * before anything else goes on. Declining finishes the activity. Agreeing reveals the skip button
 * and starts a once-a-second countdown that presses that button itself when it reaches zero. The
 * skip button, tapped or auto-pressed, cancels the timer and opens MainActivity, while the login
 * buttons hand a target activity to UserSession.navigateTo. The countdown timer is the only state
 * that needs teardown, and both openMainView and onDestroy cancel it.
 */
package com.gartador.lark.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.lark.R;
import com.gartador.core.widget.AlertDialogBuilder;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.thirdparty.tencent.qq.QQLoginActivity;
import com.gartador.lark.thirdparty.weibo.WeiboLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 新用户引导界面
 *
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    protected ViewPager mViewPager;

    @BindView(R.id.ll_image)
    protected ViewGroup mIndicatorsView;

    @BindView(R.id.btn_ignore)
    protected Button mIgnoreView;

    /**
     * Index of the page whose dot currently uses the focused drawable; onPageSelected uses it to
     * reset the old dot before it highlights the new one.
     */
    private int currentPage = 0;
    /**
     * Seconds shown on the skip button. The first tick comes one second after start, so 6 shows 6,
     * 5, ... 0, and the auto-press happens six seconds after consent.
     */
    private int countdown = 6;
    private View[] indicatorViews;
    private Timer timer;

    /**
     * Called only from the privacy dialog's agree button, so the skip button stays hidden until
     * consent is given.
     */
    private void startCountdown() {
        mIgnoreView.setVisibility(View.VISIBLE);
        mIgnoreView.setText(getString(R.string.ignore, countdown));
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                 // A TimerTask runs on the timer's background thread, so the count is decremented
                 // here but the button text has to be updated through runOnUiThread.
                 countdown--;
                 runOnUiThread(new Runnable() {
                     public void run() {
                         mIgnoreView.setText(getString(R.string.ignore, countdown));
                         // At zero the button's click listener fires openMainView, the same path
                         // as a manual skip, and the timer is cancelled so the count never goes
                         // below zero.
                         if (countdown == 0) {
                             mIgnoreView.callOnClick();
                             timer.cancel();
                         }
                     }
                 });
            }
        }, 1000L, 1000L);
    }

    private void setupViews() {
        int[] guideDrawables = new int[] {
                R.drawable.guide_1,
                R.drawable.guide_2,
                R.drawable.guide_3,
                R.drawable.guide_4,
        };
        // There is one indicator per guide image, so adding a drawable to the array also adds a
        // dot.
        this.indicatorViews = new View[guideDrawables.length];
        // LinearLayout sizes are in pixels: each dot is 20 by 20, with a margin of 10 on each
        // side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
        layoutParams.setMargins(10, 0, 10, 0);
        for (int i = 0; i < this.indicatorViews.length; i++) {
            View indicatorView = new View(this);
            indicatorView.setLayoutParams(layoutParams);
            indicatorView.setPadding(20, 0, 20, 0);
            indicatorView.setBackgroundResource(R.drawable.page_indicator);
            this.indicatorViews[i] = indicatorView;
            mIndicatorsView.addView(indicatorView);
        }
        // Highlights the dot for page 0 at start, matching the ViewPager's first page.
        this.indicatorViews[currentPage].setBackgroundResource(R.drawable.page_indicator_focused);

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this, guideDrawables);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicatorViews[currentPage].setBackgroundResource(R.drawable.page_indicator);
                indicatorViews[position].setBackgroundResource(R.drawable.page_indicator_focused);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The dialog is shown once per onCreate, and the countdown only begins when the user
        // agrees.
        new AlertDialogBuilder(this)
                .create()
                .setTitle(R.string.privacy_alert_title)
                .setMessage(R.string.privacy_alert_message)
                .setCancelButton(R.string.disagree_and_quit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GuideActivity.this.finish();
                    }
                })
                .setOkButton(R.string.agree_and_continue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCountdown();
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that no tick posts UI work to a destroyed activity; timer is
        // null if consent was never given.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.riv_login, R.id.riv_wxlogin, R.id.riv_qqlogin, R.id.riv_weibo_login})
    public void onLoginClick(View view) {
        // Only the four bound ids reach here, and there is no default branch.
        switch (view.getId()) {
            case R.id.riv_login:
                UserSession.navigateTo(this, LoginActivity.class);
                break;
            case R.id.riv_wxlogin:
                UserSession.navigateTo(this, null);
                break;
            case R.id.riv_qqlogin:
                UserSession.navigateTo(this, QQLoginActivity.class);
                break;
            case R.id.riv_weibo_login:
                UserSession.navigateTo(this, WeiboLoginActivity.class);
        }
    }

    @OnClick(R.id.btn_ignore)
    public void openMainView(View view) {
        // Stops the countdown so that a manual skip cannot be followed by a second, timed
        // auto-press.
        if (timer != null) {
            timer.cancel();
        }
        MainActivity.start(this);
    }

    /**
     * Builds every page view up front and hands the same views back each time a page is
     * instantiated, so pages are reused instead of recreated.
     */
    private static class GuidePagerAdapter extends PagerAdapter {

        private List<View> views = new ArrayList<>();

        public GuidePagerAdapter(Context context, int[] images) {
            for (int image : images) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(image);
                views.add(imageView);
            }
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the view itself, so an identity comparison
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // destroyItem must detach the view before it can be added again, because a view can
            // have only one parent.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
