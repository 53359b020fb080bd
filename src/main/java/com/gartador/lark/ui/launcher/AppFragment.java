/*
 * Shows the app launcher over a selectable background and reloads it when other screens ask.
 * initLauncher reads the saved background id, applies it, and rebuilds the launcher view with a
 * new AppLauncherPresenter. It runs on view creation, on state restore and through refreshApps.
 * Other screens request work with sticky RefreshEvents through requestReload and
 * requestBackgroundRefresh. The fragment is registered with EventBus only between onStart and
 * onStop, so an event posted while it is stopped waits, is handled when it starts again, and is
 * then removed.
 */
package com.gartador.lark.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources.Theme;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.utils.AssetUtils;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.widget.launcher.AppLauncherView;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.ui.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppFragment extends BaseFragment {

    /**
     * Selects what a RefreshEvent reloads: only the background, or the whole launcher.
     */
    public enum RefreshType {
        Background,
        Apps
    }

    @BindView(R.id.layout_background) protected RelativeLayout mLayoutBackground;
    @BindView(R.id.appLauncherView) protected AppLauncherView mAppLauncherView;

    private AppLauncherPresenter launcherPresenter;

    private int backgroundIndex = -1;
    private String mode = "";

    /**
     * Called after an app is saved: queues an Apps refresh and closes the calling activity with a
     * transition.
     */
    public static void requestReload(Activity activity) {
        EventBus.getDefault().postSticky(new RefreshEvent(true, RefreshType.Apps));
        PageTransitions.finishWithTransition(activity, 1);
    }

    private void initLauncher() {
        backgroundIndex = AppPreferences.getBackgroundId();
        applyBackground(backgroundIndex);

        launcherPresenter = new AppLauncherPresenter(mAppLauncherView);
        // Children are cleared before init so the view starts empty for the new presenter.
        mAppLauncherView.removeAllViews();
        mAppLauncherView.init(launcherPresenter);
    }

    public static AppFragment newInstance() {
        return new AppFragment();
    }

    private void refreshApps() {
        // Skipped while the view is unbound or busy. Because the event is removed afterwards, such
        // a request is dropped, not retried.
        if (mAppLauncherView != null && !mAppLauncherView.isBusy()) {
            initLauncher();
        }
    }

    /**
     * Queues a Background refresh; the handler rereads the preference, so the id applied is
     * whatever is stored at that moment.
     */
    public static void requestBackgroundRefresh() {
        EventBus.getDefault().postSticky(new RefreshEvent(true, RefreshType.Background));
    }

    // -2: theme color, -1: default wallpaper, 0: custom image file, otherwise numbered wallpaper asset
    private void applyBackground(int backgroundId) {

        // Reset to transparent first so a theme color from an earlier call does not cover a
        // wallpaper set on the layout behind it.
        mAppLauncherView.setBackgroundColor(Color.TRANSPARENT);
        Theme theme = getActivity().getTheme();
        int bgColor = ResourceHelper.getInstance().getThemeColor(android.R.attr.colorBackground, theme);

        // Without the background layout, only the theme color can be shown.
        if (mLayoutBackground == null) {
            mAppLauncherView.setBackgroundColor(bgColor);
            return;
        }

        switch (backgroundId) {
            case -1:
                mLayoutBackground.setBackground(AssetUtils.loadDrawable("images/wallpaper_1.jpg"));
                break;
            case -2:
                mAppLauncherView.setBackgroundColor(bgColor);
                break;
            case 0:
                // A custom image is read from this cache file; if the file is absent, the theme
                // color is used instead.
                String bgPath = FileUtils.getCachePath("app_background.png");
                if (FileUtils.exists(bgPath)) {
                    Drawable drawable = BitmapDrawable.createFromPath(bgPath);
                    mLayoutBackground.setBackground(drawable);
                } else {
                    mAppLauncherView.setBackgroundColor(bgColor);
                }
                break;
            default:
                // Any other id picks a numbered asset, for example 3 loads images/wallpaper_3.jpg.
                // The -1 case above maps to wallpaper 1.
                mLayoutBackground.setBackground(AssetUtils.loadDrawable(String.format("images/wallpaper_%s.jpg", backgroundId)));
                break;
        }
    }

    public boolean handleBackPressed() {
        // Returns whether the launcher view consumed the back press, or false when the views are
        // not bound.
        return mAppLauncherView != null
                ? mAppLauncherView.onBackPressed()
                : false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored. Request codes 101 to 103 rebuild the launcher, and
        // any other code does nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
            case 102:
            case 103:
                refreshApps();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app, container, false);
        ButterKnife.bind(this, rootView);
        // Binding must come first, because initLauncher uses both bound views.
        initLauncher();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The field is null after unbinding, so release runs only while the view is still bound.
        if (mAppLauncherView != null) {
            mAppLauncherView.release();
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReloadAppsEvent(RefreshEvent event) {

        // Events whose reload flag is false are only removed.
        if (event.isReload()) {

            if (RefreshType.Apps == event.getType()) {
                refreshApps();
            } else if (RefreshType.Background == event.getType()) {
                int bgId = AppPreferences.getBackgroundId();
                applyBackground(bgId);
            }

        }

        // Removal after handling means a sticky event is acted on once and not replayed on the
        // next onStart.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Every saved state carries this flag, so onViewStateRestored rebuilds the launcher after
        // the fragment is recreated.
        outState.putBoolean("reload", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();


        // Registering here delivers any sticky RefreshEvent posted while the fragment was stopped,
        // for example while the edit screen was in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        if (mAppLauncherView != null) {
            // The launcher view is stopped before unregistering, mirroring the start and register
            // order of onStart.
            mAppLauncherView.stop();
        }

        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("reload")) {
                initLauncher();
            }
        }
    }

    /**
     * Sticky message telling AppFragment what to reload. The type is compared by identity, and a
     * null type matches neither branch.
     */
    public static class RefreshEvent {
        private boolean reload;
        private RefreshType type;

        public RefreshEvent(boolean isReload, RefreshType type) {
            setReload(isReload);
            setType(type);
        }

        public RefreshType getType() {
            return type;
        }

        public boolean isReload() {
            return reload;
        }

        public void setReload(boolean reload) {
            this.reload = reload;
        }

        public void setType(RefreshType type) {
            this.type = type;
        }
    }
}
