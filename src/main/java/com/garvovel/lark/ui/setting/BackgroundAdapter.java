/*
 * Feeds the background grid a fixed list of BackgroundItem entries, built once from AppConfig's
 * stored background id, and draws each one as a thumbnail, a title and a selection tick.
 * BackgroundActivity gets the same list through getItems, changes the selected flags in place and
 * then calls notifyDataSetChanged. The adapter never reads AppConfig again after construction.
 * Cells are recycled, with a ViewHolder kept in each cell's tag.
 */
package com.garvovel.lark.ui.setting;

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

import com.garvovel.core.util.BitmapUtils;
import com.garvovel.core.util.FileUtil;
import com.garvovel.core.util.ImageLoader;
import com.garvovel.core.util.ThemeHelper;
import com.garvovel.lark.R;
import com.garvovel.lark.common.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends BaseAdapter{

    /**
     * Built once in loadItems and never replaced; callers change the items themselves, not the
     * list.
     */
    private List<BackgroundItem> items;
    private LayoutInflater inflater;

    public BackgroundAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        loadItems();
    }

    public List<BackgroundItem> getItems() {
        return items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the entry's own id, not its position: the custom entry sits at position 8 but
        // has id 10.
        return items.get(position).getId();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    /**
     * One grid entry. The type decides how the thumbnail is drawn and is the value stored as the
     * background id, while the id only feeds getItemId. The selected flag has no getter, so
     * ViewHolder reads the field directly, which it can do from inside the enclosing class.
     */
    static public class BackgroundItem {
        private int id;
        private int type;
        private String title;
        private boolean selected;

        public BackgroundItem() {
        }

        public BackgroundItem(int id, int type) {
            this.setId(id);
            this.setType(type);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        //判断当前视图convertView是否为NULL
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_background, null); //实例化一个视图
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled cell reuses the holder stored in its tag, so its child views are not
            // looked up again.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.bind(items.get(position)); //给视图传参
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.iv_image)
        protected ImageView mBackground;
        @BindView(R.id.iv_yes)
        protected ImageView mYes;
        @BindView(R.id.tv_name)
        protected TextView mName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(BackgroundItem item) {
            float width = inflater.getContext().getResources().getDimension(R.dimen.grid_item_width);
            float height = inflater.getContext().getResources().getDimension(R.dimen.grid_item_height);
            mName.setText(item.getTitle());
            switch (item.getType()) {
            case -2:
                mBackground.setImageBitmap(null);
                break;
            // When the custom entry is selected, it shows the saved app_background.png through
            // ImageLoader with add_app passed along. When it is not selected, it shows only
            // add_app.
            case 0:
                if (item.selected) {
                    String path = FileUtil.getFilePath("app_background.png");
                    ImageLoader.getInstance().display(mBackground, path, R.drawable.add_app);
                } else {
                    mBackground.setImageResource(R.drawable.add_app);
                }
                break;
            default:
                // Built-in thumbnails are looked up by type. For example, type 3 loads
                // images/wallpaper_3.jpg and the type 9 entry loads images/wallpaper_9.jpg.
                String path = String.format("images/wallpaper_%s.jpg", item.getType());
                Bitmap bitmap = BitmapUtils.loadBitmap(path);
                mBackground.setImageBitmap(bitmap);
                break;
            }
            // Both branches set the image and the visibility, so a recycled cell never keeps the
            // tick of the item it showed before.
            if (item.selected) {
                mYes.setImageResource(R.drawable.yes);
                mYes.setVisibility(View.VISIBLE);
            } else {
                mYes.setImageBitmap(null);
                mYes.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载数据
     */

    private void loadItems () {

        // The final order is wallpapers 1 to 7, then the type 9 entry, then the custom entry (id
        // 10, type 0). Each entry is selected only when its type equals the stored id, so a stored
        // id of 8 selects none.
        List<BackgroundItem> items1 = new ArrayList<>();
        //引入 items1 数组接收 数据
        BackgroundItem item = new BackgroundItem(1, 1); //id, type
        item.setTitle(ThemeHelper.getInstance().getString(R.string.app_wallpaper) + "1");
        // Wallpaper 1 is also selected for a stored id of -1, so it acts as the default for that
        // value.
        item.setSelected(AppConfig.getBackgroundId() == item.getType()
                || AppConfig.getBackgroundId() == -1);
        items1.add(item);
        for (int i = 2; i <= 7; ++i) {
            item = new BackgroundItem(i, i);
            item.setTitle(ThemeHelper.getInstance().getString(R.string.app_wallpaper) + i);
            item.setSelected(AppConfig.getBackgroundId() == item.getType());
            items1.add(item);
        }
        item = new BackgroundItem(0x09, 0x09);
        item.setTitle(ThemeHelper.getInstance().getString(R.string.app_bg_non));

        item.setSelected(AppConfig.getBackgroundId() == item.getType());
        items1.add(item);
        item = new BackgroundItem(0x0A, 0);
        item.setTitle(ThemeHelper.getInstance().getString(R.string.background_custom));
        item.setSelected(AppConfig.getBackgroundId() == item.getType());
        items1.add(item);
        items = items1; //将 items1 数组  给items
    }

}
