/*
 * Holds the sites of one recommended category for a horizontal row. loadSites fetches them,
 * replaces the whole list on success and then refreshes every row. Each bound row shows the site's
 * logo and name and passes taps, with the site and its position, to the click listener current at
 * bind time. Until a fetch succeeds the list is empty.
 */
package com.gartador.lark.ui.sitestore;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.utils.ImageLoader;
import com.gartador.lark.httpservice.OptionalSiteServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.model.OptionalSite;
import com.gartador.lark.ui.setting.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐分类下的站点列表适配器
 */
public class RecommendSitesOfCategoryAdapter extends RecyclerView.Adapter<RecommendSitesOfCategoryAdapter.ViewHolder> {
    private static final String TAG = RecommendSiteAdapter.class.getSimpleName();

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_logo)
        protected ImageView mLogoView = null;
        @BindView(R.id.tv_site_name)
        protected TextView mSiteNameView = null;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The listener is passed in and captured when the row binds, so changing it later reaches
         * only rows bound afterwards.
         */
        public void bind(final OptionalSite site, final ItemClickListener<OptionalSite> clickListener, final int position) {
            ImageLoader.withAppContext().loadImage(mLogoView, site.getLogoUrl(), R.drawable.app_default);
            mSiteNameView.setText(site.getName());
            // 监听器
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(site, position);
                    }
                }
            });
        }
    }

    private ItemClickListener<OptionalSite> siteClickListener;
    private List<OptionalSite> sites = new ArrayList<>();
    /**
     * One client per adapter serves every loadSites call, so a reused row keeps the same client
     * across categories.
     */
    private OptionalSiteServiceClient api = new OptionalSiteServiceClient();

    public RecommendSitesOfCategoryAdapter() {
    }

    public void loadSites(final int categoryID) {
        api.listByRecommendLevel(categoryID, 0).enqueue(new ResultCallback<List<OptionalSite>>() {
            @Override
            public void onSuccess(List<OptionalSite> data) {
                // Whichever response arrives last sets the list, and nothing from earlier loads is
                // kept.
                sites = data;
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                // The category id is logged with the error, and the current list is left
                // unchanged.
                Log.e(TAG, "Failed to load sites of category " + categoryID, t);
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(sites.get(position), siteClickListener, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_recommend_site, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Stored for onBindViewHolder, which hands it to each holder as the holder binds.
     */
    public void setSiteClickListener(ItemClickListener siteClickListener) {
        this.siteClickListener = siteClickListener;
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }
}
