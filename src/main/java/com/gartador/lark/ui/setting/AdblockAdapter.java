/*
 * Shows SiteRecord rows in a RecyclerView using the list_item_setting layout, and lets
 * SettingViewHolder fill each row from the record, its position and the click listener. The item
 * list starts empty, so getItemCount returns 0.
 */
package com.gartador.lark.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;

import java.util.ArrayList;
import java.util.List;

public class AdblockAdapter extends RecyclerView.Adapter<SettingViewHolder> {
    private List<SiteRecord> items = new ArrayList<>();
    private ItemClickListener<SiteRecord> listener;

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        // Passes the bind-time position and the listener, which may be null, straight to the
        // holder.
        holder.bind(this.items.get(position), position, this.listener);
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
