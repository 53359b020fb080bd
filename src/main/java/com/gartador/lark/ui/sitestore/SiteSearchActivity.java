/*
 * Searches the site store: the words typed are sent to the server, which answers with the sites
 * whose name, address or description hold them; each row can add its site to the home screen, and
 * a site opens its details. Further pages load as the list is scrolled to its end.
 */
package com.gartador.lark.ui.sitestore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.core.utils.ActivityUtils;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.widget.CustomToolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.gartador.core.widget.MessageBar;
import com.gartador.lark.httpservice.OptionalSiteServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.model.OptionalSite;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.ui.setting.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SiteSearchActivity extends BaseToolbarActivity implements ItemClickListener<OptionalSite> {

    /**
     * One client is created with the activity and used for every page request, whichever search it
     * belongs to.
     */
    private final OptionalSiteServiceClient siteService = new OptionalSiteServiceClient();
    private SiteSearchAdapter adapter;
    private EditText keyView;
    /**
     * Holds the words of the search now on screen. It stays null until the first search, and the
     * scroll listener checks for null so it never pages before a search.
     */
    private String key;
    /**
     * Holds the next page to request. It starts at 0 for each search and moves forward only after
     * a page arrives.
     */
    private int pageIndex;
    /**
     * While set, loadPage ignores calls, so the many scroll events fired during one request start
     * no second request.
     */
    private boolean loading;
    /**
     * Set once a page comes back empty. After that, scrolling to the end requests nothing until a
     * new search resets it.
     */
    private boolean noMore;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SiteSearchActivity.class));
        // The slide transition is applied to the calling activity right after startActivity, so it
        // animates this screen's entry.
        ActivityUtils.applyRightSlideTransition(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_search);

        CustomToolbar toolbar = findViewById(R.id.tb_toolbar);
        toolbar.setBackVisible(true);
        toolbar.setTitle(R.string.optional_site_search_title);
        setSupportActionBar(toolbar);

        keyView = findViewById(R.id.txt_find_key);
        keyView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        adapter = new SiteSearchAdapter();
        adapter.setListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView siteListView = findViewById(R.id.rv_site_list);
        siteListView.setLayoutManager(layoutManager);
        siteListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        siteListView.setAdapter(adapter);
        siteListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more when the last row is visible: with 20 rows, the last visible position
                // is 19 and 19 + 1 equals the count of 20. An empty list after a search also
                // matches, because NO_POSITION (-1) + 1 equals 0.
                if (key != null && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    loadPage();
                }
            }
        });
    }

    /** Starts a new search for the words in the search field; blank words search nothing. */
    void search() {
        String words = keyView.getText().toString().trim();
        if (words.isEmpty()) {
            return;
        }
        KeyboardUtils.toggleKeyboard(keyView, true);
        // Resetting loading as well lets the new search request at once, even while an answer for
        // the old words is still pending; that old answer is then dropped in onSuccess because key
        // has changed.
        key = words;
        pageIndex = 0;
        noMore = false;
        loading = false;
        loadPage();
    }

    private void loadPage() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        // Copies key and page for the callback, so it can tell whether its answer still belongs to
        // the search on screen.
        final String searchedKey = key;
        final int page = pageIndex;
        siteService.search(null, searchedKey, page).enqueue(new ResultCallback<List<OptionalSite>>() {
            @Override
            public void onSuccess(List<OptionalSite> result) {
                // A null answer is treated like an empty page, which ends paging below.
                List<OptionalSite> data = result == null ? new ArrayList<OptionalSite>() : result;
                // A stale answer changes nothing, not even loading, because that flag now belongs
                // to the newer search's request.
                if (!searchedKey.equals(key)) {
                    return;
                }
                loading = false;
                // Page 0 replaces the whole list and warns when nothing matched; later pages are
                // appended below the rows already shown.
                if (page == 0) {
                    adapter.setSites(data);
                    if (data.isEmpty()) {
                        MessageBar.makeForViewRes(keyView, R.string.optional_site_search_empty).asWarning().show();
                    }
                } else {
                    adapter.addSites(data);
                }
                noMore = data.isEmpty();
                // pageIndex advances only on success, so after a failure the same page is
                // requested again on the next scroll to the end.
                pageIndex = page + 1;
            }

            @Override
            public void onFailure(Throwable t) {
                if (searchedKey.equals(key)) {
                    // Only the current search's request frees loading. The error bar is still
                    // shown for a stale failure.
                    loading = false;
                }
                MessageBar.makeForViewRes(keyView, R.string.service_error).asWarning().show();
            }
        });
    }

    @Override
    public void onItemClick(OptionalSite item, int position) {
        // The details screen is opened for a result with request code 100.
        SiteInfoActivity.startForResult(this, 100, item.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every row is redrawn after any returning screen, whatever requestCode or resultCode came
        // back.
        adapter.notifyDataSetChanged();
    }
}
