/*
 * Feeds a list of Favorite entries to an AdapterView and draws each as either a grid cell or a
 * list row, depending on showAsList. getView reuses a recycled view only when its ViewHolder was
 * built in the current mode; otherwise it inflates the matching layout. The holder then fills in
 * the cover, title and caption. setFavorites swaps the backing list and notifies observers.
 * setShowAsList only flips the flag, so the new mode appears the next time views are requested.
 */
package com.gartador.lark.ui.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.utils.ImageLoader;
import com.gartador.lark.model.Favorite;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Favorite> favorites;
    /**
     * Read when each ViewHolder is created, which copies it into that holder's asList.
     */
    private boolean showAsList = false;

    public FavoriteAdapter(Context context, List<Favorite> favorites) {
        inflater = LayoutInflater.from(context);
        this.favorites = favorites;

    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
        notifyDataSetChanged();
    }

    /** Rows of a list instead of the cells of a grid. */
    public void setShowAsList(boolean showAsList) {
        this.showAsList = showAsList;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only if its holder was made in the current mode. After a
        // switch from grid to list, an old grid cell has asList false, fails this check, and a
        // list row is inflated in its place.
        if (convertView == null || ((ViewHolder) convertView.getTag()).asList != showAsList) {
            convertView = inflater.inflate(showAsList ? R.layout.list_item_favorate : R.layout.grid_item_favorate, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindFavorite(favorites.get(position));

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_cover) protected ImageView mIcon;
        @BindView(R.id.tv_title) protected TextView mTitle;
        @BindView(R.id.tv_caption) protected TextView mCaption;
        /**
         * Fixed when the holder is built, so each inflated view remembers which of the two layouts
         * it came from.
         */
        private final boolean asList = showAsList;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindFavorite(Favorite favorite) {
            // In grid mode, titles longer than 7 characters are cut to their first 6 plus "...".
            // For example, "ABCDEFGH" (8 characters) shows as "ABCDEF...", while a 7-character
            // title, and every title in list mode, shows in full.
            String title = favorite.getTitle().length() > 7 && !asList ? favorite.getTitle().substring(0, 6) + "..." : favorite.getTitle();
            mTitle.setText(title);

            ImageLoader.withAppContext()
                    .loadImage(mIcon, favorite.getCoverImage(), R.drawable.cover_za_zhi);
            // The caption always gets the full title, without the truncation applied above.
            mCaption.setText(favorite.getTitle());


        }
    }

}
