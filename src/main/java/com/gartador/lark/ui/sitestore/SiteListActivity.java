/*
 * The sites of one category (from the categories tab) or of one recommend level (the "more" of a
 * recommended category), titled with the category's name. The list loads page by page as it is
 * scrolled to its end; a site opens its details, and each row can add its site to the home screen.
 */
package com.gartador.lark.ui.sitestore;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.model.OptionalSite;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.ui.setting.ItemClickListener;

/**
 * Handles the row taps of its own adapter, registered in onCreate, by opening the tapped site's
 * details.
 */
public class SiteListActivity extends BaseToolbarActivity implements ItemClickListener<OptionalSite> {
    /**
     * Only one of the two mode extras is set: startByCategory writes the category code,
     * startByRecommendCategory the recommend level.
     */
    private static final String CATEGORY_CODE_EXTRA_KEY = "categoryCode";
    private static final String RECOMMEND_LEVEL_EXTRA_KEY = "recommendLevel";
    private static final String TITLE_EXTRA_KEY = "title";

    /**
     * Holds the paging state (page index, loading and end flags) across loadMore calls.
     */
    private SiteListAdapter adapter;
    private String categoryCode;
    private int recommendLevel;

    /**
     * Both starters need an attached fragment, since its activity builds the intent and gets the
     * transition.
     */
    public static void startByCategory(Fragment fragment, String categoryCode, String categoryName) {
        Intent intent = new Intent(fragment.getActivity(), SiteListActivity.class);
        intent.putExtra(CATEGORY_CODE_EXTRA_KEY, categoryCode);
        intent.putExtra(TITLE_EXTRA_KEY, categoryName);
        fragment.startActivity(intent);
        PageTransitions.applyTransition(fragment.getActivity(), 2);
    }

    public static void startByRecommendCategory(Fragment fragment, int recommendLevel, String categoryName) {
        Intent intent = new Intent(fragment.getActivity(), SiteListActivity.class);
        intent.putExtra(RECOMMEND_LEVEL_EXTRA_KEY, recommendLevel);
        intent.putExtra(TITLE_EXTRA_KEY, categoryName);
        fragment.startActivity(intent);
        PageTransitions.applyTransition(fragment.getActivity(), 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_list);

        CustomToolbar toolbar = findViewById(R.id.tb_toolbar);
        toolbar.setBackVisible(true);
        toolbar.setTitle(getIntent().getStringExtra(TITLE_EXTRA_KEY));
        setSupportActionBar(toolbar);

        // A null category code, as when started by recommend level, selects the recommend-level
        // query in loadMore; a missing level reads as 0.
        categoryCode = getIntent().getStringExtra(CATEGORY_CODE_EXTRA_KEY);
        recommendLevel = getIntent().getIntExtra(RECOMMEND_LEVEL_EXTRA_KEY, 0);

        adapter = new SiteListAdapter();
        adapter.setSiteClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView siteListView = findViewById(R.id.rv_site_list);
        siteListView.setLayoutManager(layoutManager);
        siteListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        siteListView.setAdapter(adapter);
        siteListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on each scroll that shows the last row; the adapter drops the call while a
                // request is running or after an empty page ended the list, so repeated events
                // send no duplicate requests.
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadMore();
                }
            }
        });
        // Asks for the first page; later pages come from the scroll listener.
        loadMore();
    }

    private void loadMore() {
        // The category code wins whenever it is set.
        if (categoryCode != null) {
            adapter.loadMore(categoryCode);
        } else {
            adapter.loadMoreByRecommendLevel(recommendLevel);
        }
    }

    @Override
    public void onItemClick(OptionalSite item, int position) {
        // The details open for a result under request code 100, which onActivityResult does not
        // check.
        SiteInfoActivity.startForResult(this, 100, item.getId());
    }

    /**
     * Whatever the request or result code, the rows are redrawn from the adapter's current data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A site added on its details page shows as added here too.
        adapter.notifyDataSetChanged();
    }
}
