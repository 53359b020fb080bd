/*
 * Shows a list of sites from a SiteListAdapter, with dividers, and asks the adapter for more sites
 * when the user scrolls to the end. The first load starts before the adapter is attached to the
 * list, and tapping a site opens its detail screen.
 */
package com.garvovel.lark.ui.sitestore;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.widget.DividerItemDecoration;
import com.garvovel.lark.R;
import com.garvovel.lark.model.OptionalSite;
import com.garvovel.lark.ui.BaseFragment;
import com.garvovel.lark.ui.setting.ItemClickListener;

public class SiteBillboardFragment extends BaseFragment implements ItemClickListener<OptionalSite> {

    @BindView(R.id.rv_site_list)
    protected RecyclerView mSiteListView;

    public static SiteBillboardFragment newInstance() {
        return new SiteBillboardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site_billboard, container, false);
        // Binding fills mSiteListView, which loadSites uses next.
        ButterKnife.bind(this, view);

        loadSites();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void loadSites() {
        SiteListAdapter adapter = new SiteListAdapter();
        // Loading is requested before the layout manager and adapter are attached to the list.
        adapter.loadSites(null);
        adapter.setItemClickListener(this);

        // Declared final so that the scroll listener can read it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mSiteListView.setLayoutManager(layoutManager);
        mSiteListView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mSiteListView.setAdapter(adapter);

        final SiteListAdapter finalSiteAdapter = adapter;
        mSiteListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // When the last visible index plus one equals the item count, the last row is on
                // screen: with 20 items this fires once index 19 is visible. Every scroll event in
                // that state calls loadSites again.
                if(layoutManager.findLastVisibleItemPosition() + 1 == finalSiteAdapter.getItemCount()) {
                    finalSiteAdapter.loadSites(null);
                }
            }
        });
    }

    @Override
    public void onItemClick(OptionalSite site, int position) {
        // Passes the tapped site's id along with request code 100.
        SiteInfoActivity.launch(this, 100, site.getId());
    }

}
