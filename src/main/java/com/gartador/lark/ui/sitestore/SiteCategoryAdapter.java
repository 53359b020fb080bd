/*
 * Lists site categories with one row per category name, and sends each tap, with the category and
 * its position, to the listener set on the adapter. Nothing loads on construction: loadCategories
 * must be called. On success it replaces the whole list and refreshes all rows; on failure it logs
 * and keeps the current list. The listener is handed to each holder as the holder binds, so
 * setting it after rows are bound affects only rows bound later.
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
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.httpservice.SettingItemServiceClient;
import com.gartador.lark.model.SettingItem;
import com.gartador.lark.ui.setting.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SiteCategoryAdapter extends RecyclerView.Adapter<SiteCategoryAdapter.ViewHolder> {

    /**
     * Static, so a holder keeps no reference to the adapter and receives the listener through bind
     * instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_name)
        protected TextView mCategoryNameView;
        @BindView(R.id.img_arrow_right)
        protected ImageView mArrowRightView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final SettingItem item, final ItemClickListener<SettingItem> clickListener, final int position) {
            mCategoryNameView.setText(item.getName());

            // Each time a reused holder is rebound, a new listener replaces the old one, so taps
            // report the item most recently bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(item, position);
                    }
                }
            });
        }
    }

    private List<SettingItem> categories = new ArrayList<>();
    private ItemClickListener<SettingItem> clickListener;

    public SiteCategoryAdapter() {
    }

    /**
     * 加载站点类型列表
     */
    public void loadCategories() {
        // A fresh client is made on each call.
        SettingItemServiceClient api = new SettingItemServiceClient();
        api.listByCategory("site_category").enqueue(new ResultCallback<List<SettingItem>>() {
            @Override
            public void onSuccess(List<SettingItem> data) {
                categories = data;
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.w("SiteCategoryAdapter", "Failed to load site categories", t);
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position must be below categories.size(), which is what getItemCount reports.
        holder.bind(categories.get(position), clickListener, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_site_category, parent, false);
        return new ViewHolder(view);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
