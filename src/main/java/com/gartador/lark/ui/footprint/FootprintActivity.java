/*
 * Shows footprints on three pager pages, each a RecyclerView whose FootprintListAdapter sits at
 * the same index in adapters. onCreate builds the pages, wires the tabs and the indicator to the
 * pager, and fills every page through reloadAll; onResume reloads only when the static dataChanged
 * flag is set. updatePageState must follow any change to the current page or its list, since it
 * sets the shared empty view and the clear item for that page alone.
 */
package com.gartador.lark.ui.footprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.OnItemClickListener;
import com.gartador.core.widget.TabIndicator;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.data.FootprintService;
import com.gartador.lark.model.Footprint;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.ui.browser.BrowserActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages visited today, yesterday and earlier (the last page loads 30 more at its end). The
 * browser records visits on an io thread and calls {@link #notifyDataChanged()}; the lists reload
 * when this screen is next resumed.
 */
public class FootprintActivity extends BaseToolbarActivity {
    /**
     * Size of each query; the earlier page also uses it to judge whether more rows may exist,
     * since only a count that is a multiple of 30 triggers another load.
     */
    private static final int PAGE_SIZE = 30;
    /**
     * Static so it can be set without an instance, and volatile because the writer and the
     * main-thread reader may be on different threads.
     */
    private static volatile boolean dataChanged = false;

    private final FootprintService footprintService = new FootprintService();
    private final List<FootprintListAdapter> adapters = new ArrayList<>();
    private FootprintPagerAdapter pagerAdapter;
    private ViewPager pager;
    private TextView emptyView;
    private CustomToolbar toolbar;

    /**
     * The fragment must be attached, because its activity starts this screen and gets the
     * transition.
     */
    public static void start(Fragment fragment) {
        Activity activity = fragment.getActivity();
        activity.startActivity(new Intent(activity, FootprintActivity.class));
        PageTransitions.applyTransition(activity, 2);
    }

    /** Marks the lists stale; safe to call from any thread. */
    public static void notifyDataChanged() {
        dataChanged = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint);
        toolbar = findViewById(R.id.tb_toolbar);
        toolbar.setBackVisible(true);
        toolbar.setTitle(R.string.footprint_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        toolbar.inflateMenu(R.menu.toolbar_footprint);
        // The listener does not check which item was tapped, so any item of this menu clears the
        // current page.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                clearCurrentPage();
                return true;
            }
        });
        emptyView = findViewById(R.id.tv_empty);

        // createPage appends each adapter to adapters, so pages must be built in index order for
        // adapters.get(i) to match page i.
        List<RecyclerView> views = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            views.add(createPage(i));
        }
        pagerAdapter = new FootprintPagerAdapter(views);
        pager = findViewById(R.id.vp_footprint);
        pager.setAdapter(pagerAdapter);
        final TabIndicator indicator = findViewById(R.id.ti_footprint);
        final int[] tabs = {R.id.tv_today, R.id.tv_yestday, R.id.tv_twoday};
        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.setPositionOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the pager adapter's current index, the empty view and the clear item in
                // step with the page now shown.
                pagerAdapter.setCurrentPagerIndex(position);
                updatePageState();
            }
        });
        // reloadAll clears dataChanged, so the onResume that follows onCreate does not load
        // everything a second time.
        reloadAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dataChanged) {
            reloadAll();
        }
    }

    private RecyclerView createPage(final int page) {
        RecyclerView recyclerView = new RecyclerView(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        final FootprintListAdapter adapter = new FootprintListAdapter(this, new ArrayList<Footprint>());
        adapter.setOnItemClickListener(new OnItemClickListener<Footprint>() {
            @Override
            public void onItemClick(View contentView, Footprint item, int position) {
                BrowserActivity.startBrowser(FootprintActivity.this, item.getUrl(), BrowserActivity.OPEN_TYPE_URL);
            }
        });
        recyclerView.setAdapter(adapter);
        if (page == 2) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    int count = adapter.getItemCount();
                    // Loads more only when the list is non-empty, a multiple of PAGE_SIZE, and its
                    // last row is visible: with 30 rows and row 29 shown, 29 + 1 == 30, so rows
                    // from offset 30 are requested; if 12 come back the count is 42, not a
                    // multiple, and no further load runs.
                    if (count > 0 && count % PAGE_SIZE == 0 && layoutManager.findLastVisibleItemPosition() + 1 == count) {
                        adapter.getFootprints().addAll(footprintService.listBeforeYesterday(count, PAGE_SIZE));
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        adapters.add(adapter);
        return recyclerView;
    }

    /**
     * Any page index other than 0 and 1 falls to the earlier list.
     */
    private List<Footprint> loadPage(int page) {
        switch (page) {
            case 0:
                return footprintService.listToday(0, PAGE_SIZE);
            case 1:
                return footprintService.listYesterday(0, PAGE_SIZE);
            default:
                return footprintService.listBeforeYesterday(0, PAGE_SIZE);
        }
    }

    private void reloadAll() {
        // The flag is cleared before loading, so a visit flagged while this reload runs still
        // causes a reload on the next resume.
        dataChanged = false;
        footprintService.detachAll();
        // Each page restarts at offset 0, dropping any extra rows the earlier page had loaded by
        // scrolling.
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).setFootprints(loadPage(i));
        }
        updatePageState();
    }

    /** Only today and yesterday can be cleared. */
    private void clearCurrentPage() {
        // On the earlier page nothing is deleted or redrawn; updatePageState hides the clear item
        // there.
        int page = pager.getCurrentItem();
        if (page == 0) {
            footprintService.deleteToday();
        } else if (page == 1) {
            footprintService.deleteYesterday();
        } else {
            return;
        }
        // The page is emptied in memory rather than queried again after the delete.
        adapters.get(page).setFootprints(new ArrayList<Footprint>());
        updatePageState();
    }

    private void updatePageState() {
        int page = pager.getCurrentItem();
        emptyView.setVisibility(adapters.get(page).getItemCount() == 0 ? View.VISIBLE : View.GONE);
        toolbar.getMenu().findItem(R.id.footprint_clear).setVisible(page < 2);
    }
}
