/*
 * Shows the site categories as a list with dividers; tapping one opens the site list for that
 * category, passing the item's code and name. onCreateView binds the RecyclerView and then sets up
 * the adapter, its listener and the load in one step.
 */
package com.garvovel.lark.ui.sitestore;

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
import com.garvovel.lark.model.SettingItem;
import com.garvovel.lark.ui.BaseFragment;
import com.garvovel.lark.ui.setting.ItemClickListener;

public class SiteCategoryFragment extends BaseFragment {

    @BindView(R.id.rv_site_category)
    protected RecyclerView mSiteCategoryRecyclerView;

    public static SiteCategoryFragment newInstance() {
        return new SiteCategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site_category, container, false);
        ButterKnife.bind(this, view);

        setupRecyclerView();

        return view;
    }

    private void setupRecyclerView() {
        SiteCategoryAdapter adapter = new SiteCategoryAdapter();
        // The listener is set before loading, so every row is bound with it already in place.
        adapter.setItemClickListener(new ItemClickListener<SettingItem>() {

            @Override
            public void onItemClick(final SettingItem item, int position) {
                SiteListActivity.launch(SiteCategoryFragment.this, item.getCode(), item.getName());
            }
        });
        // The request starts before the adapter is attached; its result still appears because the
        // adapter calls notifyDataSetChanged after replacing its list.
        adapter.loadCategories();

        mSiteCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSiteCategoryRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL));
        mSiteCategoryRecyclerView.setAdapter(adapter);
    }
}
