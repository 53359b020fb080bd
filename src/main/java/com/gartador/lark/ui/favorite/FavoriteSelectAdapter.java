/*
 * Lists Favorite entries for picking one, and marks the entry whose uuid equals the selectedUuid
 * given at construction. getView reuses recycled rows through a tagged ViewHolder and fills in the
 * icon, title and formatted update time. It then sets the row background: grey for the matching
 * entry, transparent for all others. setFavorites swaps the list and notifies observers. The
 * selected uuid has no setter, so the highlight follows that same uuid for the adapter's whole
 * life.
 */
package com.gartador.lark.ui.favorite;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartador.core.utils.DateUtils;
import com.garvovel.lark.R;
import com.gartador.core.utils.ImageLoader;
import com.gartador.lark.model.Favorite;

import java.util.List;

public class FavoriteSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Favorite> favorites;
    /**
     * May be null, in which case no row is highlighted.
     */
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
        // Ids are simply positions, so an id is not tied to a particular favorite once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_favorite_select, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindFavorite(favorites.get(position));


        // Both branches set a color because rows are recycled. Without the reset to transparent, a
        // view that once showed the selected entry would stay grey at another position.
        if (selectedUuid != null && selectedUuid.equals(favorites.get(position).getUuid()))
            convertView.setBackgroundColor(Color.rgb(201, 201, 206));
        else
            convertView.setBackgroundColor(Color.TRANSPARENT);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_icon) protected ImageView mIcon;
        @BindView(R.id.tv_name) protected TextView mTitle;
        @BindView(R.id.tv_date) protected TextView mUpdateTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindFavorite(Favorite favorite) {
            mTitle.setText(favorite.getTitle());
            mUpdateTime.setText(DateUtils.formatDate(favorite.getUpdateTime()));


            ImageLoader.withAppContext()
                    .loadImage(mIcon, favorite.getCoverImage(), R.drawable.cover_za_zhi);
        }
    }

}
