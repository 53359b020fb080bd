package com.garvovel.lark.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.garvovel.lark.model.Favorite;

import java.util.List;

public class FavoriteSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Favorite> favorites;
    private String selectedUuid;

    public FavoriteSelectAdapter(Context context, List<Favorite> favorites, String selectedUuid) {
        inflater = LayoutInflater.from(context);
        this.favorites = favorites;
        this.selectedUuid = selectedUuid;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return favorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return favorites.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_favorite_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindFavorite(favorites.get(position));


        if (selectedUuid != null && selectedUuid.equals(favorites.get(position).getUuid()))
            convertView.setBackgroundColor(Color.rgb(201, 201, 206));
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.iv_icon) protected ImageView mIcon;
        @Bind(R.id.tv_name) protected TextView mTitle;
        @Bind(R.id.tv_date) protected TextView mUpdateTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindFavorite(Favorite favorite) {
            mTitle.setText(favorite.getTitle());
            mUpdateTime.setText(DateUtils.format(favorite.getUpdateTime()));


            int width = (int) inflater.getContext().getResources().getDimension(R.dimen.grid_item_width);
            int height = (int) inflater.getContext().getResources().getDimension(R.dimen.grid_item_heigth);
            String coverImageName = favorite.getUuid()+".png";
            ImageLoader.with(inflater.getContext())
                    .loadUrl(mIcon, favorite.getCoverImage() == null ? null : "http://www.server.example/" + favorite.getCoverImage(), coverImageName, R.drawable.cover_za_zhi, width , height);
        }
    }

}
