/*
 * Lists site categories loaded from the "site_category" settings and reports a tap on a row with
 * its SettingItem and position. loadCategories swaps in the returned list and redraws; until then
 * the adapter is empty. The listener set through setItemClickListener is handed to each row as it
 * is bound.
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

import com.garvovel.lark.R;
import com.garvovel.lark.httpservice.ResponseCallback;
import com.garvovel.lark.httpservice.SettingRequest;
import com.garvovel.lark.model.SettingItem;
import com.garvovel.lark.ui.setting.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SiteCategoryAdapter extends RecyclerView.Adapter<SiteCategoryAdapter.ViewHolder>{

    /**
     * Empty until a load succeeds, so getItemCount returns 0 and no rows are created.
     */
    private List<SettingItem> categories = new ArrayList<SettingItem>();

    private ItemClickListener<SettingItem> itemClickListener;

    public SiteCategoryAdapter() {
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

    public void loadCategories() {
        SettingRequest request = new SettingRequest();
        request.getSettings("site_category")
                .enqueue(new ResponseCallback<List<SettingItem>>() {

                    @Override
                    public void onSuccess(List<SettingItem> list) {
                        // Replaces the list instead of appending, so repeated loads show only the
                        // latest response.
                        categories = list;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Only the message is logged, and the current list stays as it was.
                        Log.e("SiteCategoryAdapter", throwable.getMessage());
                    }

                });
    }

    /**
     * Takes effect only for rows bound afterwards; rows bound earlier keep the listener from their
     * own bind.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_site_category,parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        // position comes from the RecyclerView and must fall within categories.
        SettingItem item = categories.get(position);
        holder.bind(item, this.itemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; everything a row needs arrives through
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_name)
        protected TextView mCategoryNameView;

        @BindView(R.id.img_arrow_right)
        protected ImageView mArrowRightView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final SettingItem item, final ItemClickListener<SettingItem> listener, final int position) {
            mCategoryNameView.setText(item.getName());

            // The listener is reset on each bind so that a recycled row reports its current item
            // and position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onItemClick(item, position);
                    }
                }
            });
        }
    }
}
