/*
 * Shows the site-category list. After the layout is inflated and bound, a SiteCategoryAdapter is
 * attached with divider lines and asked to load its categories. Tapping a category opens the site
 * list filtered by that category, passing the category's code and name.
 */
package com.gartador.lark.ui.sitestore;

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
import com.gartador.lark.model.SettingItem;
import com.gartador.lark.ui.BaseFragment;
import com.gartador.lark.ui.setting.ItemClickListener;

public class SiteCategoryFragment extends BaseFragment {

    @BindView(R.id.rv_site_category)
    protected RecyclerView mSiteCategoryRecyclerView;

    private void setupRecyclerView() {
        SiteCategoryAdapter adapter = new SiteCategoryAdapter();
        adapter.setClickListener(new ItemClickListener<SettingItem>() {
            @Override
            public void onItemClick(SettingItem item, int position) {
                // This screen passes the category's code, unlike the recommended screen, which
                // parses the value as an int.
                SiteListActivity.startByCategory(SiteCategoryFragment.this, item.getCode(), item.getName());
            }
        });

        // Loading starts before the adapter is attached; the list reads the adapter's current
        // count once attached, so categories already received still show.
        adapter.loadCategories();
        mSiteCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSiteCategoryRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mSiteCategoryRecyclerView.setAdapter(adapter);
    }

    public static SiteCategoryFragment newInstance() {
        return new SiteCategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_site_category, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }
}
