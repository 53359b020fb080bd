/*
 * Shows a popup list of labelled items with a cancel button. create inflates and binds the layout,
 * wires cancel to dismiss, and wires item taps to an optional ItemFilter. showItems wraps the
 * given list in an ItemAdapter, attaches it and shows the window. On a tap, the holder stored in
 * the row's tag supplies the item, the filter's answer for its key becomes the result, and the
 * window is dismissed either way.
 */
package com.garvovel.core.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.lark.R;

import java.util.List;

public class ToolbarPopupWindow extends BasePopupWindow {

    /**
     * Decides the result for a tapped item from its key.
     */
    public interface ItemFilter {
        boolean accept(String key);
    }

    /**
     * One list row: id is reported as the adapter's item id, text is shown, and a color of 0 means
     * the row keeps its default background.
     */
    public static class Item {
        public int id;
        public String key;
        public String text;
        public int color;

        public Item() {
        }

        public Item(int id, String key, String text, int color) {
            this.id = id;
            this.key = key;
            this.text = text;
            this.color = color;
        }
    }

    /**
     * Reads from the caller's list reference directly rather than from a copy.
     */
    public class ItemAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Item> items;

        public ItemAdapter(Context context, List<Item> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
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
            // The int id widens to long, so a row's adapter id equals its Item.id.
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused: a new row is inflated and given a holder only when no recycled view
            // is supplied; otherwise the holder stored in its tag is taken back, and bind
            // refreshes it in both cases.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.toolbar_popup_window_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bind(items.get(position));
            return convertView;
        }

        /**
         * Caches the title view and the row's original background, read once when the row is
         * created, so reused rows can be restored.
         */
        public class ViewHolder {
            private Item item;
            private TextView titleView;
            private View rootView;
            private Drawable defaultBackground;

            public ViewHolder(View rootView) {
                titleView = (TextView) rootView.findViewById(R.id.tv_title);
                this.rootView = rootView;
                defaultBackground = rootView.getBackground();
            }

            public void bind(Item item) {
                this.item = item;
                titleView.setText(item.text);
                // Without the else branch a recycled row would keep an earlier color; e.g. a row
                // bound to color 0xFFFF0000 and then to an item with color 0 gets its saved
                // background back.
                if (item.color != 0) {
                    rootView.setBackgroundColor(item.color);
                } else {
                    rootView.setBackgroundDrawable(defaultBackground);
                }
            }

            /**
             * Lets the item click listener recover the tapped Item from the row's tag.
             */
            public Item getItem() {
                return item;
            }
        }
    }

    @Bind(R.id.lv_popup_window)
    protected ListView mListView;
    @Bind(R.id.tv_cancel)
    protected TextView mCancel;
    private ItemAdapter adapter;
    /**
     * Supplies the inflater context for the adapter built in showItems.
     */
    private Activity activity;
    private ItemFilter filter;


    private ToolbarPopupWindow(Activity activity) {
        super(activity);

        this.activity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.toolbar_popup_window, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initPopup();

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (filter != null) {
                    // The tag holds a ViewHolder because getView sets one on every row it
                    // inflates.
                    ItemAdapter.ViewHolder viewHolder = (ItemAdapter.ViewHolder) view.getTag();
                    Item item = viewHolder.getItem();
                    // Without a filter the result is left unchanged.
                    ToolbarPopupWindow.this.setResult(filter.accept(item.key));
                }
                dismiss();
            }
        });
    }

    public static ToolbarPopupWindow create(Activity activity) {
        return new ToolbarPopupWindow(activity);
    }

    public ToolbarPopupWindow setFilter(ItemFilter filter) {
        this.filter = filter;
        return this;
    }

    public void showItems(View popView, List<Item> items) {
        // A fresh adapter replaces any previous list on each call.
        adapter = new ItemAdapter(activity, items);
        mListView.setAdapter(adapter);
        // Unlike the confirm and message popups, no width is set here and the offset passed is 0.
        showPopup(popView, 0);
    }
}
