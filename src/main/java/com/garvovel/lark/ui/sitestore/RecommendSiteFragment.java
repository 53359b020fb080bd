/*
 * Builds the recommended-sites screen as a series of category sections. onCreateView inflates the
 * layout and starts loading the "recommend_category" settings. Each returned item becomes a
 * section with its name, a horizontal list filled by its own RecommendSiteAdapter, and a "more"
 * button that opens the full list for that category. Site taps come back through onItemClick and
 * open the site's detail screen. Sections are added asynchronously, after onCreateView has
 * returned.
 */
package com.garvovel.lark.ui.sitestore;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvovel.lark.R;
import com.garvovel.lark.httpservice.ResponseCallback;
import com.garvovel.lark.httpservice.SettingRequest;
import com.garvovel.lark.model.OptionalSite;
import com.garvovel.lark.model.SettingItem;
import com.garvovel.lark.ui.BaseFragment;
import com.garvovel.lark.ui.setting.ItemClickListener;

import java.util.List;

public class RecommendSiteFragment extends BaseFragment implements ItemClickListener<OptionalSite> {

    /**
     * Set in onCreateView; the load callback appends sections to it, so it has to be assigned
     * before loadCategories runs.
     */
    private LinearLayout container;

    public static RecommendSiteFragment newInstance() {
        return new RecommendSiteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_site, container, false);
        this.container = (LinearLayout) view.findViewById(R.id.ll_container_layout);

        // The inflater is passed on so that the callback can inflate the section views with it
        // later.
        loadCategories(inflater);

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

    private void loadCategories(final LayoutInflater inflater) {
        SettingRequest request = new SettingRequest();
        request.getSettings("recommend_category")
                .enqueue(new ResponseCallback<List<SettingItem>>() {

                    @Override
                    public void onSuccess(List<SettingItem> list) {
                        for (final SettingItem item : list) {
                            // Each item's value is parsed as the category id, so a value of "12"
                            // gives id 12; a non-numeric value throws NumberFormatException inside
                            // the callback.
                            final int categoryId = Integer.parseInt(item.getValue());

                            // Inflated against the container without attaching; the view is added
                            // at the end of the loop with explicit layout params.
                            View categoryView = inflater.inflate(R.layout.view_recommend_site_category, container, false);
                            RecyclerView recyclerView = (RecyclerView) categoryView.findViewById(R.id.rv_site_list);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(layoutManager);

                            RecommendSiteAdapter adapter = new RecommendSiteAdapter();
                            // The fragment is the listener for every section, so taps from all
                            // categories arrive at onItemClick.
                            adapter.setItemClickListener(RecommendSiteFragment.this);
                            // Each section loads its sites in a separate request, so the sections
                            // can fill in any order.
                            adapter.loadSites(categoryId);

                            recyclerView.setAdapter(adapter);

                            ((TextView) categoryView.findViewById(R.id.tv_category_name)).setText(item.getName());

                            ((Button) categoryView.findViewById(R.id.txt_more)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // categoryId and item are captured fresh on each loop pass, so
                                    // each "more" button passes its own category's id and name.
                                    SiteListActivity.launch(RecommendSiteFragment.this, categoryId, item.getName());
                                }
                            });

                            // Each section takes the full width and the height of its own content.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            container.addView(categoryView, layoutParams);
                        }
                    }

                    // Failure is logged and reported to the user; the container stays empty.
                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e(RecommendSiteFragment.class.getSimpleName(), "Failed to load recommended categories", throwable);
                        // The callback can arrive after the fragment has detached, when
                        // getActivity() returns null; the toast is skipped in that case.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    @Override
    public void onItemClick(OptionalSite site, int position) {
        // Passes the tapped site's id to the detail screen along with request code 10000.
        SiteInfoActivity.launch(this, 10000, site.getId());
    }
}
