/*
 * Shows FavoriteContent entries in a RecyclerView, using one row layout with an icon, title, URL
 * and formatted update time. onCreateViewHolder inflates a row and binds its views once through
 * the holder. onBindViewHolder then refills that same holder for each position it is reused at.
 * setContents replaces the whole list and asks for a full redraw.
 */
package com.gartador.lark.ui.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartador.core.utils.DateUtils;
import com.garvovel.lark.R;
import com.gartador.core.utils.ImageLoader;
import com.gartador.lark.model.FavoriteContent;

import java.util.List;

public class FavoriteContentAdapter extends RecyclerView.Adapter<FavoriteContentAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<FavoriteContent> contents;

    public FavoriteContentAdapter(Context context, List<FavoriteContent> contents) {
        inflater = LayoutInflater.from(context);
        this.contents = contents;
    }

    public List<FavoriteContent> getContents() {
        return contents;
    }

    public void setContents(List<FavoriteContent> contents) {
        this.contents = contents;
        // A full refresh, since the new list may differ from the old one in both size and order.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches item views itself.
        View convertView = inflater.inflate(R.layout.list_item_favorate_content, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindContent(contents.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon) protected ImageView mIcon;
        @BindView(R.id.tv_title) protected TextView mTitle;
        @BindView(R.id.tv_url) protected TextView mUrl;
        @BindView(R.id.tv_date) protected TextView mUpdateTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Private, yet callable from onBindViewHolder because the holder is an inner class of the
         * adapter. Every view is rewritten on each bind, so nothing from an earlier position shows
         * through in a reused holder.
         */
        private void bindContent(FavoriteContent content){
            mTitle.setText(content.getTitle());
            mUrl.setText(content.getUrl());
            mUpdateTime.setText(DateUtils.formatDate(content.getUpdateTime()));

            ImageLoader.withAppContext()
                    .loadImage(mIcon, content.getIcon(), R.drawable.bookmark);
        }
    }

}
