/*
 * Walks each local table through its sync life cycle for a signed-in user. An add or edit sets the
 * row's status to ADD or EDIT, and the push to the backend later turns it into OK; a launcher,
 * saved page or folder marked deleted waits in DELETE, hidden from listings, until the server
 * takes it and the row is removed. A deleted notebook and its notes leave at once. Footprints are
 * pushed explicitly and purged by age, and a notebook title in use is refused. Rows are always
 * re-read through a fresh service, and awaitSynced or BackendRule.await poll those reads while the
 * main looper runs the push answers.
 */
package com.gartador.lark.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gartador.core.exception.BusinessLogicException;
import com.gartador.core.utils.DateUtils;
import com.gartador.lark.httpservice.BackendRule;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.model.BaseEntity;
import com.gartador.lark.model.Favorite;
import com.gartador.lark.model.FavoriteContent;
import com.gartador.lark.model.Footprint;
import com.gartador.lark.model.Note;
import com.gartador.lark.model.Notebook;
import com.gartador.lark.model.SyncStatus;
import com.gartador.lark.notebook.sync.FootprintSync;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Each job of the local database for a signed-in user: a row is added (ADD), listed, edited (EDIT),
 * deleted (DELETE, hidden from the lists) and removed once the stub server has taken the change.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void launcherWithoutSequenceIsAddedEditedDeletedThenRemoved() throws Exception {
        backend.signUp("13700000001", "secret");
        AppLauncher launcher = new AppLauncher(); // as the edit screen makes it: no sequence
        launcher.setName("Pages");
        launcher.setAppUrl("https://pages.example/");
        new AppLauncherService().addLauncher(launcher);
        // The uuid is read only after addLauncher, which fills it in on the passed object; later
        // reads go through findByUuid, so they see the database and not this object.
        final String uuid = launcher.getUuid();
        Callable<AppLauncher> row = () -> new AppLauncherService().findByUuid(uuid);
        // Right after the add the status is still ADD, since the main looper, where the push's
        // answer is handled, runs only inside await.
        assertEquals(SyncStatus.ADD, row.call().getSyncStatus());
        // The new launcher must be the first root launcher listed.
        assertEquals(uuid, new AppLauncherService().listRootLaunchers().get(0).getUuid());
        awaitSynced(row);

        // The row is re-read so the edit starts from the stored copy, which is now OK.
        AppLauncher edited = row.call();
        edited.setName("Pages 2");
        new AppLauncherService().editLauncher(edited);
        assertEquals(SyncStatus.EDIT, row.call().getSyncStatus());
        awaitSynced(row);

        new AppLauncherService().markDeleted(row.call()); // the launcher screen's delete
        assertEquals(SyncStatus.DELETE, row.call().getSyncStatus());
        // A DELETE row is still in the table but no longer listed.
        assertTrue(new AppLauncherService().listRootLaunchers().isEmpty());
        // Once the server takes the delete, the row is removed and findByUuid gives null.
        BackendRule.await(() -> row.call() == null);
    }

    @Test
    public void notebookWithNotesIsAddedEditedDeletedThenRemoved() throws Exception {
        backend.signUp("13700000002", "secret");
        Notebook notebook = new Notebook("Reading", null);
        new NotebookRepository().insert(notebook);
        final String uuid = notebook.getUuid();
        Note first = new Note(uuid, "Page", "https://pages.example/1", null, "first", "");
        Note second = new Note(uuid, "Page", "https://pages.example/1", null, "second", "");
        new NoteService().add(first);
        new NoteService().add(second);
        Callable<Notebook> book = () -> new NotebookRepository().findByUuid(uuid);
        Callable<Note> note = () -> new NoteService().findByUuid(first.getUuid());
        assertEquals(SyncStatus.ADD, book.call().getSyncStatus());
        assertEquals(SyncStatus.ADD, note.call().getSyncStatus());
        assertEquals(uuid, new NotebookRepository().getAll().get(0).getUuid());
        // Both notes share one URL, so the summaries for 2 notes hold 1 entry; offset 0 and count
        // 10 cover it.
        assertEquals(1, new NoteService().listNotebookSummaries(uuid, 0, 10).size()); // one per article
        awaitSynced(book);
        awaitSynced(note);

        Notebook renamed = book.call();
        renamed.setTitle("Read later");
        new NotebookRepository().rename(renamed);
        Note edited = note.call();
        edited.setComment("noted");
        new NoteService().edit(edited);
        assertEquals(SyncStatus.EDIT, book.call().getSyncStatus());
        assertEquals(SyncStatus.EDIT, note.call().getSyncStatus());
        awaitSynced(book);
        awaitSynced(note);

        new NotebookRepository().delete(book.call()); // as the notebook screen deletes it
        // A deleted notebook leaves the table at once, with no DELETE stage to await, and its
        // notes, the second one included, go with it.
        assertNull(book.call());
        assertTrue(new NotebookRepository().getAll().isEmpty());
        assertTrue(new NoteService().listByNotebook(uuid).isEmpty()); // its notes go with it
        assertNull(new NoteService().findByUuid(second.getUuid()));
    }

    @Test
    public void favoriteWithContentsIsAddedEditedDeletedThenRemoved() throws Exception {
        backend.signUp("13700000003", "secret");
        Favorite favorite = new Favorite("Later", null);
        new FavoriteService().add(favorite);
        FavoriteContent kept = content(favorite, "One");
        FavoriteContent dropped = content(favorite, "Two");
        Callable<Favorite> folder = () -> new FavoriteService().findByUuid(favorite.getUuid());
        Callable<FavoriteContent> page = () -> new FavoriteContentService().findByUuid(kept.getUuid());
        assertEquals(SyncStatus.ADD, folder.call().getSyncStatus());
        assertEquals(SyncStatus.ADD, page.call().getSyncStatus());
        // Two pages were added through content, so the folder lists 2.
        assertEquals(2, new FavoriteContentService().listByFavoriteUuid(favorite.getUuid()).size());
        // Waiting until neither table has unsynced rows covers the folder and both pages at once,
        // where awaitSynced watches one row.
        BackendRule.await(() -> new FavoriteService().listUnsynced().isEmpty()
                && new FavoriteContentService().listUnsynced().isEmpty());

        Favorite edited = folder.call();
        edited.setTitle("Read later");
        new FavoriteService().edit(edited);
        FavoriteContent commented = page.call();
        commented.setComment("good");
        new FavoriteContentService().editContent(commented);
        assertEquals(SyncStatus.EDIT, folder.call().getSyncStatus());
        assertEquals(SyncStatus.EDIT, page.call().getSyncStatus());
        awaitSynced(folder);
        awaitSynced(page);

        // The page is re-read so the mark applies to the stored copy.
        new FavoriteContentService().markDeleted(new FavoriteContentService().findByUuid(dropped.getUuid()));
        assertEquals(SyncStatus.DELETE, new FavoriteContentService().findByUuid(dropped.getUuid()).getSyncStatus());
        // The DELETE page drops out of the folder's list: 2 pages less 1 leaves 1.
        assertEquals(1, new FavoriteContentService().listByFavoriteUuid(favorite.getUuid()).size());
        BackendRule.await(() -> new FavoriteContentService().findByUuid(dropped.getUuid()) == null);

        // Marking the folder removes its pages from the table at once, while the folder itself
        // waits in DELETE until the server has it.
        new FavoriteService().markDeleted(folder.call());
        assertNull(page.call()); // the folder's pages go at once
        assertEquals(SyncStatus.DELETE, folder.call().getSyncStatus());
        assertTrue(new FavoriteService().listActive().isEmpty());
        BackendRule.await(() -> folder.call() == null);
    }

    @Test
    public void footprintsAreKeptUploadedAndPurged() throws Exception {
        backend.signUp("13700000004", "secret");
        new FootprintService().insert(new Footprint("Page", "https://pages.example/"));
        Footprint old = new Footprint("Old page", "https://pages.example/old");
        // Eight days back puts this footprint before yesterday and past the one-week purge line,
        // while the other one stays today's.
        old.setUpdateTime(DateUtils.addDays(new Date(), -8));
        new FootprintService().insert(old);
        // The list methods take an offset and a count; 0 and 10 read the first page.
        assertEquals(SyncStatus.ADD, new FootprintService().listToday(0, 10).get(0).getSyncStatus());
        assertEquals(1, new FootprintService().listBeforeYesterday(0, 10).size());

        // pushAllFootprints sends the pending footprints, and the wait lets the answers mark them
        // OK.
        FootprintSync.getInstance().pushAllFootprints();
        BackendRule.await(() -> new FootprintService().listUnsynced().isEmpty());
        assertEquals(SyncStatus.OK, new FootprintService().listToday(0, 10).get(0).getSyncStatus());

        new FootprintService().deleteOlderThanWeek(); // as the main screen does at start
        // Only the eight-day-old footprint is older than a week, so 1 remains today and none
        // before yesterday.
        assertTrue(new FootprintService().listBeforeYesterday(0, 10).isEmpty());
        assertEquals(1, new FootprintService().listToday(0, 10).size());
        new FootprintService().deleteToday();
        assertTrue(new FootprintService().listToday(0, 10).isEmpty());
    }

    @Test
    public void aNotebookTitleInUseIsRefused() {
        new NotebookRepository().insert(new Notebook("Reading", null));
        Notebook other = new Notebook("Other", null);
        new NotebookRepository().insert(other);
        // A duplicate title is refused by BusinessLogicException both on insert and on renaming to
        // a title in use, and neither attempt adds a row, so 2 notebooks remain.
        try {
            new NotebookRepository().insert(new Notebook("Reading", null));
            fail("a second notebook took a title in use");
        } catch (BusinessLogicException expected) {
        }
        other.setTitle("Reading");
        try {
            new NotebookRepository().rename(other);
            fail("a notebook was renamed to a title in use");
        } catch (BusinessLogicException expected) {
        }
        assertEquals(2, new NotebookRepository().getAll().size());
    }

    /**
     * Adds a saved page to the folder with a URL built from its title and returns the object,
     * whose uuid addContent has filled in for later reads.
     */
    private static FavoriteContent content(Favorite favorite, String title) {
        FavoriteContent content = new FavoriteContent();
        content.setFavoriteUuid(favorite.getUuid());
        content.setTitle(title);
        content.setUrl("https://pages.example/" + title);
        new FavoriteContentService().addContent(content);
        return content;
    }

    /**
     * Polls the row until its status is OK; if the row turns null meanwhile, the lambda throws a
     * NullPointerException, which await passes on at once instead of waiting.
     */
    private static void awaitSynced(Callable<? extends BaseEntity> row) throws Exception {
        BackendRule.await(() -> row.call().getSyncStatus() == SyncStatus.OK);
    }
}
