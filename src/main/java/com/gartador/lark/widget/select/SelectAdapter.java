/*
 * Adapts a list of SelectItem into RecyclerView rows that show each item's text and report taps to
 * an ItemSelectListener. The holder is built around one inflated row layout and sets the text on
 * bind. onBindViewHolder wires the row click to the listener with the item and position from that
 * bind.
 */
package com.gartador.lark.widget.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;

import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectViewHolder> {

    /**
     * Held by reference, so each bind reads the caller's list as it is at that moment.
     */
    private List<SelectItem> items;
    private ItemSelectListener listener;

    public SelectAdapter(List<SelectItem> selectItems) {
        this.items = selectItems;
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, final int position) {
        final SelectItem item = items.get(position);
        holder.bind(item);
        // A click handler is attached only if the listener was set before this bind, so set it
        // before attaching the adapter, as SelectActivity does.
        if (null != listener) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, not the holder's current
                    // adapter position.
                    listener.onItemSelected(item, position);
                }
            });
        }
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.recycler_view_select_item, parent, false);
        return new SelectViewHolder(view);
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface ItemSelectListener {
        void onItemSelected(SelectItem item, int position);
    }

    public static class SelectViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private SelectItem item;
        private TextView textView;

        public SelectViewHolder(View v) {
            super(v);
            rootView = v;
            textView = (TextView) v.findViewById(R.id.tv_select_item);
        }

        public View getRootView() {
            return rootView;
        }

        public void bind(SelectItem selectItem) {
            item = selectItem;
            textView.setText(item.getText());
        }
    }
}
