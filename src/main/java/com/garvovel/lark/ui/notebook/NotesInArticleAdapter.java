/*
 * Holds the notes for one notebook and URL pair, read from NoteRepository, and draws each one as a
 * card showing its content and comment. Each change (reload, move, delete, delete all) updates the
 * repository and the in-memory list, then calls notifyDataSetChanged. Taps and long presses go to
 * listeners set by the host screen, along with the current note and its position.
 */
package com.garvovel.lark.ui.notebook;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.garvovel.lark.data.NoteRepository;
import com.garvovel.lark.model.Note;
import com.garvovel.lark.ui.setting.ItemClickListener;

import java.util.List;

public class NotesInArticleAdapter extends RecyclerView.Adapter {

    private NoteRepository noteRepository;

    private String notebookUuid;
    private String url;
    /**
     * Cached rows, replaced as a whole by loadNotes and edited in place by move and the deletes.
     */
    private List<Note> notes;

    private ItemClickListener<Note> itemClickListener;
    private ItemClickListener<Note> itemLongClickListener;

    public NotesInArticleAdapter(String notebookUuid, String url) {
        this.notebookUuid = notebookUuid;
        this.url = url;

        noteRepository = new NoteRepository();

        // Loaded in the constructor so that getItemCount and binding never see a null list.
        loadNotes();
    }

    public void loadNotes() {
        noteRepository.refresh();
        // Assigns a new list object rather than editing the old one, so only the latest query
        // result is shown.
        notes = noteRepository.findNotes(notebookUuid, url);
        notifyDataSetChanged();
    }
    /**
     * Saves the new notebook, then drops the note from this list, since the adapter shows only
     * notes of its own notebook; remove needs the same object or an equal Note to find it.
     */
    public void moveNote(Note note, String notebookUuid) {
        note.setNotebookUuid(notebookUuid);
        noteRepository.update(note);
        notes.remove(note);
        notifyDataSetChanged();
    }
    public void deleteNote(Note note) {
        notes.remove(note);
        noteRepository.delete(note);
        notifyDataSetChanged();
    }
    public void deleteAllNotes(){
        // The repository deletes the rows while notes still holds them, and the list is cleared
        // only afterwards; in the other order there would be nothing left to delete.
        noteRepository.deleteAll(notes);
        notes.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The ID comes from the note itself, but RecyclerView uses item IDs only when stable IDs
        // are turned on, and this adapter does not turn them on.
        return notes.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public void setItemClickListener(ItemClickListener<Note> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemClickListener<Note> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public NotesInArticleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
    public NotesInArticleAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_item_note_in_article, parent, false);
        return new NotesInArticleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((NotesInArticleAdapter.ViewHolder) holder, position);
    }
    public void bindViewHolder(final NotesInArticleAdapter.ViewHolder holder, final int position) {
        holder.bindNote(notes.get(position));

        // click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than taken from the bind
                // call, because rows shift after a move or delete; NO_POSITION means the row is
                // being removed, and then the click is dropped.
                int pos = holder.getAdapterPosition();
                if( itemClickListener != null && pos != RecyclerView.NO_POSITION ) itemClickListener.onItemClick(notes.get(pos), pos);
            }
        });

        // long click
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if( itemLongClickListener != null && pos != RecyclerView.NO_POSITION ) itemLongClickListener.onItemClick(notes.get(pos), pos);
                // The long press is consumed when a listener handled it, so no click follows on
                // release.
                return itemLongClickListener != null;
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_card_view)
        protected CardView mCardView;

        @BindView(R.id.tv_content)
        protected TextView mContent;

        @BindView(R.id.tv_comment)
        protected TextView mComment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Card style is set in code for every holder: radius 8, elevation 8 and padding 5 on
            // each side.
            mCardView.setRadius(8f);
            mCardView.setCardElevation(8);
            mCardView.setContentPadding(5, 5, 5, 5);
        }

        private void bindNote(Note note) {
            // Stored content may hold a backslash followed by n as two literal characters; these
            // become real line breaks, so a note saved as a\nb shows as two lines.
            mContent.setText(note.getContent().replace("\\n", "\n"));
            mComment.setText(note.getComment());
        }
    }
}
