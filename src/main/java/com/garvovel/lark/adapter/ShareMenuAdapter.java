/*
 * Builds the share-menu grid as a list of ShareMenuItem entries whose contents depend on
 * speechMode, then serves them to an AdapterView. The flag must be set before initItems runs,
 * because the list is built only once, in the constructor. getView reuses cells through a
 * ViewHolder stored in the view's tag, and each holder keeps the item it last bound.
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
 * 分享菜单列表的适配器
 */
public class ShareMenuAdapter extends BaseAdapter {

    private List<ShareMenuItem> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Read only by initItems, so changing it after construction does not change the list.
     */
    private boolean speechMode = false;

    /**
     * speechMode==true时为语音搜索
     */
    public ShareMenuAdapter(Context context, boolean speechMode) {
        this.context = context;
        // Assigned before initItems, which reads the flag when it builds the list.
        this.speechMode = speechMode;
        inflater = LayoutInflater.from(context);
        initItems();
    }

    /**
     * Leaves speechMode at its default false, giving the same list as passing false to the other
     * constructor.
     */
    public ShareMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initItems();
    }

    private void initItems() {
        items = new ArrayList<>();
        ShareMenuItem item;
        // With speechMode the ids are [8, 9, 3, 4, 5, 6, 10], seven entries. Without it they are
        // [1, 2, 3, 4, 5, 6, 7, 10], eight entries.
        if (speechMode) {
            item = new ShareMenuItem(8,
                    R.string.share_menu_speech, R.attr.shareSpeech);
            items.add(item);
            item = new ShareMenuItem(9,
                    R.string.share_menu_note, R.attr.inputNotebook);
            items.add(item);
        } else {
            item = new ShareMenuItem(1,
                    R.string.share_menu_launcher, R.attr.shareSite);
            items.add(item);
            item = new ShareMenuItem(2,
                    R.string.share_menu_book, R.attr.inputFavorite);
            items.add(item);
        }
        item = new ShareMenuItem(3,
                R.string.share_menu_wx, R.attr.shareWechat);
        items.add(item);
        item = new ShareMenuItem(4,
                R.string.share_menu_wxp, R.attr.shareWechatComment);
        items.add(item);
        item = new ShareMenuItem(5,
                R.string.share_menu_qq, R.attr.shareQQ);
        items.add(item);
        item = new ShareMenuItem(6,
                R.string.share_menu_sina, R.attr.shareSinaWeibo);
        items.add(item);

        if (!speechMode) {
            // Entry 7 is added only outside speech mode, right after the shared entries 3 to 6.
            item = new ShareMenuItem(7,
                    R.string.share_menu_qr, R.attr.inputQrScan);
            items.add(item);
        }
        // Entry 10 is appended last in both modes, so it always occupies the final position.
        item = new ShareMenuItem(10,
                R.string.more, R.attr.shareMore);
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
        // Returns the id rather than the position, because positions differ between modes: id 10
        // sits at position 6 in speech mode and at position 7 otherwise.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled cell already carries the ViewHolder stored in its tag on this branch, so only
        // new cells are inflated and bound with ButterKnife.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_menu, null);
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
         * Overwritten on every bind, so a reused cell's holder refers to the item it now shows,
         * not the one it first held.
         */
        public ShareMenuItem item;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(ShareMenuItem item) {
            this.item = item;
            appImage.setImageDrawable(ThemeUtil.getInstance().getDrawable(
                    item.iconAttr, context.getTheme()));
            appName.setText(item.titleRes);
        }
    }

    /**
     * An inner class, so each instance is tied to the enclosing adapter; initItems creates them
     * from inside it.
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

}
