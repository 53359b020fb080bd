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
import com.garvovel.lark.R;
import com.garvovel.lark.common.ImageLoader;
import com.garvovel.lark.model.Footprint;

import java.util.List;

public class FootprintListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Footprint> footprints;

    public FootprintListAdapter(Context context, List<Footprint> list) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.footprints = list;
    }

    public List<Footprint> getFootprints() {
        return this.footprints;
    }

    public void setFootprints(List<Footprint> list) {
        this.footprints = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return footprints.size();
    }

    @Override
    public Object getItem(int position) {
        return footprints.get(position);
    }

    @Override
    public long getItemId(int position) {
        return footprints.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_footprint, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindFootprint(footprints.get(position));
        return convertView;
    }

    public class ViewHolder {

        @Bind(R.id.iv_icon)
        protected ImageView mIcon;
        @Bind(R.id.tv_title)
        protected TextView mTitle;
        @Bind(R.id.tv_url)
        protected TextView mUrl;
        @Bind(R.id.tv_date)
        protected TextView mUpdateTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bindFootprint(Footprint f){
            mTitle.setText(f.getTitle());
            mUrl.setText(f.getUrl());
            mUpdateTime.setText(DateUtils.formatDate(f.getUpdateTime()));
            int size  = (int) inflater.getContext().getResources().getDimension(R.dimen.footprint_list_item_size);
            ImageLoader.getInstance(inflater.getContext()).loadImage(mIcon,null,R.drawable.footprint,size,size);
        }
    }
}
