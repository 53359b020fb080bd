package com.garvovel.lark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.util.DateUtils;
import com.garvovel.core.net.IconFetcher;
import com.garvovel.lark.R;
import com.garvovel.lark.common.ImageLoader;
import com.garvovel.lark.model.FavoriteContent;

import java.util.List;

public class FavoriteContentAdapter extends BaseAdapter {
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
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return contents.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_favorate_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindContent(contents.get(position));
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.iv_icon) protected ImageView mIcon;
        @Bind(R.id.tv_title) protected TextView mTitle;
        @Bind(R.id.tv_url) protected TextView mUrl;
        @Bind(R.id.tv_date) protected TextView mUpdateTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bindContent(FavoriteContent content){
            mTitle.setText(content.getTitle());
            mUrl.setText(content.getUrl());
            mUpdateTime.setText(DateUtils.format(content.getUpdateTime()));

            String iconName = IconFetcher.toFileName(content.getUrl());
            int size = (int) inflater.getContext().getResources().getDimension(R.dimen.app_icon_size);
            ImageLoader.with(inflater.getContext())
                    .loadUrl(mIcon, content.getIcon() == null ? null : "http://www.server.example/" + content.getIcon(), iconName, R.drawable.bookmark, size , size);
        }
    }

}
