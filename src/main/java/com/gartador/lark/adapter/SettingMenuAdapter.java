/*
 * Feeds a grid of setting actions from a small list of SettingMenuItem entries, each holding an
 * id, a title string and a theme attribute for its icon. The list is built once from the
 * screen-lock state, and getView draws each entry through a reused ViewHolder. The first slot
 * switches between a lock entry (id 0) and a rotate entry (id 1); updateScreenItem replaces only
 * that slot and asks attached views to redraw. getItemId returns these fixed ids rather than
 * positions.
 */
package com.gartador.lark.adapter;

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
import com.gartador.core.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SettingMenuAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<SettingMenuItem> items;

    public SettingMenuAdapter(Context context, boolean screenLocked) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        initItems(screenLocked);
    }

    /**
     * Order matters: updateScreenItem overwrites index 0, so the screen entry must stay first,
     * followed by refresh (id 2) and find-in-page (id 3).
     */
    private void initItems(boolean screenLocked) {
        items = new ArrayList<>(2);

        SettingMenuItem item1;
        // A locked screen offers rotation (id 1); an unlocked one offers locking (id 0).
        if (screenLocked) {
            item1 = new SettingMenuItem(1, R.string.setting_popup_screen_rotate, R.attr.screenRotate);
        } else {
            item1 = new SettingMenuItem(0, R.string.setting_popup_screen_lock, R.attr.screenLock);
        }
        items.add(item1);

        SettingMenuItem item2 = new SettingMenuItem(2, R.string.setting_refresh, R.attr.webRefresh);
        items.add(item2);
        SettingMenuItem item3 = new SettingMenuItem(3, R.string.setting_find_in_webpage, R.attr.find_in_webpage);
        items.add(item3);
    }

    public void updateScreenItem(boolean screenLocked) {
        SettingMenuItem item1;
        if (screenLocked) {
            item1 = new SettingMenuItem(1, R.string.setting_popup_screen_rotate, R.attr.screenRotate);
        } else {
            item1 = new SettingMenuItem(0, R.string.setting_popup_screen_lock, R.attr.screenLock);
        }
        // set keeps the count at three; notifyDataSetChanged makes the attached grid call getView
        // again, so the first cell shows the new title and icon.
        items.set(0, item1);

        this.notifyDataSetChanged();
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
        // Returns the entry's own id, e.g. 3 for find-in-page at position 2.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled cell already carries its ViewHolder as a tag, so inflation and view lookup
        // happen only for new cells; every path then rebinds the cell to this position's item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_menu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bind(items.get(position));

        return convertView;
    }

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

    /**
     * Inner rather than static so bind can read the adapter's context for its theme.
     */
    protected class ViewHolder {
        @BindView(R.id.app_image)
        protected ImageView appImage;
        @BindView(R.id.app_name)
        protected TextView appName;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        public void bind(SettingMenuItem item) {
            // The icon is looked up from a theme attribute, so the drawable follows whatever the
            // context's current theme maps that attribute to.
            appImage.setImageDrawable(ResourceHelper.getInstance().getThemeDrawable(item.iconAttr, context.getTheme()));
            appName.setText(item.titleRes);
        }
    }
}
