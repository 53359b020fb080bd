/*
 * Shows the site billboard as a vertical list with dividers, backed by a SiteListAdapter. The
 * fragment asks the adapter for a first batch at setup and for more whenever scrolling brings the
 * last row into view. The fragment is itself the site click listener: a tap opens that site's
 * details page for a result, and any returned result refreshes every row. Views must be bound in
 * onCreateView before setupSiteList runs.
 */
package com.gartador.lark.ui.sitestore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.gartador.lark.model.OptionalSite;
import com.gartador.lark.ui.BaseFragment;
import com.gartador.lark.ui.setting.ItemClickListener;

public class SiteBillboardFragment extends BaseFragment implements ItemClickListener<OptionalSite> {

    @BindView(R.id.rv_site_list)
    protected RecyclerView mSiteListView;

    private void setupSiteList() {
        final SiteListAdapter adapter = new SiteListAdapter();
        // The first request goes out before the adapter is attached; the scroll listener below
        // repeats the same call.
        adapter.loadMore(null);
        adapter.setSiteClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mSiteListView.setLayoutManager(layoutManager);
        mSiteListView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mSiteListView.setAdapter(adapter);
        mSiteListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 加载更多
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    adapter.loadMore(null);
                }
            }
        });
    }

    public static SiteBillboardFragment newInstance() {
        return new SiteBillboardFragment();
    }

    @Override
    public void onItemClick(OptionalSite item, int position) {
        // Request code 100 and the tapped site's id go to the details screen.
        SiteInfoActivity.startForResult(this, 100, item.getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A site added on its details page shows as added here too.
        mSiteListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site_billboard, container, false);
        ButterKnife.bind(this, view);

        setupSiteList();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
