/*
 * Shows the notes saved for one article, picked out by a notebook UUID and a URL passed as intent
 * extras, in a vertical list backed by NotesInArticleAdapter. Tapping the title opens the URL in
 * BrowserActivity. Tapping a note opens a comment dialog. A long press opens an action sheet to
 * move the note, delete it or delete all notes. Moving takes two steps: the note is held in
 * pendingMoveNote, NotebookSelectActivity is started with request code 2, and onActivityResult
 * applies the chosen notebook. Either delete closes the screen with RESULT_OK so the caller can
 * refresh.
 */
package com.gartador.lark.ui.notebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.ActionSheetDialog;
import com.gartador.core.widget.CustomToolbar;
import com.garvovel.lark.R;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.data.NoteService;
import com.gartador.lark.model.Note;
import com.gartador.lark.ui.BaseToolbarActivity;
import com.gartador.lark.ui.browser.BrowserActivity;
import com.gartador.lark.ui.setting.ItemClickListener;

public class NotesInArticleActivity extends BaseToolbarActivity {
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @BindView(R.id.tv_title)
    protected TextView mTitleView;

    @BindView(R.id.rv_notes)
    protected RecyclerView mNotesView;

    private NotesInArticleAdapter adapter;

    /**
     * Note picked for moving while NotebookSelectActivity is open, read back when request code 2
     * returns; null until the first move is chosen.
     */
    private Note pendingMoveNote = null;

    /**
     * Packs the three values under the extra keys notebook_uuid, url and title, which initViews
     * reads back; the caller later gets onActivityResult with the given requestCode, and the
     * transition is applied after the activity is started.
     */
    public static void start(Activity activity, String notebookUuid, String url, String title, int requestCode) {
        Intent intent = new Intent(activity, NotesInArticleActivity.class);
        intent.putExtra("notebook_uuid", notebookUuid);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
        PageTransitions.applyTransition(activity, 2);
    }

    /** The name the notes screen calls {@link #start} by. */
    public static void launch(Activity activity, String notebookUuid, String url, String title, int requestCode) {
        start(activity, notebookUuid, url, title, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_in_article);
        // Binding has to come before initViews, because initViews uses the toolbar, title and list
        // fields straight away.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Results other than RESULT_OK, such as backing out of the picker, are ignored here, but
        // the superclass still receives every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 1: notes may have changed, so the list is reloaded from the repository.
                case 1: {
                    adapter.loadNotes();
                    break;
                }
                case 2: { // move note
                    // Ignores a code 2 result when no note was picked; getSelectedNotebookUuid
                    // reads the chosen notebook from the returned intent.
                    if (pendingMoveNote != null) {
                        String notebookUuid = NotebookSelectActivity.getSelectedNotebookUuid(data);
                        adapter.moveNote(pendingMoveNote, notebookUuid);
                    }
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.note_details_title);
        setSupportActionBar(mToolbar);

        // These locals are final so the title click listener below can capture url; an extra that
        // was never put yields null.
        final String notebookUuid = getIntent().getStringExtra("notebook_uuid");
        final String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mTitleView.setText(title);
        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserActivity.startBrowser(NotesInArticleActivity.this, url, BrowserActivity.OPEN_TYPE_URL);
            }
        });

        // The adapter loads its notes in its constructor, so the list already has data when it is
        // attached.
        adapter = new NotesInArticleAdapter(notebookUuid, url);

        mNotesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mNotesView.setAdapter(adapter);

        adapter.setItemClickListener(new ItemClickListener<Note>() {
            @Override
            public void onItemClick(Note item, int position) {
                // The comment is edited in a dialog and saved at once; the list then reloads.
                editComment(item);
            }
        });

        adapter.setItemLongClickListener(new ItemClickListener<Note>() {
            @Override
            public void onItemClick(Note item, int position) {
                // The note and the position captured at long press are handed to the action sheet,
                // which uses the position for a single delete.
                showNoteActionSheet(item, position);
            }
        });
    }

    /**
     * The dialog is prefilled with the note's title and content, and the confirmed comment is
     * written onto this same Note object before NoteService saves it.
     */
    private void editComment(final Note note) {
        new NoteCommentDialog(this).build()
                .setTitle(note.getTitle())
                .setContent(note.getContent())
                .setOnCancelListener(null)
                .setOnConfirmListener(new NoteCommentDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String comment) {
                        note.setComment(comment);
                        new NoteService().edit(note);
                        adapter.loadNotes();
                    }
                })
                .show();
    }

    private void showNoteActionSheet(final Note note, final int position){
        // The sheet items are tagged 1, 2 and 3, and these tags are the values that arrive as
        // which in onClick.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(StringUtils.getString(R.string.btn_move), ActionSheetDialog.SheetItemColor.Blue, 1)
                .addSheetItem(StringUtils.getString(R.string.delete), ActionSheetDialog.SheetItemColor.Red, 2)
                .addSheetItem(StringUtils.getString(R.string.delete_all), ActionSheetDialog.SheetItemColor.Red, 3)
                .setOnSheetItemClickListener(new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1: {
                                // The note is stored before the picker starts, because the chosen
                                // notebook only comes back later in onActivityResult under request
                                // code 2.
                                pendingMoveNote = note;
                                NotebookSelectActivity.start(NotesInArticleActivity.this, 2);
                                break;
                            }
                            case 2: {
                                // After the removal the screen closes with RESULT_OK, so the
                                // caller knows the notes changed and can reload its own view.
                                adapter.removeNote(position);
                                setResult(RESULT_OK);
                                PageTransitions.finishWithTransition(NotesInArticleActivity.this, 1);
                                break;
                            }
                            case 3: {
                                // Follows the same closing path as a single delete, but clears
                                // every note shown for this article.
                                adapter.clearNotes();
                                setResult(RESULT_OK);
                                PageTransitions.finishWithTransition(NotesInArticleActivity.this, 1);
                                break;
                            }
                        }
                    }
                })
                .show();
    }
}
