/*
 * Hosts five tab fragments in a ScrollViewPager driven by an icon tab indicator. onCreate binds
 * the views, builds the fragments in a fixed order and hands them to TabPagerAdapter. It then
 * configures analytics, starts the poll scheduler and, if the launching intent asks for it, opens
 * the login screen after a delay. The first onStart after creation runs the update check, which
 * shows a popup only when an update is reported. Fragments call back into openWebView and
 * setTabIndicatorVisibility, and the back key is handled according to appFragment's launcher
 * state.
 */
package com.garvovel.lark;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.util.DelayedTask;
import com.garvovel.core.widget.IconTabPageIndicator;
import com.garvovel.core.widget.ScrollViewPager;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.ui.AppFragment;
import com.garvovel.lark.ui.FavoriteFragment;
import com.garvovel.lark.ui.FootprintFragment;
import com.garvovel.lark.ui.IconTabPageFragment;
import com.garvovel.lark.ui.LoginActivity;
import com.garvovel.lark.ui.SearchFragment;
import com.garvovel.lark.ui.SettingFragment;
import com.garvovel.lark.ui.WebViewActivity;
import com.garvovel.lark.widget.PollScheduler;
import com.garvovel.lark.widget.popupwindow.UpdatePopupWindow;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.IconPagerAdapter;

import de.greenrobot.event.c;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的主Acvitity
 *
 */
public class MainActivity extends FragmentActivity {
    @Bind(R.id.tab_pager) protected ScrollViewPager mViewPager;
    @Bind(R.id.tab_indicator) protected IconTabPageIndicator mTabIndicator;

    /**
     * Page order: index 0 is appFragment, followed by the favorite, search, footprint and setting
     * fragments. TabPagerAdapter reads titles and icons by these indices.
     */
    private List<IconTabPageFragment> tabFragments;
    private AppFragment appFragment;
    /**
     * Set in onCreate and cleared by the first onStart, so the update check runs once per activity
     * creation rather than on every return to the foreground.
     */
    private boolean shouldCheckUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before setupViewPager, which uses mViewPager and mTabIndicator.
        ButterKnife.bind(this);

        initFragments();
        setupViewPager();

        shouldCheckUpdate = true;

        // Analytics settings are applied on every creation, after the pager and tabs are ready.
        AnalyticsConfig.enableEncrypt(true);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setSessionContinueMillis(30 * 1000);

        PollScheduler.getInstance().schedule(AppConfig.getInstance(), 10000, 1800000);
        // Only when the launching intent carries GuideLogin set to true; without the extra it
        // defaults to false and no login screen opens.
        if (getIntent().getBooleanExtra("GuideLogin", false)){
            DelayedTask.create().setCallback(new DelayedTask.Callback() {
                @Override
                public void run() {
                    Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                    c.a().d(true);
                    startActivity(loginIntent);
                    Navigator.overrideTransition(MainActivity.this, 2);
                }
            }).start(new int[]{2000});
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (shouldCheckUpdate) {
            checkUpdate();
            shouldCheckUpdate = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down actions are handled here; any other action goes straight to the default
        // handling.
        if(event.getAction()!= KeyEvent.ACTION_DOWN){
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode){
            // Back is always consumed. If appFragment exists, the task moves to the background
            // only when it has no launcher items; otherwise nothing happens. If appFragment is
            // null, the activity finishes and the process exits with status 1.
            case KeyEvent.KEYCODE_BACK:
                if (appFragment != null) {
                    if(!appFragment.hasLauncherItems()) {
                        moveTaskToBack(false);
                    }
                } else {
                    finish();
                    System.exit(1);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initFragments() {
        tabFragments = new ArrayList<IconTabPageFragment>();

        appFragment = AppFragment.newInstance();
        appFragment.setTitle(getString(R.string.zhan_dian));
        tabFragments.add(appFragment);

        FavoriteFragment favoriteFragment = FavoriteFragment.newInstance();
        favoriteFragment.setTitle(getString(R.string.shou_cang));
        tabFragments.add(favoriteFragment);

        SearchFragment searchFragment = SearchFragment.newInstance();
        searchFragment.setTitle(getString(R.string.sou_suo));
        tabFragments.add(searchFragment);

        FootprintFragment footprintFragment = FootprintFragment.newInstance();
        footprintFragment.setTitle(getString(R.string.zu_ji));
        tabFragments.add(footprintFragment);

        SettingFragment settingFragment = SettingFragment.newInstance();
        settingFragment.setTitle(getString(R.string.wo_de));
        tabFragments.add(settingFragment);
    }

    private void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(tabFragments, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCanScroll(false);
        // With five pages, a limit of 4 keeps every other page alive whichever tab is showing, so
        // fragments are not torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        // Attached after the adapter is set, so the indicator can read titles and icons from it.
        mTabIndicator.setViewPager(mViewPager);
    }

    /**
     * Starts WebViewActivity with the url and open_type extras and applies transition 2 through
     * Navigator, as the delayed login launch does.
     */
    public void openWebView(String url, int openType){
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("open_type", openType);
        startActivity(intent);
        Navigator.overrideTransition(this, 2);
    }

    /**
     * Accepts 0, 1 or 2 for VISIBLE, INVISIBLE and GONE; any other value leaves the indicator
     * unchanged.
     */
    public void setTabIndicatorVisibility(int visibility) {
        switch (visibility) {
            case 0:
                mTabIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTabIndicator.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTabIndicator.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shares the tabFragments list itself, so the page, icon and title for index i all come from
     * the same fragment.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        private List<IconTabPageFragment> fragments;
        public TabPagerAdapter(List<IconTabPageFragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getIconResId(int index) {
            return fragments.get(index).getIconResId();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).getTitle();
        }
    }

    /**
     * The popup is prepared and shown, anchored to mViewPager, only when the callback reports an
     * update; otherwise nothing is displayed.
     */
    private void checkUpdate() {
        final UpdatePopupWindow popup = UpdatePopupWindow.create(this, false);
        popup.setListener(new UpdatePopupWindow.UpdateCallback() {
            @Override
            public void onResult(boolean hasUpdate) {
                if (hasUpdate) {
                    popup.prepare();
                    popup.show(mViewPager);
                }
            }
        });
    }
}
