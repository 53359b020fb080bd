/*
 * Backs a horizontal row of recommended sites for one category. loadSites requests that category's
 * sites, replaces the list on success and notifies the RecyclerView. Each bound row shows a logo
 * and a name, and forwards a tap, with the site and its position, to the listener set through
 * setItemClickListener. Until a load succeeds the list is empty, so the row shows no items.
 */
package com.garvovel.lark.ui.sitestore;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.util.ImageLoader;
import com.garvovel.lark.R;
import com.garvovel.lark.httpservice.ResponseCallback;
import com.garvovel.lark.httpservice.SiteApi;
import com.garvovel.lark.model.OptionalSite;
import com.garvovel.lark.ui.setting.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendSiteAdapter extends RecyclerView.Adapter<RecommendSiteAdapter.ViewHolder> {
    private static final String TAG = "RecommendSiteAdapter";
    /**
     * Starts empty, so getItemCount is 0 before the first load; each successful load replaces it
     * as a whole instead of merging.
     */
    private List<OptionalSite> sites = new ArrayList<OptionalSite>();

    /**
     * Each adapter has its own client, which every call to loadSites reuses.
     */
    private SiteApi siteApi = new SiteApi();

    private ItemClickListener<OptionalSite> itemClickListener;

    public RecommendSiteAdapter() {
        super();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public void loadSites(int categoryId) {
        // This adapter always passes 0 as the second argument.
        siteApi.getSitesByCategory(categoryId, 0)
                .enqueue(new ResponseCallback<List<OptionalSite>>() {

                    @Override
                    public void onSuccess(List<OptionalSite> list) {
                        // The response list itself becomes the backing list, and
                        // notifyDataSetChanged makes every visible row rebind against it.
                        sites = list;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure is only logged, so the previous list and the display stay as
                        // they were.
                        Log.e(TAG, throwable.getMessage(), throwable);
                    }

                });
    }

    /**
     * bind captures the listener each time a row is bound, so a change here reaches only rows
     * bound afterwards.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_recommend_site, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // position indexes sites directly, so it must be below getItemCount.
        holder.bind(sites.get(position), itemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_logo)
        protected ImageView mLogoView;

        @BindView(R.id.tv_site_name)
        protected TextView mSiteNameView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final OptionalSite site, final ItemClickListener<OptionalSite> listener, final int position) {
            // R.mipmap.default_app_icon is the placeholder handed to the image loader.
            ImageLoader.getInstance().load(mLogoView, site.getLogoUrl(), R.mipmap.default_app_icon);
            mSiteNameView.setText(site.getName());

            // The listener is set on every bind because a recycled holder shows a different site,
            // and each new listener replaces the old one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(site, position);
                    }
                }
            });
        }
    }
}
