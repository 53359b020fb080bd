/*
 * Hosts three tabs, apps, search and mine, in a ScrollViewPager that is kept in step with a bottom
 * navigation bar. onCreate binds views, builds the pager, registers with EventBus and, on first
 * run only, asks for storage permission after a delay. The first onStart afterwards refreshes data
 * for a logged-in user, checks for updates and preloads tabs. Login results reach the fragments in
 * two ways: through onActivityResult, and through a sticky WxLoginEvent posted by postLoginEvent
 * and turned into a request code 101 result. Back goes to the apps fragment, and the task moves to
 * the background instead of finishing when that fragment does not handle it.
 */
package com.gartador.lark.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garvovel.lark.R;
import com.umeng.analytics.MobclickAgent;
import com.gartador.core.utils.PermissionRequester;
import com.gartador.core.utils.ThreadUtils;
import com.gartador.core.widget.ScrollViewPager;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.AppUpdater;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.FootprintService;
import com.gartador.lark.notebook.sync.AppLauncherSync;
import com.gartador.lark.notebook.sync.FavoriteContentSync;
import com.gartador.lark.notebook.sync.FavoriteSync;
import com.gartador.lark.notebook.sync.FootprintSync;
import com.gartador.lark.notebook.sync.NoteSync;
import com.gartador.lark.notebook.sync.NotebookSync;
import com.gartador.lark.ui.launcher.AppFragment;
import com.gartador.lark.ui.setting.MineFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用主界面
 *
 */
public class MainActivity extends BaseActivity {
    /**
     * Carries whether a login succeeded from postLoginEvent to onWxLoginEvent.
     */
    private static class WxLoginEvent {
        private boolean mLoggedIn = false;

        public WxLoginEvent(boolean login) {
            mLoggedIn = login;
        }

        public boolean isLoggedIn() {
            return mLoggedIn;
        }
    }

    public static void postLoginEvent(boolean result) {
        // Sticky, so the event still arrives if MainActivity registers with the bus after the
        // post.
        EventBus.getDefault().postSticky(new MainActivity.WxLoginEvent(result));
    }

    /**
     * Holds the three tab fragments in a fixed order: AppFragment at 0, SearchFragment at 1 and
     * MineFragment at 2. The navigation listener and the page listener rely on these positions.
     */
    private static class MainPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = null;

        @SuppressWarnings("WeakerAccess")
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragments = new ArrayList<>();
            this.fragments.add(AppFragment.newInstance());
            this.fragments.add(SearchFragment.newInstance());
            this.fragments.add(MineFragment.newInstance());
            // After recreation the FragmentManager already holds restored fragments, so each fresh
            // instance of the same class is swapped for the restored one. Otherwise the list would
            // hold new instances the pager never shows, and dispatch and appFragment would address
            // the wrong objects.
            for (Fragment restored : fm.getFragments()) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i).getClass() == restored.getClass()) {
                        fragments.set(i, restored);
                    }
                }
            }
        }

        /**
         * Forwards a result only to fragments whose isVisible returns true.
         */
        public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
            for (Fragment fragment: fragments) {
                if (fragment.isVisible()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @BindView(R.id.layout_background)
    protected RelativeLayout m_layoutBackground;

    @BindView(R.id.navigation)
    protected BottomNavigationView mNavigation;

    @BindView(R.id.mainViewPager)
    ScrollViewPager mMainViewPager;

    private MainPagerAdapter pagerAdapter;
    private AppFragment appFragment;
    private boolean pendingInit = false;

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Unknown item ids fall through to position 0.
            int position = 0;
            switch (item.getItemId()) {
                case R.id.navigation_apps:
                    position = 0;
                    break;
                case R.id.navigation_search:
                    position = 1;
                    break;
                case R.id.navigation_mine:
                    position = 2;
                    break;
            }
            // setSelectedItemId in onPageSelected calls back into this listener. The pager is
            // already on that page by then, so this check ends the round trip without another
            // setCurrentItem.
            if (mMainViewPager.getCurrentItem() == position) {
                return true;
            }
            mMainViewPager.setCurrentItem(position);
            return true;
        }
    };

    private void setupViewPager() {
        pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager());
        // Index 0 is always an AppFragment, fresh or restored, so the cast holds. This reference
        // serves back handling and request code 103.
        appFragment = (AppFragment) pagerAdapter.getItem(0);
        mMainViewPager.setAdapter(pagerAdapter);
        // A limit of 2 with three pages keeps every tab's fragment alive whichever one is shown.
        mMainViewPager.setOffscreenPageLimit(2);
        mNavigation.setOnNavigationItemSelectedListener(navigationListener);
        mMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes onto the navigation bar, using the same mapping from position to
                // item as navigationListener.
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
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void refreshAfterLogin() {
        if (UserSession.isLoggedIn()) {
            // The data pull and the sync pushes run on an io thread. The adapter is then refreshed
            // on the main thread, and any exception is only logged.
            Observable.just(new Object())
                    .map(new Function<Object, Boolean>() {
                        @Override
                        public Boolean apply(Object o) throws Exception {
                            UserSession.pullAllUserData();
                            MainActivity.this.initServices();
                            return true;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) throws Exception {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) throws Exception {
                            Log.e(MainActivity.class.getSimpleName(), "refreshAfterLogin failed", t);
                        }
                    });
        }
    }

    private void requestStoragePermission() {
        final MainActivity activity = this;
        // Posted to run 2000 ms later through the pager view instead of running at once during
        // onCreate.
        mMainViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionRequester.with(activity)
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setRationaleResId(R.string.permission_denied_storage)
                        .showRationaleAndRequest(R.string.rationale_storage);
            }
        }, 2000);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishes the calling activity with the transition, so going back from the main screen
        // does not land on it.
        PageTransitions.finishWithTransition(activity, 2);
    }

    private void initServices() {
        // Pushes each local data set through its sync singleton, then deletes footprints older
        // than a week. refreshAfterLogin runs this off the main thread.
        AppLauncherSync.getInstance().pushAllAppLaunchers();
        FavoriteSync.getInstance().pushAllFavorites();
        FavoriteContentSync.getInstance().pushAllFavoriteContents();
        NotebookSync.getInstance().pushAllNotebooks();
        NoteSync.getInstance().pushAllNotes();
        FootprintSync.getInstance().pushAllFootprints();
        FootprintService footprintService = new FootprintService();
        footprintService.deleteOlderThanWeek();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 103 goes only to the apps fragment, whether or not it is visible; every
            // other code goes to the visible fragments.
            if (requestCode != 103) {
                pagerAdapter.dispatchActivityResult(requestCode, resultCode, data);
            } else {
                appFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setupViewPager();
        // Defers the refresh and the update check to onStart, so they run once per creation.
        this.pendingInit = true;
        MobclickAgent.setSessionContinueMillis(30000);
        // Registering delivers any pending sticky WxLoginEvent straight away, so the pager adapter
        // must already exist; setupViewPager above creates it.
        EventBus.getDefault().register(this);
        // The flag is cleared before the request, so the permission prompt appears only on the
        // first launch.
        if (AppPreferences.isFirstGuide()) {
            AppPreferences.setFirstGuide(false);
            requestStoragePermission();
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of back is handled here, and it is always consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (appFragment != null) {
                    // A false result means the apps fragment had nothing to go back to, so the
                    // task moves to the background and the activity stays alive.
                    if (!appFragment.handleBackPressed()) {
                        moveTaskToBack(false);
                    }
                } else {
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the name of each of this app's databases on every resume.
        for(String db : databaseList()) {
            Log.i(MainActivity.class.getSimpleName(), db);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // True only on the first onStart after onCreate, so later restarts skip the refresh.
        if (pendingInit) {
            refreshAfterLogin();
            AppUpdater.create(this).checkForUpdate();
            TabManager.preload(this);
            pendingInit = false;
        }
    }

    /**
     * Runs on the main thread, where pagerAdapter can be used; a failed login is only cleared,
     * never dispatched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWxLoginEvent(WxLoginEvent event) {
        if (event != null) {
            if (event.isLoggedIn()) {
                // Code 101 matches the code fragments expect from a normal login; only visible
                // fragments receive it.
                pagerAdapter.dispatchActivityResult(101, RESULT_OK, new Intent());
            }
            // Removed after handling so a later registration does not replay the same login.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
