/*
 * Exercises the notebook screens: the notes list shown in a navigation host, the notes of one
 * page, and the picker that files selected text. Private fragment methods and fields are reached
 * by reflection, prompts and dialogs are answered through their views, and data is set up and
 * checked through the notebook repository and note service. Dialog fragments and navigation only
 * settle after the main looper is idled, so the helpers idle it before looking for fragments. The
 * tests cover notebook add, rename and delete with duplicate titles refused, grouping notes by
 * page, moving a row's notes, deleting rows and notes, and saving a selection with a comment.
 */
package com.gartador.lark.ui.notebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.focuswidgets.treeview.TreeViewAdapter;
import com.gartador.lark.data.NoteService;
import com.gartador.lark.data.NotebookRepository;
import com.gartador.lark.model.Note;
import com.gartador.lark.model.Notebook;
import com.gartador.lark.ui.SingleFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tree.TreeNode;

/** The notebook screens, started as the search tab starts them. */
@RunWith(RobolectricTestRunner.class)
public class NotebookScreensTest {

    private static NoteArticleFragment openNotes() {
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The launch intent is recorded on the caller and then used to build the notes activity.
        SingleFragmentActivity.launch(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        SingleFragmentActivity notes = Robolectric.buildActivity(SingleFragmentActivity.class, started).setup().get();
        // Idling lets the navigation host create its start destination before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) notes.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The fragment the host shows is the notes list; the cast assumes that start destination.
        return (NoteArticleFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Object call(Object target, String name, Class<?> type, Object arg) throws Exception {
        // getDeclaredMethod looks only at the runtime class itself, so the method must be declared
        // there with exactly this one parameter type.
        Method method = target.getClass().getDeclaredMethod(name, type);
        method.setAccessible(true);
        return method.invoke(target, arg);
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField likewise looks only at the runtime class, so fields inherited from a
        // superclass are not found.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        // Idling first lets pending fragment transactions commit, so a dialog just requested is
        // already in the fragment list.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Not finding one fails the test with the dialog type's name.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Types text into the prompt the fragment shows and presses OK. */
    private static void answerPrompt(NoteArticleFragment fragment, String text) {
        DialogFragment prompt = shownDialog(fragment.getActivity(), com.gartador.core.widget.dialog.PromptDialog.class);
        ((EditText) prompt.getView().findViewById(R.id.et_value)).setText(text);
        // Idled after OK so the work the prompt triggers has run before the test checks results.
        prompt.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing text (an action sheet item). */
    private static boolean click(View view, String text) {
        // contentEquals compares characters, so a spanned label matches a plain string; the search
        // is depth first and stops at the first match that reports a click.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> notebookTitles() {
        List<String> titles = new ArrayList<>();
        for (Notebook notebook : new NotebookRepository().getAll()) {
            titles.add(notebook.getTitle());
        }
        return titles;
    }

    private static Notebook notebook(String title) throws Exception {
        Notebook notebook = new Notebook(title, null);
        new NotebookRepository().insert(notebook);
        return notebook;
    }

    private static void note(Notebook notebook, String url, String text) {
        // The note's title is built from its url; notes are filed by notebook uuid and url.
        new NoteService().add(new Note(notebook.getUuid(), "Page " + url, url, null, text, ""));
    }

    @Test
    public void notebookIsAddedRenamedWithoutDuplicateAndDeleted() throws Exception {
        NoteArticleFragment fragment = openNotes();
        TreeViewAdapter<?> tree = (TreeViewAdapter<?>) field(fragment, "notebookTreeAdapter");
        // An empty tree shows just the top node.
        assertEquals(1, tree.getItemCount()); // the top node

        // Each call creates a notebook under the top node key and opens a prompt for its title.
        call(fragment, "createNotebook", String.class, "TOP");
        answerPrompt(fragment, "Reading");
        call(fragment, "createNotebook", String.class, "TOP");
        answerPrompt(fragment, "Work");
        assertEquals(3, tree.getItemCount());
        // Titles are expected in alphabetical order: here Reading then Work, later Jobs then
        // Reading.
        assertEquals(Arrays.asList("Reading", "Work"), notebookTitles());

        // Index 1 of that order is Work.
        Notebook work = new NotebookRepository().getAll().get(1);
        call(fragment, "renameNotebook", TreeNode.class, new TreeNode<>(work.getUuid(), "Work", "TOP"));
        // Renaming to a title another notebook already uses leaves both titles unchanged.
        answerPrompt(fragment, "Reading"); // taken: refused
        assertEquals(Arrays.asList("Reading", "Work"), notebookTitles());
        call(fragment, "renameNotebook", TreeNode.class, new TreeNode<>(work.getUuid(), "Work", "TOP"));
        answerPrompt(fragment, "Jobs");
        assertEquals(Arrays.asList("Jobs", "Reading"), notebookTitles());

        // Deleting asks for confirmation; only the OK button removes the notebook and its tree
        // row.
        call(fragment, "confirmDeleteNotebook", TreeNode.class, new TreeNode<>(work.getUuid(), "Jobs", "TOP"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_OK).performClick();
        assertEquals(Arrays.asList("Reading"), notebookTitles());
        assertEquals(2, tree.getItemCount());
    }

    @Test
    public void pagesAreGroupedAndMovingARowMovesExactlyItsNotes() throws Exception {
        Notebook reading = notebook("Reading");
        Notebook work = notebook("Work");
        note(reading, "https://pages.example/1", "one");
        note(reading, "https://pages.example/1", "two");
        note(reading, "https://pages.example/2", "three");
        NoteArticleFragment fragment = openNotes();
        NoteArticleAdapter adapter = (NoteArticleAdapter) field(fragment, "adapter");
        adapter.loadNotes(reading.getUuid());
        // Notes are grouped by url: two on the first page and one on the second give two rows.
        assertEquals(2, adapter.getItemCount()); // two pages, three notes
        // Searching by content keeps only the page whose note matches, so one row remains;
        // reloading restores both.
        adapter.search("three");
        assertEquals("https://pages.example/2", adapter.getNote(0).getUrl());
        assertEquals(1, adapter.getItemCount());
        adapter.loadNotes(reading.getUuid());

        String movedUrl = adapter.getNote(1).getUrl(); // the second row, not the first
        // Row order is not fixed by the test, so the number of notes to move follows from which
        // page row 1 shows: two notes for the first page, one for the second.
        int moved = movedUrl.endsWith("/1") ? 2 : 1;
        // Opens the move dialog for row 1; clicking Work in its tree moves that row's notes.
        call(fragment, "showMoveNoteDialog", int.class, 1);
        NotebookSelectDialog dialog = shownDialog(fragment.getActivity(), NotebookSelectDialog.class);
        RecyclerView list = dialog.getView().findViewById(R.id.rv_notebook_tree);
        ((TreeViewAdapter<String>) list.getAdapter()).onItemClick(null, new TreeNode<>(work.getUuid(), "Work", null));

        NoteService notes = new NoteService();
        assertEquals(moved, notes.listByNotebook(work.getUuid()).size());
        // Every moved note carries the row's url, so no note of the other page came along.
        assertEquals(moved, notes.listByNotebookAndUrl(work.getUuid(), movedUrl).size());
        assertEquals(3 - moved, notes.listByNotebook(reading.getUuid()).size());
        // The moved row leaves the adapter, so only the other page's row is left.
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void aRowTappedAfterARowAboveIsDeletedOpensItsOwnPage() throws Exception {
        Notebook reading = notebook("Reading");
        note(reading, "https://pages.example/1", "one");
        note(reading, "https://pages.example/2", "two");
        note(reading, "https://pages.example/3", "three");
        NoteArticleFragment fragment = openNotes();
        NoteArticleAdapter adapter = (NoteArticleAdapter) field(fragment, "adapter");
        adapter.loadNotes(reading.getUuid());
        RecyclerView list = (RecyclerView) field(fragment, "articleList");
        list.measure(0, 0);
        // Laying out creates view holders so row views can be fetched by position.
        list.layout(0, 0, 480, 800);
        // The third row's view is taken before the first row is deleted, so after the delete that
        // view sits one position higher.
        View last = list.findViewHolderForAdapterPosition(2).itemView;
        String url = adapter.getNote(2).getUrl();

        adapter.deleteNote(0);
        // The click must still open the page that view showed, the url read before the delete.
        last.performClick();
        assertEquals(url, shadowOf(fragment.getActivity()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void pageNotesScreenDeletesOneNote() throws Exception {
        Notebook reading = notebook("Reading");
        note(reading, "https://pages.example/1", "one");
        note(reading, "https://pages.example/1", "two");
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens one page's notes, passing notebook, url, title and a count of 2.
        NotesInArticleActivity.launch(caller, reading.getUuid(), "https://pages.example/1", "Page", 2);
        NotesInArticleActivity screen = Robolectric.buildActivity(NotesInArticleActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.mNotesView;
        // Both notes on that page are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        String deleted = ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
        // The long press shows a dialog, from which the item labelled with the delete string is
        // clicked.
        assertTrue(row.performLongClick()); // consumed: no click follows when the finger lifts
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.delete));

        assertEquals(1, list.getAdapter().getItemCount());
        List<Note> left = new NoteService().listByNotebook(reading.getUuid());
        assertEquals(1, left.size());
        // Which note was deleted is read from its row text, so the remaining note must be the
        // other one.
        assertEquals(deleted.equals("one") ? "two" : "one", left.get(0).getContent());
        // The screen sets RESULT_OK after the delete.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void selectedTextIsSavedUnderThePickedNotebook() throws Exception {
        notebook("Reading");
        Notebook work = notebook("Work");
        Note selected = new Note();
        selected.setTitle("Page");
        selected.setUrl("https://pages.example/3");
        selected.setContent("selected words");
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The picker is started with the note to save and lists the notebooks in a tree.
        NotebookSelectActivity.start(caller, selected, null);
        NotebookSelectActivity picker = Robolectric.buildActivity(NotebookSelectActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_notebooks);
        // Two notebooks give two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        ((TreeViewAdapter<String>) list.getAdapter()).onItemClick(null, new TreeNode<>(work.getUuid(), "Work", null));

        // Picking a notebook opens a comment dialog; OK saves the note under that notebook with
        // the typed comment.
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.txt_comment)).setText("worth keeping");
        comment.findViewById(R.id.btn_OK).performClick();

        List<Note> saved = new NoteService().listByNotebookAndUrl(work.getUuid(), "https://pages.example/3");
        assertEquals(1, saved.size());
        assertEquals("selected words", saved.get(0).getContent());
        assertEquals("worth keeping", saved.get(0).getComment());
        // The picker closes itself after saving.
        assertTrue(picker.isFinishing());
    }
}
