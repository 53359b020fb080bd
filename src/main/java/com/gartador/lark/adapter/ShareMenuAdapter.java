/*
 * Supplies the entries of a share grid, choosing the list from a speech mode flag fixed at
 * construction. Each ShareMenuItem carries an id, a title string and a theme attribute for its
 * icon; getItemId returns that id, not the position. getView inflates a cell only when none is
 * recycled, keeps a ViewHolder in the view's tag and rebinds it to the current entry. The list
 * never changes after construction.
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

public class ShareMenuAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Defaults to false, which the one-argument constructor keeps.
     */
    private boolean speechMode = false;
    private List<ShareMenuItem> items;

    public ShareMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        initItems();
    }

    public ShareMenuAdapter(Context context, boolean speechMode) {
        this.context = context;
        // Must be set before initItems runs, since initItems reads it to choose the entries.
        this.speechMode = speechMode;
        inflater = LayoutInflater.from(context);

        initItems();
    }

    /**
     * Normal mode yields ids 1, 2, 3, 4, 5, 6, 7, 10 (eight cells); speech mode yields 8, 9, 3, 4,
     * 5, 6, 10 (seven cells), with ids 8 and 9 taking the first two slots.
     */
    private void initItems() {
        items = new ArrayList<>();

        if (speechMode) {
            ShareMenuItem item1 = new ShareMenuItem(8, R.string.share_menu_speech, R.attr.shareSpeech);
            items.add(item1);
            ShareMenuItem item2 = new ShareMenuItem(9, R.string.share_menu_note, R.attr.inputNotebook);
            items.add(item2);
        } else {
            ShareMenuItem item1 = new ShareMenuItem(1, R.string.share_menu_launcher, R.attr.shareSite);
            items.add(item1);
            ShareMenuItem item2 = new ShareMenuItem(2, R.string.share_menu_book, R.attr.inputFavorite);
            items.add(item2);
        }

        ShareMenuItem item3 = new ShareMenuItem(3, R.string.share_menu_wx, R.attr.shareWechat);
        items.add(item3);
        ShareMenuItem item4 = new ShareMenuItem(4, R.string.share_menu_wxp, R.attr.shareWechatComment);
        items.add(item4);
        ShareMenuItem item5 = new ShareMenuItem(5, R.string.share_menu_qq, R.attr.shareQQ);
        items.add(item5);
        ShareMenuItem item6 = new ShareMenuItem(6, R.string.share_menu_sina, R.attr.shareSinaWeibo);
        items.add(item6);
        // The QR entry (id 7) appears only outside speech mode.
        if (!speechMode) {
            ShareMenuItem item7 = new ShareMenuItem(7, R.string.share_menu_qr, R.attr.inputQrScan);
            items.add(item7);
        }
        // The "more" entry uses id 10, not 8, and is always last in both modes.
        ShareMenuItem item8 = new ShareMenuItem(10, R.string.more, R.attr.shareMore);
        items.add(item8);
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
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Same reuse pattern as the other menu adapters: the holder is created once per inflated
        // cell and found again through the tag.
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

    /**
     * Inner class, so each instance needs an enclosing adapter to be created.
     */
    public class ShareMenuItem {
        public int id;
        public int titleRes;
        public int iconAttr;

        public ShareMenuItem(int id, int titleRes, int iconAttr) {
            this.id = id;
            this.titleRes = titleRes;
            this.iconAttr = iconAttr;
        }
    }

    public class ViewHolder {
        @BindView(R.id.app_image)
        public ImageView appImage;
        @BindView(R.id.app_name)
        public TextView appName;

        /**
         * Replaced on every bind, so it always matches what the cell currently shows even after
         * recycling.
         */
        public ShareMenuItem item;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        public void bind(ShareMenuItem item) {
            this.item = item;
            appImage.setImageDrawable(ResourceHelper.getInstance().getThemeDrawable(item.iconAttr, context.getTheme()));
            appName.setText(item.titleRes);
        }
    }
}
