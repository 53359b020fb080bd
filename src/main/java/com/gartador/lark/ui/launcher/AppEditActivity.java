/*
 * Lets the user enter a name and URL for an app launcher and store it for the current user. A
 * launcher to prefill can arrive as a sticky SaveAppEvent, which is taken when the activity
 * registers with EventBus in onCreate, before initViews fills the fields. The save menu item runs
 * saveApp. It validates the input, derives an icon URL from the app URL and starts caching a
 * rounded icon file. It then adds the launcher unless one with the same URL already exists, asks
 * AppFragment to reload and closes.
 */
package com.gartador.lark.ui.launcher;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.garvovel.lark.R;
import com.gartador.core.icon.LauncherIconUtils;
import com.gartador.core.utils.BitmapUtils;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.ImageLoader;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.MessageBar;
import com.gartador.lark.common.ResourceUrls;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.AppLauncherService;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.ui.BaseToolbarActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppEditActivity extends BaseToolbarActivity {
    /**
     * Launcher being edited. It is null until a sticky event supplies one or initViews creates an
     * empty one, so saveApp has an object to fill.
     */
    private AppLauncher appLauncher;
    private Bitmap icon;

    @BindView(R.id.tb_toolbar) protected CustomToolbar mToolbar;
    @BindView(R.id.txt_siteTitle) protected TextInputEditText mName;
    @BindView(R.id.et_url) protected TextInputEditText mUrl;

    private void initViews() {
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.app_edit_title);
        setSupportActionBar(mToolbar);

        // A launcher delivered by SaveAppEvent prefills both fields, with the cursor placed at the
        // end of the name.
        if (appLauncher != null) {
            mName.setText(appLauncher.getName());
            mName.setSelection(mName.length());
            mUrl.setText(appLauncher.getAppUrl());
        } else {
            // Without an event, a fresh launcher is created so the save path can write to it.
            appLauncher = new AppLauncher();
        }
    }

    private void saveApp() {
        // Input is trimmed first, so a name of only spaces counts as empty: the save stops with a
        // warning and the empty field gets focus.
        String name = mName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            MessageBar.makeForViewRes(mName, R.string.app_edit_hint_name).asWarning().show();
            mName.requestFocus();
            return;
        }
        String url = mUrl.getText().toString().trim();
        if (StringUtils.isEmpty(url)) {
            MessageBar.makeForViewRes(mName, R.string.app_edit_hint_url).asWarning().show();
            mUrl.requestFocus();
            return;
        }
        // Fields are written before the duplicate check, so the object holds the new values even
        // when the save is refused below.
        appLauncher.setName(name);
        appLauncher.setAppUrl(url);

        // The icon name comes from the URL and is used for both the remote image URL and the local
        // file path, which keeps the two paired.
        final String iconName = LauncherIconUtils.getIconName(url);
        String iconUrl = ResourceUrls.appImageUrl(iconName);
        appLauncher.setIcon(iconUrl);
        final int iconSize = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // Loading is asynchronous. The launcher below is stored without waiting for it, and a
        // failed load leaves no icon file.
        ImageLoader.withActivity(this).loadBitmap(iconUrl, iconSize, iconSize, new ImageLoader.BitmapCallback() {
            @Override public void onFailure(Bitmap loadedBitmap) { }

            @Override
            public void onSuccess(Bitmap loadedBitmap) {
                String iconPath = FileUtils.getAppFilePath(iconName);
                // Save a rounded copy of the received icon unless a file already exists at the icon path
                if (!FileUtils.exists(iconPath)) {
                    // Rounding uses the app_icon_size and app_icon_radius dimensions, both in
                    // pixels.
                    int iconRadius = getResources().getDimensionPixelSize(R.dimen.app_icon_radius);
                    Bitmap roundBitmap = BitmapUtils.createRoundedBitmap(loadedBitmap, iconSize, iconRadius);
                    FileUtils.saveBitmapAsPng(roundBitmap, iconPath);
                }
            }
        });

        AppLauncherService service = new AppLauncherService();
        // Uniqueness is per user and URL. A launcher whose URL the current user already has is
        // refused with a warning, and the activity stays open.
        if (service.findByUsernameAndUrl(UserSession.getCurrentUsername(), appLauncher.getAppUrl()) == null) {
            service.addLauncher(appLauncher);
            // Posts a sticky Apps refresh for AppFragment and finishes this activity.
            AppFragment.requestReload(this);
        } else {
            MessageBar.makeForViewRes(mName, R.string.app_exist_site_error).asWarning().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_app_edit, null);
        setContentView(view);
        ButterKnife.bind(this);
        // Registering before initViews matters: a sticky SaveAppEvent is delivered during
        // registration, which sets appLauncher in time for the fields to be filled.
        EventBus.getDefault().register(this);

        initViews();
        KeyboardUtils.hideKeyboardOnTouch(view, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.save) {
            KeyboardUtils.toggleKeyboard(this, true);
            saveApp();
            return false;
        }


        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSaveAppLauncherEvent(SaveAppEvent event) {
        if (event != null) {
            this.appLauncher = event.getAppLauncher();
            this.icon = event.getIcon();
            // Removed after use so the same launcher is not handed to the next edit screen that
            // registers.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Sticky event carrying a launcher and a bitmap for this activity to pick up when it
     * registers.
     */
    public static class SaveAppEvent {
        private AppLauncher appLauncher;
        private Bitmap icon;

        public SaveAppEvent(AppLauncher launcher, Bitmap bitmap) {
            appLauncher = launcher;
            icon = bitmap;
        }

        public Bitmap getIcon() {
            return icon;
        }

        public AppLauncher getAppLauncher() {
            return appLauncher;
        }
    }
}
