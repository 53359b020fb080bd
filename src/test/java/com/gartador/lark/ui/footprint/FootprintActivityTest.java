/*
 * Checks the history screen: visits are inserted straight through the footprint service with
 * chosen times, the screen is opened from a fragment as the search tab does, and each pager page's
 * list is counted. One test shows today, yesterday and older visits on pages zero, one and two,
 * and that the clear action empties only the current page. The other shows that a visit stored and
 * announced off the main thread while the screen is stopped appears in today's list once it
 * resumes.
 */
package com.gartador.lark.ui.footprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvovel.lark.R;
import com.gartador.core.utils.DateUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.lark.data.FootprintService;
import com.gartador.lark.model.Footprint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

/** The history screen, started as the search tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class FootprintActivityTest {

    /**
     * The start call records the intent on the host activity; the returned controller has already
     * run setup, so the screen is resumed.
     */
    private static ActivityController<FootprintActivity> open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
        FootprintActivity.start(tab);
        return Robolectric.buildActivity(FootprintActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /**
     * The update time decides which day page the visit falls on.
     */
    private static void visit(String url, Date when) {
        Footprint footprint = new Footprint("Page", url);
        footprint.setUpdateTime(when);
        new FootprintService().insert(footprint);
    }

    private static int rows(FootprintActivity screen, int page) {
        ViewPager pager = screen.findViewById(R.id.vp_footprint);
        // Each pager page is a RecyclerView held by the adapter, so its item count is the number
        // of visits listed there.
        RecyclerView list = ((FootprintPagerAdapter) pager.getAdapter()).getItem(page);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void todayAndYesterdayAreShownOnTheirPagesAndCleared() {
        Date today = new Date();
        visit("https://pages.example/today", today);
        // Counted back one and three days from the parsed current date, landing on the yesterday
        // page and the older page.
        visit("https://pages.example/yesterday", DateUtils.addDays(DateUtils.parseDate(today), -1));
        visit("https://pages.example/older", DateUtils.addDays(DateUtils.parseDate(today), -3));
        FootprintActivity screen = open().get();
        assertEquals(1, rows(screen, 0));
        assertEquals(1, rows(screen, 1));
        assertEquals(1, rows(screen, 2));

        CustomToolbar toolbar = screen.findViewById(R.id.tb_toolbar);
        // Clearing acts on the current pager page, here page zero, so the other two keep their
        // rows.
        toolbar.getMenu().performIdentifierAction(R.id.footprint_clear, 0);
        assertEquals(0, rows(screen, 0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
        ((ViewPager) screen.findViewById(R.id.vp_footprint)).setCurrentItem(1);
        toolbar.getMenu().performIdentifierAction(R.id.footprint_clear, 0);
        assertEquals(0, rows(screen, 1));
        // Storage agrees: today and yesterday are empty while the visit from three days back
        // remains.
        assertEquals(0, new FootprintService().listToday(0, 10).size());
        assertEquals(0, new FootprintService().listYesterday(0, 10).size());
        assertEquals(1, new FootprintService().listBeforeYesterday(0, 10).size());
    }

    @Test
    public void pageVisitedMeanwhileAppearsInTodaysListOnResume() throws Exception {
        ActivityController<FootprintActivity> controller = open();
        assertEquals(0, rows(controller.get(), 0));
        // Stopped so the insert and notification happen while the screen is not in the foreground.
        controller.pause().stop();
        // what the browser does after a page loads: store on an io thread, then tell this screen
        Thread browser = new Thread(() -> {
            visit("https://pages.example/new", new Date());
            FootprintActivity.notifyDataChanged();
        });
        browser.start();
        // Joining makes sure the insert and notification have finished before the screen restarts.
        browser.join();
        controller.restart().resume();
        assertEquals(1, rows(controller.get(), 0));
    }
}
