/*
 * Shows recommended site categories as a vertical list, each row holding its own horizontal list
 * of sites for that category. Categories are fetched once, when the adapter is built; the list
 * stays empty until the request succeeds and is then replaced wholesale. Binding a row sets the
 * category name, asks that row's nested adapter to fetch the category's sites, and routes both the
 * more-button and the site clicks to the listeners set on this adapter. Those listeners are read
 * when a click happens, so they can be set after construction.
 */
package com.gartador.lark.ui.sitestore;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.httpservice.SettingItemServiceClient;
import com.gartador.lark.model.OptionalSite;
import com.gartador.lark.model.SettingItem;
import com.gartador.lark.ui.setting.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendSiteAdapter extends RecyclerView.Adapter<RecommendSiteAdapter.ViewHolder> {

    /**
     * Holders are reused: each keeps a single nested site adapter for its whole life, and bind
     * points it at whichever category the row now shows.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_site_list)
        protected RecyclerView mSiteRecyclerView = null;
        @BindView(R.id.tv_category_name)
        protected TextView mNameView = null;
        @BindView(R.id.txt_more) // 设置更多按钮
                protected Button mMoreView = null;

        protected RecommendSitesOfCategoryAdapter siteAdapter = null;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Sites within a category scroll sideways.
            LinearLayoutManager layout = new LinearLayoutManager(view.getContext());
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            mSiteRecyclerView.setLayoutManager(layout);
            siteAdapter = new RecommendSitesOfCategoryAdapter();
        }

        public void bind(SettingItem category, int position) {
            // The category's value must be a decimal integer string, so "7" gives category 7;
            // anything else throws NumberFormatException.
            int categoryID = Integer.parseInt(category.getValue());
            mNameView.setText(category.getName());
            siteAdapter.loadSites(categoryID);
            mSiteRecyclerView.setAdapter(siteAdapter);
        }
    }

    private ItemClickListener<SettingItem> categoryClickListener;
    private ItemClickListener<OptionalSite> siteClickListener;
    private List<SettingItem> items = new ArrayList<>();

    public RecommendSiteAdapter() {
        loadCategories();
    }

    private void loadCategories() {
        new SettingItemServiceClient().listByCategory("recommend_category")
                .enqueue(new ResultCallback<List<SettingItem>>() {
                    @Override
                    public void onSuccess(List<SettingItem> data) {
                        // The received list replaces the current one rather than being merged with
                        // it.
                        items = data;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure the list keeps its previous contents, which are empty at
                        // startup.
                        Log.w("RecommendSiteAdapter", "Failed to load recommend categories", t);
                    }
                });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SettingItem item = items.get(position);
        // 查看更多点击响应
        holder.mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryClickListener != null) {
                    categoryClickListener.onItemClick(item, position);
                }
            }
        });
        // 推荐站点点击响应
        holder.siteAdapter.setSiteClickListener(new ItemClickListener<OptionalSite>() {
            @Override
            public void onItemClick(OptionalSite item, int position) {
                if (siteClickListener != null) {
                    siteClickListener.onItemClick(item, position);
                }
            }
        });
        holder.bind(item, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_recommend_site_category, parent, false);
        return new ViewHolder(itemView);
    }

    public void setCategoryClickListener(
            ItemClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSiteClickListener(ItemClickListener siteClickListener) {
        this.siteClickListener = siteClickListener;
    }
}
