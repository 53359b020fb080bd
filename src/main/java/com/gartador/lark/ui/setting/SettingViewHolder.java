/*
 * One row of the setting lists (SettingAdapter, AdblockAdapter): the title from the row's string
 * resource, and by the row's kind (SiteRecord value) nothing more (0), an arrow (1), an on/off
 * switch (2) or the current choice beside an arrow (3). A tap on a switch row flips its state
 * before the listener hears of the tap.
 */
package com.gartador.lark.ui.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;

public class SettingViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView valueView;
    private final CompoundButton stateView;
    private final ImageView arrowView;

    public SettingViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        valueView = itemView.findViewById(R.id.tv_value);
        stateView = itemView.findViewById(R.id.s_state);
        arrowView = itemView.findViewById(R.id.img_arrow_right);
    }

    public void bind(final SiteRecord item, final int position, final ItemClickListener<SiteRecord> listener) {
        final int kind = item.getValue();
        titleView.setText(item.getType());
        valueView.setVisibility(kind == 3 ? View.VISIBLE : View.GONE);
        valueView.setText(item.getUrl());
        stateView.setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
        stateView.setChecked(item.isEnabled());
        arrowView.setVisibility(kind == 1 || kind == 3 ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kind == 2) {
                    item.setEnabled(!item.isEnabled());
                    stateView.setChecked(item.isEnabled());
                }
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
    }
}
