/*
 * Hosts the app launcher view over a background the user can change, as one tab page. initLauncher
 * applies the stored background type and gives the launcher view a fresh LauncherAdapter.
 * reloadLauncher runs it again when the launcher-changed flag, a new background path or a finished
 * pending wallpaper calls for a rebuild. onResume reapplies the background only when the stored
 * type differs from the one last shown. onStop pauses the launcher view and onDestroy releases it
 * and clears the wallpaper polling queue.
 */
package com.garvovel.lark.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.MyApplication;
import com.garvovel.core.util.FileUtils;
import com.garvovel.core.widget.launcher.AppLauncherView;
import com.garvovel.lark.R;
import com.garvovel.lark.common.AppConfig;

public class AppFragment extends IconTabPageFragment {

    @Bind(R.id.rl_app)
    protected RelativeLayout mLayout;
    @Bind(R.id.appLauncherView)
    protected AppLauncherView mAppLauncherView;

    /**
     * Static, so the last seen path is shared by all instances and outlives a single fragment. It
     * starts empty, so the first visible check reloads unless the stored path is also empty.
     */
    private static String lastBackgroundPath = "";
    /**
     * Holds -1 until initLauncher runs; afterwards it is the background type last applied, which
     * onResume compares against.
     */
    private int lastBackground = -1;
    private LauncherAdapter launcherAdapter;
    private final Handler mWallpaperHandler = new Handler();

    public AppFragment() {
        setTabIcon(R.drawable.tab_apps_selector);
    }

    public static AppFragment newInstance() {
        AppFragment fragment = new AppFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only becoming visible triggers a refresh; being hidden does nothing.
        if (isVisibleToUser) {
            refreshOnVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app, container, false);
        // Fields are bound from the inflated view, so initLauncher can use mAppLauncherView and
        // mLayout before the view is returned.
        ButterKnife.bind(this, view);
        initLauncher();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up a save made in AppEditActivity. The flag is cleared after the rebuild, so each
        // change causes one reload.
        if (MyApplication.getInstance().isLauncherChanged()) {
            reloadLauncher();
            MyApplication.getInstance().setLauncherChanged(false);
        }

        int background = AppConfig.getBackgroundType();
        // For example, if BackgroundActivity stored -2 while this fragment showed the default
        // (-1), the values differ. The background is cleared and -2 is remembered, so the next
        // resume does nothing.
        if (background != lastBackground) {
            applyBackground(background);
            lastBackground = background;
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending runnable, so the wallpaper poll cannot call
        // reloadLauncher after the fragment is destroyed.
        mWallpaperHandler.removeCallbacksAndMessages(null);
        if (mAppLauncherView != null) {
            mAppLauncherView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (mAppLauncherView != null) {
            mAppLauncherView.pause();
        }
        super.onStop();
    }

    public void initLauncher() {
        // Recording the type here keeps onResume from applying the same background a second time.
        lastBackground = AppConfig.getBackgroundType();
        applyBackground(lastBackground);
        launcherAdapter = new LauncherAdapter(mAppLauncherView);
        // Old child views are removed before the new adapter is set, so items from the previous
        // adapter do not stay on screen.
        mAppLauncherView.removeAllViews();
        mAppLauncherView.setAdapter(launcherAdapter);
    }

    private void refreshOnVisible() {
        if (AppConfig.isWallpaperPending()) {
            // Poll every two seconds until the pending state clears, then reload once
            final Handler handler = mWallpaperHandler;
            // The first check runs 2000 ms after the page becomes visible; while the pending state
            // stays true, the runnable reposts itself at the same interval.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppConfig.isWallpaperPending()) {
                        reloadLauncher();
                        // Here this is the runnable, so any other queued copy of it is dropped.
                        handler.removeCallbacks(this);
                    } else {
                        handler.postDelayed(this, 2000L);
                    }
                }
            }, 2000L);
        } else {
            String backgroundPath = AppConfig.getBackgroundPath();
            // Reloads only when the path changed since the last check, then remembers the new
            // path.
            if (!lastBackgroundPath.equals(backgroundPath)) {
                reloadLauncher();
                lastBackgroundPath = backgroundPath;
            }
        }
    }

    private void reloadLauncher() {
        // Does nothing before onCreateView has bound the launcher view.
        if (mAppLauncherView != null) {
            initLauncher();
        }
    }

    // -2: no background, -1: default image, 0: custom image file, otherwise a drawable resource id
    private void applyBackground(int resId) {
        if (mLayout != null) {
            switch (resId) {
                case -2:
                    mLayout.setBackground(null);
                    break;
                case 0:
                    // The custom image is read from app_background.png in /Lark/image, the same
                    // file BackgroundActivity checks for after cropping.
                    Bitmap bitmap = FileUtils.loadBitmap("app_background.png", "/Lark/image");
                    mLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
                    break;
                case -1:
                    mLayout.setBackgroundResource(R.drawable.app_bg);
                    break;
                // Any other value is used directly as a drawable id, such as the
                // R.drawable.app_bg_1 stored by BackgroundActivity.
                default:
                    mLayout.setBackgroundResource(resId);
                    break;
            }
        }
    }

    public boolean hasLauncherItems() {
        // Reports false while the launcher view is not bound.
        return mAppLauncherView != null ? mAppLauncherView.hasItems() : false;
    }

}
