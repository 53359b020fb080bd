/*
 * Lists the notes stored for one notebook and page URL in a RecyclerView, and lets the screen
 * delete, clear or move them. The constructor queries NoteService at once. Every mutating method
 * updates the store and the in-memory list together before notifying the RecyclerView. Click and
 * long-click handlers look up the note by the holder's current adapter position, so they stay
 * correct after removals shift rows. Callers supply the two callbacks through the setters.
 */
package com.gartador.lark.ui.notebook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.lark.data.NoteService;
import com.gartador.lark.model.Note;
import com.gartador.lark.ui.setting.ItemClickListener;

import java.util.List;

public class NotesInArticleAdapter extends RecyclerView.Adapter<NotesInArticleAdapter.ViewHolder> {
    private String notebookUuid;
    private String url;
    /**
     * Holds whatever list listByNotebookAndUrl returned. It is never null after construction, and
     * getItemCount and every mutator rely on that.
     */
    private List<Note> notes;
    private NoteService noteService;
    private ItemClickListener<Note> itemClickListener;
    private ItemClickListener<Note> itemLongClickListener;

    public NotesInArticleAdapter(String notebookUuid, String url) {
        this.notebookUuid = notebookUuid;
        this.url = url;
        noteService = new NoteService();
        // Loading in the constructor means the list is filled before the adapter is attached.
        loadNotes();
    }

    public void setItemClickListener(ItemClickListener<Note> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemClickListener<Note> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void loadNotes() {
        // Calls detachAll on the service before re-querying, then replaces the whole list and
        // redraws every row.
        noteService.detachAll();
        notes = noteService.listByNotebookAndUrl(notebookUuid, url);
        notifyDataSetChanged();
    }

    public void clearNotes() {
        // Deletes every listed note from the store, then empties the local list so getItemCount
        // drops to 0.
        noteService.removeAll(notes);
        notes.clear();
        notifyDataSetChanged();
    }

    /**
     * Removing by index shifts later rows up. For notes [A, B, C], removeNote(1) deletes B, leaves
     * [A, C] and animates only that row away. An out-of-range index throws before the store is
     * touched.
     */
    public void removeNote(int position) {
        Note note = notes.remove(position);
        noteService.delete(note);
        notifyItemRemoved(position);
    }

    /**
     * Saves the note under the target notebook, then drops it from this list, since the list shows
     * a single notebook. List.remove matches by equals, so only a note found in the list
     * disappears from view.
     */
    public void moveNote(Note note, String targetNotebookUuid) {
        note.setNotebookUuid(targetNotebookUuid);
        noteService.edit(note);
        notes.remove(note);
        notifyDataSetChanged();
    }

    @Override
    public NotesInArticleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.recycler_view_item_note_in_article, parent, false);
        return new NotesInArticleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotesInArticleAdapter.ViewHolder holder, final int position) {
        holder.bind(notes.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time rather than the captured bind position, because
                // removeNote shifts rows without rebinding them. A NO_POSITION result is ignored.
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(notes.get(pos), pos);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemLongClickListener.onItemClick(notes.get(pos), pos);
                }
                // Returns true only when a long-click callback exists, so without one the long
                // press is not consumed.
                return itemLongClickListener != null;
            }
        });
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_card_view)
        protected CardView mCardView;
        @BindView(R.id.tv_content)
        protected TextView mContent;
        @BindView(R.id.tv_comment)
        protected TextView mComment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Card styling is applied once per holder when it is created, not on each bind.
            // setRadius and setCardElevation take pixel values.
            mCardView.setRadius(8);
            mCardView.setCardElevation(8);
            mCardView.setContentPadding(5, 5, 5, 5);
        }

        private void bind(Note note) {
            // Shows literal backslash-n sequences in the stored content as line breaks. The
            // content must not be null here.
            mContent.setText(note.getContent().replace("\\n", "\n"));
            mComment.setText(note.getComment());
        }
    }
}
