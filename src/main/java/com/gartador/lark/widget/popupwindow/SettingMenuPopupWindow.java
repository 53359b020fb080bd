/*
 * Settings grid menu that opens at the bottom of the activity window. Its adapter starts with the
 * screen-lock item showing whether the activity already requests a fixed orientation. An item
 * click, chosen by the item's id, locks or unlocks the orientation, reloads the current tab, or
 * opens the find-text popup; the menu then closes. Orientation changes go through setOrientation,
 * which keeps the activity, the adapter item and the saved preference in step.
 */
package com.gartador.lark.widget.popupwindow;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;

import com.gartador.lark.adapter.SettingMenuAdapter;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.browser.WebPage;
import com.gartador.lark.common.AppPreferences;

public class SettingMenuPopupWindow extends GridMenuPopupWindow {

    private Activity activity;
    private SettingMenuAdapter menuAdapter;
    private TabManager tabManager;

    private SettingMenuPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // Any requested orientation other than UNSPECIFIED counts as locked.
        boolean lockScreen = activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        menuAdapter = new SettingMenuAdapter(activity, lockScreen);
        super.setMenuAdapter(menuAdapter);
        tabManager = TabManager.getInstance();
    }

    /**
     * Applies the orientation to the activity, marks the menu item as locked unless the value is
     * UNSPECIFIED, and saves the value with AppPreferences. This keeps all three in agreement.
     */
    private void setOrientation(int screenOrientation){
        activity.setRequestedOrientation(screenOrientation);
        menuAdapter.updateScreenItem(screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        AppPreferences.setLockScreen(screenOrientation);
    }

    public static SettingMenuPopupWindow create(Activity activity) {
        return new SettingMenuPopupWindow(activity);
    }

    public void show() {
        View parent = activity.getWindow().getDecorView();
        super.showAtBottom(parent, 0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The action depends on the item's id, not its grid position.
        SettingMenuAdapter.SettingMenuItem menuItem = (SettingMenuAdapter.SettingMenuItem) menuAdapter.getItem(position);
        switch (menuItem.id) {
            case 0: {
                // lock the screen in its current orientation
                int currentOrientation = activity.getResources().getConfiguration().orientation;
                // A device held in portrait is locked with SCREEN_ORIENTATION_PORTRAIT and one in
                // landscape with SCREEN_ORIENTATION_LANDSCAPE. Any other configuration value
                // leaves the orientation setting unchanged.
                switch (currentOrientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                }
                break;
            }
            case 1: {
                // UNSPECIFIED lets the system pick the orientation again and marks the item as
                // unlocked.
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            }
            case 2: {
                WebPage currentPage = tabManager.getCurrentPage();
                currentPage.reload();
                break;
            }
            case 3: {
                // The find popup is anchored to the activity's content view.
                FindTextPopupWindow
                        .create(activity)
                        .show(activity.findViewById(android.R.id.content));
                break;
            }
        }
        // Runs after every click, including ids no case matches, so the menu always closes.
        dismiss();
    }
}
