/*
 * Pages notes from NoteService 30 at a time into a list shown by a swipe-menu RecyclerView. It
 * lists either one notebook or, when no notebook is set, the results of a search key, where a null
 * key becomes an empty string. reload resets the offset and fetches the first page, and loadMore
 * appends the next. moveNote and deleteNote drop a row and apply the change to every note sharing
 * that row's notebook and url. Rows show title, url, date and icon, and a click reports the row's
 * position at click time.
 */
package com.gartador.lark.ui.notebook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.utils.DateUtils;
import com.gartador.core.utils.ImageLoader;
import com.gartador.core.widget.BaseSwipeMenuAdapter;
import com.gartador.core.widget.OnItemClickListener;
import com.gartador.lark.data.NoteService;
import com.gartador.lark.model.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 展示一个单独笔记页面的适配器
 */
public class NoteArticleAdapter extends BaseSwipeMenuAdapter<Note, NoteArticleAdapter.ViewHolder> {

    private String notebookUuid;
    /** The search of the notes screen; used while no notebook is picked ("" or null: all notes). */
    private String searchKey;
    private NoteService noteService = new NoteService();
    private List<Note> notes;
    private OnItemClickListener<Note> listener;

    /**
     * Start index of the next page: it grows by 30 for each non-empty page and drops by one for
     * each row that leaves the stored set.
     */
    private int offset = 0;

    /**
     * This constructor fetches the first page at once.
     */
    public NoteArticleAdapter(String notebookUuid) {
        this.notebookUuid = notebookUuid;
        reload();
    }

    /** Empty until {@link #loadNotes} or {@link #search} fills it. */
    public NoteArticleAdapter() {
        notes = new ArrayList<>();
    }

    /** The pages of one notebook, or of all notebooks for null. */
    public void loadNotes(String notebookUuid) {
        this.notebookUuid = notebookUuid;
        this.searchKey = null;
        reload();
    }

    /** The pages whose title, note text or comment holds key, in every notebook (null: all). */
    public void search(String key) {
        this.notebookUuid = null;
        this.searchKey = key;
        reload();
    }

    private List<Note> loadPage() {
        // A set notebook takes precedence over the search key; loadNotes and search each clear the
        // other, so only one of them applies.
        if (notebookUuid != null) {
            return noteService.listNotebookSummaries(notebookUuid, offset, 30);
        }
        return noteService.searchNotesPage(searchKey == null ? "" : searchKey, offset, 30);
    }

    public Note getNote(int position) {
        return notes.get(position);
    }

    public void loadMore() {
        List<Note> items = loadPage();
        // The offset advances only when rows came back, so after an empty page the next call asks
        // from the same place.
        if (items.size() > 0) {
            offset += 30;
            notes.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void moveNote(int position, String targetNotebookUuid) {
        // Every note with the source row's notebook and url is reassigned, not only the row that
        // was listed.
        Note source = notes.remove(position);
        List<Note> items = noteService.listByNotebookAndUrl(source.getNotebookUuid(), source.getUrl());
        for (Note note : items) {
            note.setNotebookUuid(targetNotebookUuid);
        }
        noteService.editAll(items);
        // The offset drops only when the notes leave the notebook being listed. In search mode
        // notebookUuid is null, so the offset is kept.
        if (notebookUuid != null && !notebookUuid.equals(targetNotebookUuid)) {
            offset--;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(notes.get(position));
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so rows shifted by later removals report
                    // the right note; clicks with NO_POSITION are ignored.
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Note item = notes.get(current);
                    listener.onItemClick(v, item, current);
                }
            });
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_favorate_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

	/**
	 * 从数据库中重新加载笔记
	 */
    public void reload() {
        // Calls detachAll, then rereads from offset 0. A first page of, say, 12 rows still moves
        // the offset to 30.
        noteService.detachAll();
        offset = 0;
        notes = loadPage();
        if (notes.size() > 0) {
            offset += 30;
        }
        notifyDataSetChanged();
	}

    public void deleteNote(int position) {
        Note source = notes.remove(position);
        // Removes every note sharing the row's notebook and url. The offset drops by one in either
        // mode, and only that row's removal is animated.
        List<Note> items = noteService.listByNotebookAndUrl(source.getNotebookUuid(), source.getUrl());
        noteService.removeAll(items);
        offset--;
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener<Note> listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        protected ImageView mIcon;
        @BindView(R.id.tv_title)
        protected TextView mContent;
        @BindView(R.id.tv_url)
        protected TextView mUrl;
        @BindView(R.id.tv_date)
        protected TextView mUpdateTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(Note note) {
            mContent.setText(note.getTitle());
            mUrl.setText(note.getUrl());
            mUpdateTime.setText(DateUtils.formatDate(note.getUpdateTime()));
            // The bookmark drawable is passed to the loader together with the note's icon url.
            ImageLoader.withAppContext()
                    .loadImage(mIcon, note.getIconUrl(), R.drawable.bookmark);
        }
    }
}
