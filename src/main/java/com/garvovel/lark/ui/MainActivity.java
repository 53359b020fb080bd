/*
 * Hosts three tabs (apps, search, settings) in a pager tied to a bottom navigation bar, and checks
 * the stored login session when created. Results from login-related screens arrive through
 * onActivityResult and go to the visible fragments; request code 103 goes only to the apps
 * fragment. postLoginEvent posts a sticky event bus message, which this activity receives once
 * registered and replays as a code-101 result. Startup initialisation is deferred from onCreate to
 * the first onStart through mPendingStartup.
 */
package com.garvovel.lark.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.widget.CustomViewPager;
import com.garvovel.core.widget.MessageBar;
import com.garvovel.core.net.NetworkHelper;
import com.garvovel.lark.R;
import com.garvovel.lark.data.store.AppListStore;
import com.garvovel.lark.data.store.SearchHistoryStore;
import com.garvovel.lark.data.store.SettingsStore;
import com.garvovel.lark.data.store.ShortcutStore;
import com.garvovel.lark.data.store.TaskStore;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.AppInitializer;
import com.garvovel.lark.common.ActivityTransition;
import com.garvovel.lark.common.UserManager;
import com.garvovel.lark.common.model.JsonResult;
import com.garvovel.lark.httpservice.ApiService;
import com.garvovel.lark.httpservice.ResponseCallback;
import com.garvovel.lark.ui.launcher.AppFragment;
import com.garvovel.lark.ui.setting.SettingFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.f_2;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Same instance the adapter returns for position 0, including one restored by the
     * FragmentManager, so calls on it reach the fragment actually shown.
     */
    private AppFragment mAppFragment;
    private MainPagerAdapter mPagerAdapter;
    /**
     * Set in onCreate and cleared on the first onStart, so AppInitializer runs once per creation
     * rather than on every return to the foreground.
     */
    private boolean mPendingStartup = false;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // The transition is applied to the calling activity, not to the new one.
        ActivityTransition.close(activity, 2);
    }

    public static void postLoginEvent(boolean result){
        // A sticky post is kept until a subscriber removes it, so it still reaches MainActivity if
        // MainActivity registers later.
        EventBus.getDefault().postSticky(new MainActivity.WxLoginEvent(result));
    }

    @BindView(R.id.layout_background)
    protected RelativeLayout m_layoutBackground;
    @BindView(R.id.navigation)
    BottomNavigationView mNavigation;
    @BindView(R.id.mainViewPager)
    CustomViewPager mMainViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // setupPager must run before checkSession and before registration, since both can reach
        // mPagerAdapter through onActivityResult or onWxLoginEvent.
        setupPager();
        AppConfig.setTrackingEnabled(false);
        mPendingStartup = true;
        // Umeng设置
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        // A return within 30 seconds (30 * 1000 ms) counts as the same analytics session.
        MobclickAgent.setSessionContinueMillis(30 * 1000L);
        checkSession();

        // Registering last means a sticky login event that was already posted is delivered here,
        // after the pager exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        //账户相关页面返回结果
        if (resultCode == RESULT_OK){
            // Example: code 103 goes only to mAppFragment, while codes 101 and 102 go to each of
            // the three fragments that is currently visible. Results other than RESULT_OK are
            // dropped.
            if(requestCode!= 103) {
                mPagerAdapter.dispatchActivityResult(requestCode, resultCode, data);
            }else {
                mAppFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void checkSession(){
        // Does nothing for logged-out users; when offline it only shows a warning and sends no
        // request.
        if(UserManager.isLoggedIn()) {
            if (!NetworkHelper.getInstance().isConnected()) {
                MessageBar.make(mNavigation, R.string.error_network_disconnect)
                        .asWarning()
                        .show();
                return;
            }
            new ApiService().fetchSession().enqueue(new ResponseCallback<JsonResult>() {
                @Override
                public void onSuccess(JsonResult result) {

                    // When the session check succeeds, the five local stores are emptied.
                    if (result.isSuccess()) {
                        AppListStore.getInstance().clear();
                        SearchHistoryStore.getInstance().clear();
                        SettingsStore.getInstance().clear();
                        ShortcutStore.getInstance().clear();
                        TaskStore.getInstance().clear();
                    }
                    else if (result.getErrorCode() == 9 || result.getErrorCode() == 10) {
                        MessageBar.make(mMainViewPager, result.getMessage())
                                .asWarning()
                                .show();
                        // 在后台线程退出登录，结果回到主线程处理
                        f_2.a(MainActivity.this)
                                .b(new Function<MainActivity, Boolean>() {
                                    @Override
                                    public Boolean apply(@NonNull MainActivity activity) throws Exception {
                                        return UserManager.signOut(activity);
                                    }
                                })
                                .b(io.reactivex.g.a_2.b())
                                .a(AndroidSchedulers.mainThread())
                                .a(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(@NonNull Boolean success) throws Exception {
                                        onSignOutResult(success);
                                    }

                                    // A successful sign-out is fed back as a code-102 RESULT_OK
                                    // result, which onActivityResult passes to the visible
                                    // fragments.
                                    private void onSignOutResult(@NonNull Boolean success) throws Exception {
                                        if (success) {
                                            MainActivity.this.onActivityResult(102, RESULT_OK, new Intent());
                                        } else {
                                            MessageBar.make(mMainViewPager, R.string.sign_out_fail)
                                                    .asWarning()
                                                    .show();
                                        }
                                    }
                                });
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Shows the Throwable's own message as the warning text.
                    MessageBar.make(mNavigation, t.getMessage())
                            .asWarning()
                            .show();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mPendingStartup) {
            AppInitializer.getInstance(this).init();
            mPendingStartup = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events are handled here; anything else gets default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAppFragment != null) {
                // If the apps fragment does not consume Back, the task is moved to the background
                // instead of finishing, so the activity stays alive.
                if (!mAppFragment.handleBackPressed()) {
                    moveTaskToBack(false);
                }
            } else {
                // Without an apps fragment, Back finishes the activity.
                finish();
            }
            return true;
        }
        // Keys other than Back are passed to super for default handling.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {

        // Pairs with the register call in onCreate and comes before super.onDestroy.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the name of each database file of the app on every resume.
        String[] dbNames = databaseList();
        for(String name:dbNames){
            Log.i(MainActivity.class.getSimpleName(), name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWxLoginEvent(WxLoginEvent event){
        // A true result is replayed to the visible fragments as request 101 with RESULT_OK; in
        // both cases the sticky event is removed so it is not delivered again.
        if(event != null) {
            if(event.isLoggedIn()) {
                mPagerAdapter.dispatchActivityResult(101, RESULT_OK, new Intent());
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    private void setupPager() {

        mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // Taken from the adapter so that after recreation it is the restored fragment, not a
        // second new one.
        mAppFragment = (AppFragment) mPagerAdapter.getItem(0);
        mMainViewPager.setAdapter(mPagerAdapter);
        // A limit of 2 keeps all three pages alive together, so switching tabs does not destroy a
        // fragment's views.
        mMainViewPager.setOffscreenPageLimit(2);
        mNavigation.setOnNavigationItemSelectedListener(mNavigationListener);
        mMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step with swipes. setSelectedItemId triggers
                // mNavigationListener, which returns early because the pager is already on that
                // index.
                switch (position) {
                    case 0:
                        mNavigation.setSelectedItemId(R.id.navigation_apps);
                        break;
                    case 1:
                        mNavigation.setSelectedItemId(R.id.navigation_search);
                        break;
                    case 2:
                        mNavigation.setSelectedItemId(R.id.navigation_mine);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mNavigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // An item id that matches none of the cases falls back to index 0.
            int index = 0;
            switch (item.getItemId()) {
                case R.id.navigation_apps:
                    index = 0;
                    break;
                case R.id.navigation_search:
                    index = 1;
                    break;
                case R.id.navigation_mine:
                    index = 2;
                    break;
            }
            // Returning true without moving the pager ends the round trip started by the page
            // listener and still marks the item as selected.
            if (mMainViewPager.getCurrentItem() == index) {
                return true;
            }
            mMainViewPager.setCurrentItem(index);
            return true;
        }
    };

    private static class MainPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments = null;

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragments = new ArrayList<>();

            final AppFragment appFragment = AppFragment.newInstance();
            mFragments.add(appFragment);

            final SearchFragment searchFragment = SearchFragment.newInstance();
            mFragments.add(searchFragment);

            final SettingFragment settingFragment = SettingFragment.newInstance();
            mFragments.add(settingFragment);
            // After recreation the FragmentManager already holds the earlier fragments. Each one
            // of a matching class replaces the fresh instance; for example, a restored
            // SearchFragment replaces the new one at index 1.
            for (Fragment restored : fm.getFragments()) {
                for (int i = 0; i < mFragments.size(); i++) {
                    if (mFragments.get(i).getClass() == restored.getClass()) {
                        mFragments.set(i, restored);
                    }
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Only fragments that are currently visible receive the result; hidden ones miss it.
         */
        public void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
            for (Fragment fragment : mFragments) {
                if (fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, intent);
                }
            }
        }
    }

    /**
     * Carries only the boolean login outcome from postLoginEvent to onWxLoginEvent.
     */
    private static class WxLoginEvent{
        private boolean mLoggedIn = false;

        public WxLoginEvent(boolean login){
            mLoggedIn = login;
        }

        public boolean isLoggedIn(){
            return mLoggedIn;
        }

    }
}
