/*
 * Shows BackgroundItem choices in a grid, each cell with an image, a name and a check mark on the
 * selected item. getView reuses recycled cells through a tagged ViewHolder. bindItem chooses how
 * to load the image from the item's resId, and shows or hides the mark from its selected flag. The
 * item list is set only at construction. getBackgrounds returns that same list object, so changes
 * made to its items are drawn on the next redraw.
 */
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

import java.util.List;

public class BackgroundAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<BackgroundItem> backgrounds;

    public BackgroundAdapter(Context context, List<BackgroundItem> backgrounds) {
        inflater = LayoutInflater.from(context);
        this.backgrounds = backgrounds;
    }

    public List<BackgroundItem> getBackgrounds() {
        return this.backgrounds;
    }

    @Override
    public int getCount() {
        return backgrounds.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item's own id field rather than its position, so an id stays with its
        // item if the list is reordered.
        return backgrounds.get(position).getId();
    }

    @Override
    public Object getItem(int position) {
        return backgrounds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_background, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindItem(backgrounds.get(position));
        return convertView;
    }

    public static class BackgroundItem {
        private int id;
        private int resId;
        private String name;
        /**
         * Has a setter but no getter; ViewHolder reads the field directly, which is allowed
         * because both classes are nested in BackgroundAdapter.
         */
        private boolean selected;

        public BackgroundItem() {

        }

        /**
         * @return the id
         */
        public int getId() {
            return id;
        }

        /**
         * @param id the id to set
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         * @return the resId
         */
        public int getResId() {
            return resId;
        }

        /**
         * @param resId the resId to set
         */
        public void setResId(int resId) {
            this.resId = resId;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param name the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @param selected the selected to set
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class ViewHolder {
        @Bind(R.id.iv_image) protected ImageView mBackground;
        @Bind(R.id.iv_yes) protected ImageView mYes;
        @Bind(R.id.tv_name) protected TextView mName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindItem(BackgroundItem item) {
            // The grid cell size comes from dimension resources, is truncated to whole pixels by
            // the int cast, and is passed to every image loadFile call below.
            int width = (int) inflater.getContext().getResources().getDimension(R.dimen.grid_item_width);
            int height = (int) inflater.getContext().getResources().getDimension(R.dimen.grid_item_heigth);

            mName.setText(item.getName());

            // A resId of -2 clears the image. A resId of 0 loads with R.drawable.add_app and
            // passes the file name app_background.png only when the item is selected. Any other
            // value is loaded as a drawable resource id.
            switch (item.getResId()){
                case -2:
                    mBackground.setImageBitmap(null);
                    break;
                case 0:
                    if (item.selected) {
                        ImageLoader.with(inflater.getContext())
                                .loadFile(mBackground, "app_background.png", R.drawable.add_app, width, height);
                    } else {
                        ImageLoader.with(inflater.getContext())
                                .loadFile(mBackground, null, R.drawable.add_app, width, height);
                    }

                    break;
                default: {
                    ImageLoader.with(inflater.getContext())
                            .loadFile(mBackground, null, item.getResId(), width, height);
                }
            }

            // Both branches matter because cells are recycled. For a selected item the mark is
            // loaded at 50 by 50 and shown; otherwise it is cleared and hidden, so it never
            // lingers on another cell.
            if(item.selected){
                ImageLoader.with(inflater.getContext()).loadFile(mYes, null, R.drawable.yes, 50, 50);
                mYes.setVisibility(View.VISIBLE);
            }else{
                mYes.setImageBitmap(null);
                mYes.setVisibility(View.GONE);
            }
        }
    }

}
