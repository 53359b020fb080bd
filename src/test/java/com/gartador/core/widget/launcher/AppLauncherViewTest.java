/*
 * Drives the home grid with synthetic touch events on a fixed 360×640 dp screen, so cell positions
 * can be computed. The grid holds a folder of sites "a" and "b" in slot 0, then sites "c" and "d".
 * The tests cover opening the folder, dropping an item into it, dragging an item out, and Back.
 * Gesture helpers share downTime, so each DOWN and its later MOVE and UP events form one gesture.
 * Launcher callbacks are recorded in events.
 */
package com.gartador.core.widget.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Folders on the home grid: opening, dropping into one, moving an item out, Back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncherViewTest {
    /**
     * The view under test; it fills the activity's content.
     */
    private AppLauncherView launcher;
    /**
     * Kept from loadItems so the tests can read the folder's contents after drops.
     */
    private FolderLauncherItem folder;
    /**
     * The callbacks, in arrival order, as "click name", "removed name" or "changed".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set only on ACTION_DOWN and reused by every later event of the same gesture.
     */
    private long downTime;

    private LauncherItem site(String name) {
        LauncherItem item = new LauncherItem();
        item.setName(name);
        item.setUrl("http://" + name + ".example.test/");
        return item;
    }

    @Before
    public void showGrid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        launcher = new AppLauncherView(activity, null);
        activity.setContentView(launcher, new ViewGroup.LayoutParams(-1, -1));
        launcher.init(new LauncherActions() {
            @Override
            public List<LauncherItem> loadItems() {
                // The folder is created inside loadItems and stored in the field, so it is the
                // same object the launcher holds.
                folder = new FolderLauncherItem();
                folder.setName("box");
                folder.addItem(site("a"));
                folder.addItem(site("b"));
                List<LauncherItem> items = new ArrayList<>();
                items.add(folder);
                items.add(site("c"));
                items.add(site("d"));
                return items;
            }

            @Override
            public void onItemClick(LauncherItem item) {
                events.add("click " + item.getName());
            }

            @Override
            public void onItemRemoved(LauncherItem item) {
                events.add("removed " + item.getName());
            }

            @Override
            public void onItemsChanged() {
                events.add("changed");
            }
        });
        // Pages appear only once loading finishes. Each round idles the looper 20 ms and sleeps
        // the test thread 20 ms, for at most 250 rounds.
        for (int i = 0; i < 250 && launcher.getPages().length == 0; i++) {
            idle(20);
            Thread.sleep(20);
        }
        idle(100);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        // The event is recycled right after dispatch, so the view must not keep it.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        launcher.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Gives the screen point of an item's icon: page offset, plus the cell's top-left, plus half
     * the cell width across and half the icon height down. For example, a cell at (90, 0) with
     * cellSize 90 and iconSize 48 on an unshifted page gives (135, 24).
     */
    private Point icon(AppPage page, int index, int left, int top) {
        LayoutConfig config = LayoutConfig.getInstance();
        Point p = page.getItemPosition(index);
        return new Point(left + p.x + config.cellSize / 2, top + p.y + config.iconSize / 2);
    }

    private Point homeIcon(int index) {
        return icon(launcher.getPages()[0], index, 0, 0);
    }

    private Point folderIcon(int index) {
        FolderView view = launcher.folderView;
        // The open folder's page sits shifted by the folder view's translation, so that offset is
        // added.
        return icon(view.getContentView(), index, view.getTranslateLeft(), view.getTranslateTop());
    }

    private void tap(Point p) {
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        idle(50);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
        idle(400);
    }

    /**
     * Holds for 300 ms, then moves in 10 equal steps of 20 ms each; step 5 lands at the midpoint.
     * It sends no UP, so the caller decides when and where to release.
     */
    private void pickUpAndMove(Point from, Point to) {
        touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        idle(300);
        for (int step = 1; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, from.x + (to.x - from.x) * step / 10f, from.y + (to.y - from.y) * step / 10f);
            idle(20);
        }
    }

    private void enterEditMode() {
        Point p = homeIcon(1);
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        // Holding icon 1 ("c") past the long-press timeout puts the grid into edit mode before the
        // release.
        idle(ViewConfiguration.getLongPressTimeout() + 200);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
        idle(50);
    }

    @Test
    public void folderOpensOnTapAndBackClosesItFirst() {
        tap(homeIcon(0));
        assertNotNull(launcher.folderView);
        // Slot 1 inside the folder is "b", so the first recorded event is its click.
        tap(folderIcon(1));
        assertEquals("click b", events.get(0));
        // The first Back is used up closing the folder. After the 400 ms wait it is gone, and a
        // second Back is not handled.
        assertTrue(launcher.onBackPressed());
        idle(400);
        assertNull(launcher.folderView);
        assertFalse(launcher.onBackPressed());
    }

    @Test
    public void holdingAnIconOverTheFolderInTheFirstSlotOpensItAndTheDropGoesIn() {
        enterEditMode();
        Point target = homeIcon(0);
        pickUpAndMove(homeIcon(1), target);
        // Hovering "c" over the folder past the long-press timeout opens it while the drag is
        // still held.
        idle(ViewConfiguration.getLongPressTimeout() + 300);
        assertNotNull(launcher.folderView);
        touch(MotionEvent.ACTION_UP, target.x, target.y);
        idle(500);
        assertEquals(3, folder.getItems().size());
        // The dropped "c" is appended after "a" and "b" at index 2.
        assertEquals("c", folder.getItems().get(2).getName());
    }

    @Test
    public void itemDraggedOutOfAnOpenFolderLandsOnTheHomePage() {
        enterEditMode();
        tap(homeIcon(0));
        assertTrue(launcher.folderView.isEditMode());
        Point from = folderIcon(0);
        // The target is 10 px above the launcher's bottom edge, outside the folder, and holding
        // there closes the folder.
        pickUpAndMove(from, new Point(from.x, launcher.getHeight() - 10));
        idle(ViewConfiguration.getLongPressTimeout() + 300);
        assertNull(launcher.folderView);
        touch(MotionEvent.ACTION_UP, from.x, launcher.getHeight() - 10);
        idle(500);
        assertEquals(1, folder.getItems().size());
        // "a" lands on the home page after the folder, "c" and "d", at slot 3.
        assertEquals("a", launcher.getPages()[0].getItem(3).getName());
        launcher.onBackPressed();
        // The move is reported through onItemsChanged by the time Back has been handled.
        assertTrue(events.contains("changed"));
    }
}
