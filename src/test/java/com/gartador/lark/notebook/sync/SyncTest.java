/*
 * Imitates two devices of one account on a single local database. Rows made on the first device
 * are pushed, the tables are wiped, and UserSession.pullAllUserData must rebuild them from the
 * server without duplicates. A note deleted here and accepted by the server must then vanish from
 * the other device's copy when NoteSync pulls. wipeLocalTables empties the four synced tables,
 * both before the first writes and to start the second device.
 */
package com.gartador.lark.notebook.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.AppLauncherService;
import com.gartador.lark.data.FavoriteService;
import com.gartador.lark.data.NoteService;
import com.gartador.lark.data.NotebookRepository;
import com.gartador.lark.httpservice.BackendRule;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.model.Favorite;
import com.gartador.lark.model.Note;
import com.gartador.lark.model.Notebook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pushedRowsArePulledOnAFreshDatabaseAndADeleteFollows() throws Exception {
        // The username is kept so the launcher can be found by owner and URL after the pull.
        String username = backend.signUp("13900000001", "secret").getUsername();
        // Wiping first means the counts after the pull cover only the rows made below.
        wipeLocalTables();

        // one device: a notebook with two notes, a favorite and a launcher; each add pushes itself
        Notebook notebook = new Notebook("Reading", null);
        new NotebookRepository().insert(notebook);
        Note first = new Note(notebook.getUuid(), "One", "https://pages.example/1", null, "first text", "");
        Note second = new Note(notebook.getUuid(), "Two", "https://pages.example/2", null, "second text", "");
        new NoteService().add(first);
        new NoteService().add(second);
        Favorite favorite = new Favorite("Later", null);
        new FavoriteService().add(favorite);
        AppLauncher launcher = new AppLauncher("Pages", "https://pages.example/", null, 1);
        new AppLauncherService().addLauncher(launcher);
        // All four tables must be free of unsynced rows before the wipe, or rows not yet pushed
        // would be lost and missing from the pull.
        BackendRule.await(() -> new NotebookRepository().listUnsynced().isEmpty()
                && new NoteService().listUnsynced().isEmpty()
                && new FavoriteService().listUnsynced().isEmpty()
                && new AppLauncherService().listUnsynced().isEmpty());

        // a fresh database on another device of the same account, filled by the pull after login
        wipeLocalTables();
        // The checks follow with no wait, so the pull must have filled the tables by the time it
        // returns.
        UserSession.pullAllUserData();

        NotebookRepository notebooks = new NotebookRepository();
        assertEquals(1, notebooks.listActive().size()); // the active notebooks, no duplicate
        assertEquals("Reading", notebooks.findByUuid(notebook.getUuid()).getTitle());
        NoteService notes = new NoteService();
        // Both notes come back under the notebook's uuid, so their parent link survives the round
        // trip through the server.
        assertEquals(2, notes.listByNotebook(notebook.getUuid()).size());
        assertEquals("Later", new FavoriteService().findByUuid(favorite.getUuid()).getTitle());
        assertNotNull(new AppLauncherService().findByUsernameAndUrl(username, "https://pages.example/"));

        // this device deletes a note; once the server has it, the other device's copy goes on its next pull
        notes.removeAll(Collections.singletonList(notes.findByUuid(first.getUuid())));
        // The local row goes once the server accepts the delete, which the wait sees as null.
        BackendRule.await(() -> new NoteService().findByUuid(first.getUuid()) == null);
        Note otherCopy = new Note(notebook.getUuid(), "One", "https://pages.example/1", null, "first text", "");
        // A row with the deleted note's uuid plays the other device's copy; pullNotes must remove
        // it because the server holds the delete, while the second note stays.
        otherCopy.setUuid(first.getUuid());
        otherCopy.setSyncStatus(0);
        new NoteService().insert(otherCopy);
        NoteSync.getInstance().pullNotes();

        assertNull(new NoteService().findByUuid(first.getUuid()));
        assertNotNull(new NoteService().findByUuid(second.getUuid()));
    }

    private static void wipeLocalTables() {
        new NotebookRepository().deleteAll();
        new NoteService().deleteAll();
        new FavoriteService().deleteAll();
        new AppLauncherService().deleteAll();
    }
}
