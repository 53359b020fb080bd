/*
 * Feeds a grid with six fixed text-tool entries, each a TextToolItem holding an id, a title string
 * and a theme attribute for its icon. The constructor builds the list once and nothing changes it
 * afterward, so getCount always returns six. getView inflates a grid_item_search cell only when no
 * recycled cell is given, then rebinds the holder kept in the tag, and the holder resolves the
 * icon against the adapter context's theme.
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

public class TextToolAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TextToolItem> items;

    public TextToolAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initItems();
    }

    private void initItems() {
        items = new ArrayList<>();
        TextToolItem item;

        // The ids run from 0x01 to 0x06 in list order, so getItemId(position) equals position + 1;
        // for example, position 2 gives 3.
        item = new TextToolItem(0x01,R.string.input_voice, R.attr.inputVoice);
        items.add(item);
        item = new TextToolItem(0x02,R.string.input_qr_code, R.attr.inputQrScan);
        items.add(item);
        item = new TextToolItem(0x03,R.string.input_text_ocr, R.attr.inputTextRecognition);
        items.add(item);
        item = new TextToolItem(0x04,R.string.shou_cang, R.attr.inputFavorite);
        items.add(item);
        item = new TextToolItem(0x05,R.string.bi_ji, R.attr.inputNotebook);
        items.add(item);
        item = new TextToolItem(0x06,R.string.zu_ji, R.attr.inputFootprint);
        items.add(item);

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
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // This adapter uses grid_item_search, unlike the menu adapters. The layout still needs
            // app_image and app_name for the ButterKnife binding to succeed.
            convertView = inflater.inflate(R.layout.grid_item_search, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.bind(items.get(position));
        return convertView;
    }


    public class ViewHolder {
        @BindView(R.id.app_image)
        public ImageView appImage;
        @BindView(R.id.app_name)
        public TextView appName;

        /**
         * Refreshed on every bind, so a recycled cell's holder refers to the item currently shown.
         */
        public TextToolItem item;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(TextToolItem item) {
            this.item = item;
            // iconAttr has no getter and is read directly, since nested classes of the same outer
            // class can reach each other's private fields.
            appImage.setImageDrawable(ThemeUtil.getInstance().getDrawable(
                    item.iconAttr, context.getTheme()));
            appName.setText(item.getTitleRes());
        }
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing TextToolAdapter, which
     * initItems supplies.
     */
    public class TextToolItem {
        private int id;
        private int titleRes;
        private int iconAttr;

        public TextToolItem(int id, int titleRes, int iconAttr) {
            this.id = id;
            this.titleRes = titleRes;
            this.iconAttr = iconAttr;
        }

        public int getId() {
            return id;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }
}
