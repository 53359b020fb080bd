/*
 * Lists every notebook from NotebookRepository as one tree node, keyed by its uuid and labelled
 * with its title. A tap goes to onNotebookPicked, which picks its mode by the "content" extra:
 * without it the uuid is returned at once, with it a NoteCommentDialog collects a comment and
 * saveNote builds the note from the start intent's extras. Both modes set RESULT_OK with the uuid
 * under KEY_NOTEBOOK_UUID before finishing.
 */
package com.gartador.lark.ui.notebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvovel.lark.R;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.focuswidgets.treeview.TreeViewAdapter;
import com.gartador.focuswidgets.treeview.TreeViewHolder;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.common.ResourceUrls;
import com.gartador.lark.data.NoteService;
import com.gartador.lark.data.NotebookRepository;
import com.gartador.lark.databinding.ActivityNotebookSelectBinding;
import com.gartador.lark.model.Note;
import com.gartador.lark.model.Notebook;
import com.gartador.lark.ui.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import tree.TreeNode;
import tree.TreeNodeListener;

/**
 * Picks a notebook. Started with a request code it returns the picked notebook's uuid
 * ({@link #getSelectedNotebookUuid}); started with a note (text selected on a page) it asks for a
 * comment and saves the note into the picked notebook.
 */
public class NotebookSelectActivity extends BaseToolbarActivity {
    /**
     * Extra of the result intent, read back through getSelectedNotebookUuid.
     */
    private static final String KEY_NOTEBOOK_UUID = "notebook_uuid";

    private ActivityNotebookSelectBinding binding;

    /**
     * The caller's onActivityResult gets the picked uuid under this requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NotebookSelectActivity.class), requestCode);
        PageTransitions.applyTransition(activity, 2);
    }

    /** Saves note (title, url and selected text of a page) with icon as its page icon. */
    public static void start(Activity activity, Note note, Bitmap icon) {
        // The extras written here are the ones saveNote reads back; the page icon travels as a
        // parcelled Bitmap in the intent.
        Intent intent = new Intent(activity, NotebookSelectActivity.class);
        intent.putExtra("title", note.getTitle());
        intent.putExtra("url", note.getUrl());
        intent.putExtra("content", note.getContent());
        intent.putExtra("icon", icon);
        activity.startActivity(intent);
        PageTransitions.applyTransition(activity, 2);
    }

    /**
     * Returns null both when no result intent came back and when it lacks the uuid extra.
     */
    public static String getSelectedNotebookUuid(Intent data) {
        return data == null ? null : data.getStringExtra(KEY_NOTEBOOK_UUID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notebook_select);
        CustomToolbar toolbar = binding.actionBar.findViewById(R.id.tb_toolbar);
        toolbar.setBackVisible(true);
        toolbar.setTitle(R.string.notebook_select_title);
        setSupportActionBar(toolbar);

        // Each notebook becomes a root node, in the order the repository returns them.
        List<TreeNode<String>> roots = new ArrayList<>();
        for (Notebook notebook : new NotebookRepository().getAll()) {
            roots.add(new TreeNode<>(notebook.getUuid(), notebook.getTitle(), null));
        }
        TreeViewAdapter<String> adapter = new TreeViewAdapter<>(roots);
        adapter.setIconVisible(false);
        adapter.setListener(new TreeNodeListener<String>() {
            @Override
            public void onItemClick(TreeViewHolder<String> holder, TreeNode<String> node) {
                onNotebookPicked(node);
            }

            // Toggles and long clicks are ignored; only a plain tap picks a notebook.
            @Override
            public void onToggle(TreeViewHolder<String> holder, TreeNode<String> node) {
            }

            @Override
            public void onLongClick(TreeViewHolder<String> holder, TreeNode<String> node) {
            }
        });
        binding.notebooksRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.notebooksRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.notebooksRecycler.setAdapter(adapter);
    }

    private void onNotebookPicked(final TreeNode<String> node) {
        final Intent intent = getIntent();
        // The note start always puts a "content" extra, so its presence alone tells the two modes
        // apart.
        if (!intent.hasExtra("content")) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_NOTEBOOK_UUID, node.getId()));
            finishActivity();
            return;
        }
        // Only a confirm saves; nothing here finishes the screen when the dialog is cancelled.
        new NoteCommentDialog(this).build()
                .setTitle(node.getTitle())
                .setContent(intent.getStringExtra("content"))
                .setOnCancelListener(null)
                .setOnConfirmListener(new NoteCommentDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String comment) {
                        saveNote(node.getId(), comment);
                    }
                })
                .show();
    }

    private void saveNote(String notebookUuid, String comment) {
        // The note is rebuilt from the intent extras rather than passed as an object, with the
        // picked notebook's uuid and the confirmed comment added.
        Intent intent = getIntent();
        Note note = new Note();
        note.setNotebookUuid(notebookUuid);
        note.setTitle(intent.getStringExtra("title"));
        note.setUrl(intent.getStringExtra("url"));
        note.setContent(intent.getStringExtra("content"));
        note.setComment(comment);
        Bitmap icon = intent.getParcelableExtra("icon");
        // Without an icon extra the note is saved with no icon url.
        if (icon != null) {
            // Stored like the launcher icons, which the note sync uploads.
            String iconName = StringUtils.generateUuid() + ".png";
            FileUtils.saveBitmapAsPng(icon, FileUtils.getAppFilePath(iconName));
            note.setIconUrl(ResourceUrls.appImageUrl(iconName));
        }
        // The note is added before the toast and the result, and the screen finishes only after
        // the add call returns.
        new NoteService().add(note);
        ToastUtils.showToast(R.string.note_saved);
        setResult(RESULT_OK, new Intent().putExtra(KEY_NOTEBOOK_UUID, notebookUuid));
        finishActivity();
    }
}
