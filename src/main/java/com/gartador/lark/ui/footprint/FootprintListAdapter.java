/*
 * Binds a list of Footprint records to RecyclerView rows, each showing title, URL, formatted
 * update time and one fixed icon. The list is held by reference and swapped whole through
 * setFootprints, which redraws every row. One optional listener receives row clicks along with the
 * clicked item and its position.
 */
package com.gartador.lark.ui.footprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartador.core.utils.DateUtils;
import com.gartador.core.widget.OnItemClickListener;
import com.garvovel.lark.R;
import com.gartador.lark.model.Footprint;

import java.util.List;

/** The rows of one footprint page (today, yesterday or earlier). */
public class FootprintListAdapter extends RecyclerView.Adapter<FootprintListAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Must be non-null before the RecyclerView asks for a count, since getItemCount calls size()
     * on it directly.
     */
    private List<Footprint> footprints;
    private OnItemClickListener<Footprint> listener;

    public FootprintListAdapter(Context context, List<Footprint> list) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.footprints = list;
    }

    public List<Footprint> getFootprints() {
        // Returns the held list itself, so edits made through it show up only after a notify call
        // on this adapter.
        return this.footprints;
    }

    public void setFootprints(List<Footprint> list) {
        this.footprints = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<Footprint> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return footprints.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.list_item_footprint, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bindFootprint(footprints.get(position));
        // A new click handler is set on every bind; it reads the item again at click time and does
        // nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, footprints.get(position), position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        protected ImageView mIcon;
        @BindView(R.id.tv_title)
        protected TextView mTitle;
        @BindView(R.id.tv_url)
        protected TextView mUrl;
        @BindView(R.id.tv_date)
        protected TextView mUpdateTime;

        public ViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields from the row view; they stay non-private so
            // ButterKnife can assign them.
            ButterKnife.bind(this, view);
        }

        private void bindFootprint(Footprint f){
            mTitle.setText(f.getTitle());
            mUrl.setText(f.getUrl());
            mUpdateTime.setText(DateUtils.formatDate(f.getUpdateTime()));
            mIcon.setImageResource(R.drawable.footprint);
        }
    }
}
