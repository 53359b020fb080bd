/*
 * Provides a fixed grid of six text input tools, ids 1 to 6 in display order, each pairing a title
 * string with a theme attribute for its icon. Cells use the grid_item_search layout; getView
 * reuses recycled cells through the ViewHolder kept in their tag and rebinds each to its entry.
 * getItemId reports the tool's id through getId, which here equals position plus one.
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

public class TextToolAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<TextToolItem> items;

    public TextToolAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        initItems();
    }

    /**
     * The list is filled only here, so the count is always six and positions never shift.
     */
    private void initItems() {
        items = new ArrayList<>();

        TextToolItem item1 = new TextToolItem(1, R.string.input_voice, R.attr.inputVoice);
        items.add(item1);
        TextToolItem item2 = new TextToolItem(2, R.string.input_qr_code, R.attr.inputQrScan);
        items.add(item2);
        TextToolItem item3 = new TextToolItem(3, R.string.input_text_ocr, R.attr.inputTextRecognition);
        items.add(item3);
        TextToolItem item4 = new TextToolItem(4, R.string.shou_cang, R.attr.inputFavorite);
        items.add(item4);
        TextToolItem item5 = new TextToolItem(5, R.string.bi_ji, R.attr.inputNotebook);
        items.add(item5);
        TextToolItem item6 = new TextToolItem(6, R.string.zu_ji, R.attr.inputFootprint);
        items.add(item6);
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
        ViewHolder holder;

        if (convertView == null) {
            // Only new cells are inflated and given a holder; recycled ones reuse the holder
            // stored on them.
            convertView = inflater.inflate(R.layout.grid_item_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bind(items.get(position));

        return convertView;
    }

    /**
     * Fields are private with getters for id and title only.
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

    public class ViewHolder {
        @BindView(R.id.app_image)
        public ImageView appImage;
        @BindView(R.id.app_name)
        public TextView appName;

        /**
         * Updated on each bind, so it tracks the entry currently shown by the cell.
         */
        public TextToolItem item;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        public void bind(TextToolItem item) {
            this.item = item;
            // iconAttr has no getter; the private field is readable here because both classes are
            // nested in TextToolAdapter.
            appImage.setImageDrawable(ResourceHelper.getInstance().getThemeDrawable(item.iconAttr, context.getTheme()));
            appName.setText(item.getTitleRes());
        }
    }
}
