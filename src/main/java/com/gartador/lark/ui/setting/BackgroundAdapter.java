/*
 * Supplies the wallpaper choices shown in a settings grid. The constructor builds a fixed list of
 * items once and marks the one whose value matches the stored background id as selected. getView
 * reuses recycled cells through a view holder kept in the view's tag, and the holder's bind draws
 * the picture, title and check mark for one item. An item's value picks how its picture is drawn:
 * 0 uses the custom image, -2 clears the picture, and any other value loads a bundled asset image.
 */
package com.gartador.lark.ui.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.utils.AssetUtils;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.ImageLoader;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.lark.common.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends BaseAdapter {

    /**
     * Holder for one grid choice. itemId is what the adapter reports as the row id, value is
     * compared with the stored background id and picks the image, and selected drives the check
     * mark.
     */
    public static class BackgroundItem {
        private int value;
        private int itemId;
        public int getValue() {
            return value;
        }
        public int getItemId() { return itemId;}

        public String getTitle() {
            return title;
        }

        private String title;
        private boolean selected;

        public BackgroundItem() { }

        public void setValue(int value) {
            this.value = value;
        }
        public void setItemId(int itemId) {
            this.itemId = itemId;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
        public BackgroundItem(int itemId, int value) {
            this.setItemId(itemId);
            this.setValue(value);
        }
    }

    private List<BackgroundItem> items;
    private LayoutInflater inflater;

    public BackgroundAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        //初始化数据列表
        this.loadItems();
    }

    /**
     * Builds the list in display order. Selection is computed only here, so a later change to the
     * stored background id shows only in a newly made adapter.
     */
    private void loadItems() {
        List<BackgroundItem> items = new ArrayList<>();
        BackgroundItem item;
        // The first item is built with i++, so its id and value are both 1 and i becomes 2. Its
        // title therefore appends i - 1, giving the number 1.
        int i = 1;
        //按顺序加载壁纸
        item = new BackgroundItem( i, i++);
        item.setTitle(ResourceHelper.getInstance().getString(R.string.app_wallpaper) + (i - 1));
        // The first wallpaper is also marked selected when the stored id is -1.
        item.setSelected(AppPreferences.getBackgroundId() == item.getValue() || AppPreferences.getBackgroundId() == -1);
        items.add(item);

        // Adds wallpapers 2 through 7 with matching id and value. After the loop i is 8, so the
        // next item gets id and value 9.
        for ( ; i <= 7; i++) {
            item = new BackgroundItem( i, i);
            item.setTitle(ResourceHelper.getInstance().getString(R.string.app_wallpaper) + i);
            item.setSelected(AppPreferences.getBackgroundId() == item.getValue());
            items.add(item);
        }
        item = new BackgroundItem( i + 1, i + 1);
        item.setTitle(ResourceHelper.getInstance().getString(R.string.app_bg_non));
        item.setSelected(AppPreferences.getBackgroundId() == item.getValue());
        items.add(item);

        // The custom item gets id 10 but value 0, which bind treats as the custom image.
        item = new BackgroundItem( i + 2, 0);
        item.setTitle(ResourceHelper.getInstance().getString(R.string.background_custom));
        item.setSelected(AppPreferences.getBackgroundId() == item.getValue());
        items.add(item);
        this.items = items;
    }

    public List<BackgroundItem> getItems(){
        return  items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated only when no recycled view is offered. A recycled view carries
        // its holder in its tag, so the view lookups run once per cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_background, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.bind(items.get(position));
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_name)
        protected TextView mName;
        @BindView(R.id.iv_image)
        protected ImageView mBackground;
        @BindView(R.id.iv_yes)
        protected ImageView mYes;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(BackgroundItem item) {

            float fWidth = inflater.getContext().getResources().getDimension(R.dimen.grid_item_width);
            float fHeight = inflater.getContext().getResources().getDimension(R.dimen.grid_item_height);

            mName.setText(item.getTitle());
            String bgImgUrl = null;
            Bitmap bitmapBg = null;
            switch (item.getValue())
            {
                // Value 0 is the custom choice. When it is selected, its image is loaded from the
                // cache file with the add icon as the fallback passed to the loader; otherwise
                // only the add icon is shown.
                case 0:
                    //自定义背景
                    if (item.selected) {
                        bgImgUrl = FileUtils.getCachePath("app_background.png");
                        ImageLoader.withAppContext().loadFromPath(mBackground, bgImgUrl, R.drawable.add_app);
                    } else {
                        mBackground.setImageResource(R.drawable.add_app);
                    }
                    break;
                case -2:
                    //无背景
                    mBackground.setImageBitmap(bitmapBg);
                    break;
                default:
                    // Any other value names a bundled asset; for example, value 3 loads
                    // images/wallpaper_3.jpg.
                    bgImgUrl = String.format("images/wallpaper_%s.jpg", item.getValue());
                    bitmapBg = AssetUtils.loadBitmap(bgImgUrl);
                    mBackground.setImageBitmap(bitmapBg);
                    break;
            }

            //选中
            if (item.selected) {
                mYes.setImageResource(R.drawable.yes);
                mYes.setVisibility(View.VISIBLE);
            }else{
                // The check mark is hidden and emptied so that a recycled cell which showed a
                // selected item does not keep it.
                mYes.setImageBitmap(null);
                mYes.setVisibility(View.GONE);
            }
        }
    }
}
