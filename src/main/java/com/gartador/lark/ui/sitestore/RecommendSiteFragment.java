/*
 * Displays the recommended-sites screen. Once the layout is inflated and its views bound, a
 * vertical list is filled by a RecommendSiteAdapter that fetches its categories itself. A tap on a
 * category's more button opens the site list for that recommended category, and a tap on a site
 * opens its details page for a result. The other lifecycle overrides only defer to the superclass.
 */
package com.gartador.lark.ui.sitestore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.lark.model.OptionalSite;
import com.gartador.lark.model.SettingItem;
import com.gartador.lark.ui.BaseFragment;
import com.gartador.lark.ui.setting.ItemClickListener;

public class RecommendSiteFragment extends BaseFragment {

    @BindView(R.id.rv_categories)
    protected RecyclerView mCategoriesView;

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCategoriesView.setLayoutManager(layoutManager);
        RecommendSiteAdapter adapter = new RecommendSiteAdapter();
        adapter.setCategoryClickListener(new ItemClickListener<SettingItem>() {
            @Override
            public void onItemClick(SettingItem item, int position) {
                // The category value is parsed to an int the same way the adapter parses it when
                // loading, so both refer to the same category.
                int category = Integer.parseInt(item.getValue());
                SiteListActivity.startByRecommendCategory(RecommendSiteFragment.this, category, item.getName());
            }
        });
        adapter.setSiteClickListener(new ItemClickListener<OptionalSite>() {
            @Override
            public void onItemClick(OptionalSite item, int position) {
                // Starts the details screen with request code 10000 and the tapped site's id.
                SiteInfoActivity.startForResult(RecommendSiteFragment.this, 10000, item.getId());
            }
        });
        mCategoriesView.setAdapter(adapter);
    }

    public static RecommendSiteFragment newInstance() {
        return new RecommendSiteFragment();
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
        View view = inflater.inflate(R.layout.fragment_recommend_site, container, false);
        // Binding must come before setupRecyclerView, which uses mCategoriesView and would
        // otherwise find the field null.
        ButterKnife.bind(this, view);

        setupRecyclerView();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
