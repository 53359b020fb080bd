/*
 * Drives the home grid of the main screen with synthetic touch events on a fixed 360 by 640 dp
 * screen, so slot positions are repeatable. Setup turns off the first-run guide, finds the grid
 * fragment and waits until the default sites are loaded. Gestures are built from touch, which
 * keeps one down time per gesture, and from idle, which advances the main looper so long-press
 * timers and animations run. Results are read both from the grid's pages and from the stored
 * launcher records, which are written in the background and so are polled with waitFor.
 */
package com.gartador.lark.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;

import com.garvovel.lark.R;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.widget.launcher.AppLauncherView;
import com.gartador.core.widget.launcher.LauncherItem;
import com.gartador.core.widget.launcher.LayoutConfig;
import com.gartador.core.widget.launcher.SpringBoardPage;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.data.AppLauncherService;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.ui.MainActivity;
import com.gartador.lark.ui.browser.BrowserActivity;
import com.gartador.lark.ui.sitestore.SiteStoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The home grid on the first tab of the main screen: first run, taps, drag, folders, delete, pages added. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppFragmentTest {
    private MainActivity main;
    private AppFragment fragment;
    private AppLauncherView launcher;
    /**
     * Down time of the gesture in progress, set on each ACTION_DOWN and reused for the following
     * moves and the up.
     */
    private long downTime;

    @Before
    public void showHomeTab() throws Exception {
        // Turned off before the main screen is built so the guide does not cover the grid.
        AppPreferences.setFirstGuide(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppFragment) {
                fragment = (AppFragment) f;
            }
        }
        launcher = fragment.mAppLauncherView;
        waitFor(() -> launcher.getPages().length > 0 && names().size() > 0);
        // Clears any launches made during startup so each test sees only the intents it causes.
        shadowOf(main).clearNextStartedActivities();
    }

    /**
     * Polls up to 250 times: each round runs 20 ms of main-looper time, checks, then sleeps 20 ms
     * of real time so background threads can progress; about five seconds without success fails
     * the test.
     */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Empty slots are null and skipped, so the list holds names in page and slot order.
        for (SpringBoardPage page : launcher.getPages()) {
            for (LauncherItem item : page.getIcons()) {
                if (item != null) {
                    names.add(item.getName());
                }
            }
        }
        return names;
    }

    private List<String> storedRootNames() {
        List<String> names = new ArrayList<>();
        for (AppLauncher stored : new AppLauncherService().listRootLaunchers()) {
            names.add(stored.getName());
        }
        return names;
    }

    private String name(int res) {
        return main.getString(res);
    }

    private void touch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        // The last argument is the meta state; events go straight to the launcher view, not
        // through the activity.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        launcher.dispatchTouchEvent(event);
        event.recycle();
    }

    private Point slot(int index) {
        // Top-left corner of a slot on the first page.
        return launcher.getPages()[0].getItemPosition(index);
    }

    /** Middle of the icon in a slot: a drop there merges into a folder. */
    private Point icon(int index) {
        Point p = slot(index);
        LayoutConfig config = LayoutConfig.getInstance();
        // For a slot at (10, 20) with cellSize 80 and iconSize 48 this gives (50, 44): the centre
        // column, halfway down the icon.
        return new Point(p.x + config.cellSize / 2, p.y + config.iconSize / 2);
    }

    /** The name under the icon: a drop there puts the item into the slot. */
    private Point label(int index) {
        Point p = slot(index);
        LayoutConfig config = LayoutConfig.getInstance();
        // Centred and four pixels above the bottom of the cell, so under the icon rather than on
        // it.
        return new Point(p.x + config.cellSize / 2, p.y + config.cellHeight - 4);
    }

    private void tap(Point p) {
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        // 50 ms between down and up stays below the long-press timeout, so this counts as a tap.
        idle(50);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
        idle(50);
    }

    private void longPressForEditMode() {
        Point p = icon(0);
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        // Holding 200 ms past the long-press timeout on the first icon puts the grid in edit mode.
        idle(ViewConfiguration.getLongPressTimeout() + 200);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
        idle(50);
    }

    private void drag(Point from, Point to) {
        touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        // The pause lets the press register before moving; the moves then follow the straight line
        // in ten equal steps, so from (0, 0) to (100, 50) step 3 lands at (30, 15).
        idle(300);
        for (int step = 1; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, from.x + (to.x - from.x) * step / 10f, from.y + (to.y - from.y) * step / 10f);
            idle(20);
        }
        // Resting on the target before and after release gives the grid time to settle the drop.
        idle(300);
        touch(MotionEvent.ACTION_UP, to.x, to.y);
        idle(500);
    }

    private void pressBack() {
        // onKeyDown is called directly on the activity with a back key-down event.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstRunShowsTheDefaultSitesThenAddOverTheWallpaper() {
        List<String> names = names();
        // Nine default sites plus the add tile, which is last and is not stored, hence nine stored
        // roots.
        assertEquals(10, names.size());
        assertEquals(name(R.string.app_hao123), names.get(0));
        assertEquals(name(R.string.app_weibo), names.get(8));
        assertEquals(name(R.string.app_add), names.get(9));
        assertEquals(9, storedRootNames().size());
        for (LauncherItem item : launcher.getPages()[0].getIcons()) {
            if (item != null) {
                String icon = item.getIcon();
                // The cache file name is what follows the first slash of the icon string, and each
                // default icon must have been written there.
                assertTrue(icon, new File(FileUtils.getCachePath(icon.substring(icon.indexOf('/') + 1))).exists());
            }
        }
        assertNotNull(fragment.mLayoutBackground.getBackground());
    }

    @Test
    public void tapOpensTheBrowserWithTheSiteUrl() {
        tap(icon(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://m.hao123.com/", intent.getStringExtra("url"));
    }

    @Test
    public void addTileOpensTheSiteStore() {
        tap(icon(9));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SiteStoreActivity.class.getName(), started.intent.getComponent().getClassName());
        // The site store is started for a result with request code 103.
        assertEquals(103, started.requestCode);
    }

    @Test
    public void dragMovesAnIconAndBackStoresTheOrder() throws Exception {
        longPressForEditMode();
        // Dropping on the label of slot 3 moves the first site into that slot instead of merging
        // it.
        drag(icon(0), label(3));
        assertEquals(name(R.string.app_hao123), names().get(3));
        pressBack();
        // The back press has already left edit mode, so the fragment no longer consumes back.
        assertFalse(fragment.handleBackPressed());
        waitFor(() -> name(R.string.app_hao123).equals(storedRootNames().get(3)));
        // With the first site moved away, the site that was second is now first in storage.
        assertEquals(name(R.string.app_qq_wx), storedRootNames().get(0));
    }

    @Test
    public void dropOnAnotherIconMakesAFolderStoredWithBoth() throws Exception {
        longPressForEditMode();
        drag(icon(0), icon(1));
        pressBack();
        final AppLauncherService service = new AppLauncherService();
        waitFor(() -> {
            for (AppLauncher stored : service.listRootLaunchers()) {
                // Category 2 marks the stored folder record this test looks for.
                if (stored.getCategory() == 2) {
                    return service.listChildLaunchers(stored.getUuid()).size() == 2;
                }
            }
            return false;
        });
        for (AppLauncher stored : service.listRootLaunchers()) {
            if (stored.getCategory() == 2) {
                List<String> children = new ArrayList<>();
                for (AppLauncher child : service.listChildLaunchers(stored.getUuid())) {
                    children.add(child.getName());
                }
                assertTrue(children.contains(name(R.string.app_hao123)));
                assertTrue(children.contains(name(R.string.app_qq_wx)));
            }
        }
        // The dragged site now lives in the folder, not among the root records.
        assertFalse(storedRootNames().contains(name(R.string.app_hao123)));
    }

    @Test
    public void deleteInEditModeRemovesTheSite() throws Exception {
        longPressForEditMode();
        Point corner = slot(0);
        // Two pixels inside the slot's top-left corner in edit mode hits the delete badge rather
        // than the icon.
        tap(new Point(corner.x + 2, corner.y + 2));
        assertFalse(names().contains(name(R.string.app_hao123)));
        waitFor(() -> !storedRootNames().contains(name(R.string.app_hao123)));
        assertEquals(8, storedRootNames().size());
    }

    @Test
    public void siteSavedInTheEditScreenShowsOnTheGrid() throws Exception {
        AppEditActivity edit = Robolectric.buildActivity(AppEditActivity.class).setup().get();
        edit.mName.setText("Lark Notes");
        edit.mUrl.setText("http://notes.example.test/");
        shadowOf(edit).clickMenuItem(R.id.save);
        waitFor(() -> names().contains("Lark Notes"));
        List<String> names = names();
        // The new site is placed before the add tile, which stays last.
        assertEquals(name(R.string.app_add), names.get(names.size() - 1));
    }
}
