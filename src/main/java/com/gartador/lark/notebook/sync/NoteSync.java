/*
 * Syncs notes between the local NoteService store and the remote NoteServiceClient. pullNotes
 * blocks on the fetch and does a full load when fewer than 6 active notes exist locally. Otherwise
 * it loads only the changes since the stored sync time, then merges by uuid and update time.
 * pushNote and pushAllNotes send asynchronously; after the server reports success they delete
 * DELETE rows locally and mark the others OK. For newly added notes they also upload the icon
 * through AppLauncherSync.uploadIcon.
 */
package com.gartador.lark.notebook.sync;

import com.gartador.core.network.NetworkMonitor;
import com.gartador.core.utils.DateUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.data.NoteService;
import com.gartador.lark.httpservice.NoteServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.model.Note;
import com.gartador.lark.model.SyncStatus;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class NoteSync extends BaseSync {

    private static NoteSync instance = null;

    private NoteSync() {}

    public static NoteSync getInstance() {
        if (instance == null) {
            instance = new NoteSync();
        }
        return instance;
    }

    /**
     * Blocks the calling thread on execute(); only IOException is caught and printed.
     */
    public void pullNotes(){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;

        NoteServiceClient client = new NoteServiceClient();
        NoteService noteService = new NoteService();
        Date syncDate = getLastSyncTime();
        try {
            List<Note> notes;
            // Fetches at most 6 rows, only to test the threshold below.
            List<Note> localNotes = noteService.listActivePage(0, 6);
            // few local notes: load everything instead of only the changes since the last sync
            if(localNotes.size() < 6) {
                notes = client.loadSince(DateUtils.getMinDate()).execute();
            } else {
                notes = client.loadSince(syncDate).execute();
            }

            // A null or empty response leaves the sync time unchanged.
            if(notes != null && notes.size() > 0){
                Note localNote;
                for (Note note: notes) {
                    localNote = noteService.findByUuid(note.getUuid());
                    if(localNote == null){
                        // A remote note with no local match is inserted only in OK status.
                        if(note.getSyncStatus() == SyncStatus.OK){
                            noteService.insert(note);
                        }
                    }else {
                        // A remote DELETE removes the local note even if it has unsent local
                        // edits.
                        if(note.getSyncStatus() == SyncStatus.DELETE){
                            noteService.delete(localNote);
                        }else {
                            // Last writer wins by update time; equal times keep the local note.
                            if(localNote.getUpdateTime().before(note.getUpdateTime())){
                                localNote.updateData(note);
                                noteService.update(localNote);
                            }
                        }
                    }
                }

                // Stamped with the device's current time, because BaseSync stores new Date().
                updateLastSyncTime();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing changes locally until the server confirms; a failure leaves the note in its pending
     * status.
     */
    public void pushNote(final Note note){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;

        NoteServiceClient client = new NoteServiceClient();
        client.update(note).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                if(result == null || !result.isSuccess()) return;
                NoteService noteService = new NoteService();

                if(note == null) return;
                if(note.getSyncStatus() == SyncStatus.DELETE){
                    noteService.delete(note);
                }else {
                    if(note.getSyncStatus() == SyncStatus.ADD){
                        // The icon URL's last path segment is read from the app file directory and
                        // uploaded as an app image.
                        AppLauncherSync.getInstance().uploadIcon(note.getIconUrl());
                    }
                    note.setSyncStatus(SyncStatus.OK);
                    noteService.update(note);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Sends every non-OK note in one request and, on success, settles that same captured list by
     * status.
     */
    public void pushAllNotes(){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;

        final NoteService noteService = new NoteService();
        final List<Note> notes = noteService.listUnsynced();
        if(notes.size() == 0) return;

        NoteServiceClient client = new NoteServiceClient();
        client.updateAll(notes).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                if(result == null || !result.isSuccess()) return;

                for (Note note : notes) {
                    if(note.getSyncStatus() == SyncStatus.DELETE){
                        noteService.delete(note);
                    } else {
                        if(note.getSyncStatus() == SyncStatus.ADD){
                            AppLauncherSync.getInstance().uploadIcon(note.getIconUrl());
                        }
                        note.setSyncStatus(SyncStatus.OK);
                        noteService.update(note);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
