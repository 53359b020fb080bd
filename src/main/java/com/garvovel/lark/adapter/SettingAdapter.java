/*
 * Shows a list of SettingItem entries through a BaseAdapter. getView inflates list_item_setting
 * only when no recycled view is given, keeps a ViewHolder in the view's tag, and rebinds that
 * holder for each position. The item's type picks which of three widgets the row shows: an image,
 * a switch, or a value text.
 */
package com.garvovel.lark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.lark.R;

import java.util.List;

public class SettingAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference; getCount, getItem and getItemId all read it directly, so it must be
     * non-null.
     */
    private List<SettingItem> items;

    public SettingAdapter(Context context, List<SettingItem> lists) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = lists;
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
        // Uses the item's own id, so row ids are whatever the caller assigned, repeats included.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so only new rows pay for inflation
        // and view lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_setting, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindItem(items.get(position));
        return convertView;
    }

    public class ViewHolder {

        @Bind(R.id.tv_name)
        protected TextView mName;
        @Bind(R.id.iv_image)
        protected ImageView mImageView;
        @Bind(R.id.s_state)
        protected Switch mSwitch;
        @Bind(R.id.tv_value)
        protected TextView mItemValue;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindItem(SettingItem item) {
            // The row label comes from subtitle; title is not read anywhere in this adapter.
            mName.setText(item.getSubtitle());
            // Each listed case sets all three widgets' visibility because rows are recycled; any
            // other type leaves them as the previous row using this view left them.
            switch (item.getType()) {
                // item showing a value text
                case 3:
                    mSwitch.setVisibility(View.GONE);
                    mImageView.setVisibility(View.GONE);
                    mItemValue.setText(item.getValue());
                    mItemValue.setVisibility(View.VISIBLE);
                    break;
                // item showing only the image
                case 1:
                    // Only visibility changes here; this adapter never assigns the image a
                    // picture.
                    mSwitch.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                    mItemValue.setVisibility(View.GONE);
                    break;
                // item showing a switch
                case 2:
                    // The check state is rewritten on each bind so a recycled switch does not keep
                    // the prior row's state.
                    mSwitch.setChecked(item.isChecked());
                    mSwitch.setVisibility(View.VISIBLE);
                    mImageView.setVisibility(View.GONE);
                    mItemValue.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        public Switch getSwitch() {
            return mSwitch;
        }

        public TextView getItemValue() {
            return mItemValue;
        }
    }

    /**
     * Plain value holder for one row: type 1, 2 or 3 selects the row form, checked is read only
     * for type 2 and value only for type 3.
     */
    public static class SettingItem {

        private long id;
        private String title;
        private String subtitle;
        private String value;
        private boolean checked;
        private int type;

        public SettingItem() {

        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
