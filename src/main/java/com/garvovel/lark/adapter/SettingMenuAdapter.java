/*
 * Backs a grid of three setting entries, each a SettingMenuItem holding an id, a title string and
 * a theme attribute for its icon. The constructor builds the list once. setScreenRotate later
 * swaps only the first entry between its rotate and lock forms and asks the grid to redraw.
 * getView reuses recycled cells through a ViewHolder kept in each view's tag, and ViewHolder.bind
 * resolves the icon against the adapter's context theme.
 */
package com.garvovel.lark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.util.ThemeUtil;
import com.garvovel.lark.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置菜单列表适配器
 */
public class SettingMenuAdapter extends BaseAdapter {

    private List<SettingMenuItem> items;
    private Context context;
    private LayoutInflater inflater;

    public SettingMenuAdapter(Context context, boolean isSmartphone) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initItems(isSmartphone);
    }

    private void initItems(boolean isSmartphone) {
        items = new ArrayList<>(2);
        SettingMenuItem item;
        // The first entry depends on the flag: true gives ids [1, 2, 3], false gives [0, 2, 3].
        if (isSmartphone) {
            item = new SettingMenuItem(1,
                    R.string.setting_popup_screen_rotate, R.attr.screenRotate);
        } else {
            item = new SettingMenuItem(0,
                    R.string.setting_popup_screen_lock, R.attr.screenLock);
        }
        items.add(item);
        item = new SettingMenuItem(2,
                R.string.setting_refresh, R.attr.webRefresh);
        items.add(item);
        item = new SettingMenuItem(3,
                R.string.setting_find_in_webpage, R.attr.find_in_webpage);
        items.add(item);
    }

    public void setScreenRotate(boolean isRotate) {
        SettingMenuItem item;
        if (isRotate) {
            item = new SettingMenuItem(1,
                    R.string.setting_popup_screen_rotate, R.attr.screenRotate);
        } else {
            item = new SettingMenuItem(0,
                    R.string.setting_popup_screen_lock, R.attr.screenLock);
        }
        // Index 0 always holds the rotate/lock entry, because initItems adds it first and nothing
        // else reorders the list. For example, setScreenRotate(false) on a smartphone list turns
        // ids [1, 2, 3] into [0, 2, 3].
        items.set(0, item);
        // Tells the attached grid that the data changed, so it rebinds the cell showing position
        // 0.
        notifyDataSetChanged();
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
        // Returns the item's own id rather than its position, so the rotate and lock forms can be
        // told apart even though both sit at position 0.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingMenuAdapter.ViewHolder viewHolder;
        // With no recycled cell a new one is inflated and its holder is stored in the tag. A
        // recycled cell already carries a holder set here, which the cast on the else branch
        // relies on.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_menu, null);
            viewHolder = new SettingMenuAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SettingMenuAdapter.ViewHolder) convertView.getTag();
        }
        viewHolder.bind(items.get(position));
        return convertView;
    }

    /**
     * A plain value holder: titleRes is a string resource and iconAttr a theme attribute, not a
     * drawable id.
     */
    public static class SettingMenuItem {
        public int id;
        public int titleRes;
        public int iconAttr;

        public SettingMenuItem(int id, int titleRes, int iconAttr) {
            this.id = id;
            this.titleRes = titleRes;
            this.iconAttr = iconAttr;
        }
    }

    protected class ViewHolder {
        @BindView(R.id.app_image)
        protected ImageView appImage;
        @BindView(R.id.app_name)
        protected TextView appName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(SettingMenuItem item) {
            // The icon is given as a theme attribute, so ThemeUtil looks it up with the context's
            // current theme.
            appImage.setImageDrawable(ThemeUtil.getInstance().getDrawable(
                    item.iconAttr, context.getTheme()));
            appName.setText(item.titleRes);
        }
    }

}
