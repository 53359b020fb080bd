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

import com.garvovel.lark.R;
import com.garvovel.lark.common.ImageLoader;
import com.garvovel.lark.model.Favorite;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Favorite> favorites;

    public FavoriteAdapter(Context context, List<Favorite> favorites) {
        inflater = LayoutInflater.from(context);
        this.favorites = favorites;

    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
        notifyDataSetChanged();
    }

    public List<Favorite> getFavorites() {
        return this.favorites;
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
            convertView = inflater.inflate(R.layout.grid_item_favorate, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindFavorite(favorites.get(position));

        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.iv_cover) protected ImageView mIcon;
        @Bind(R.id.tv_title) protected TextView mTitle;
        @Bind(R.id.tv_caption) protected TextView mCaption;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindFavorite(Favorite favorite) {
            String title = favorite.getTitle().length() > 7 ? favorite.getTitle().substring(0, 6) + "..." : favorite.getTitle();
            mTitle.setText(title);

            String coverImageName = favorite.getUuid()+".png";
            int width = (int) inflater.getContext().getResources().getDimension(R.dimen.grid_item_width);
            int height = (int) inflater.getContext().getResources().getDimension(R.dimen.grid_item_heigth);
            ImageLoader.with(inflater.getContext())
                    .loadUrl(mIcon, favorite.getCoverImage() == null ? null : "http://www.server.example/" + favorite.getCoverImage(), coverImageName, R.drawable.cover_za_zhi, width, height);
            mCaption.setText(favorite.getTitle());


        }
    }

}
