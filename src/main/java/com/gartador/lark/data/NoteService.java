/*
 * Manages notes attached to notebooks: single and batch writes, user-scoped queries, and two raw
 * SQL queries. Those raw queries group notes by notebook, title, url and icon into one summary row
 * per page. Writes follow the shared rule: an empty username means a direct local write, otherwise
 * ADD, EDIT or DELETE is stored and pushed through NoteSync. The batch methods write each row
 * first and then request one pushAllNotes at the end. The query username is captured at
 * construction, while add reads the session again.
 */
package com.gartador.lark.data;

import android.database.Cursor;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.dao.NoteDao;
import com.gartador.lark.notebook.sync.NoteSync;
import com.gartador.lark.model.Note;
import com.gartador.lark.model.SyncStatus;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoteService extends BaseService<Note> {
    private NoteDao noteDao;
    /**
     * Captured once, in the constructor, and used by every scoped query and both raw SQL queries.
     */
    private String username;

    public NoteService() {
        super(Note.class);
        username = UserSession.getCurrentUsername();
        noteDao = getDaoSession().getNoteDao();
    }

    /** Deletes the notes: for good when signed out, else marked DELETE and pushed. */
    public void removeAll(List<Note> noteList) {
        for (Note note : noteList) {
            // Each note's own username decides its path. Notes deleted outright are gone before
            // pushAllNotes runs, so only the DELETE-marked ones remain for the sync.
            if (StringUtils.isEmpty(note.getUsername())) {
                noteDao.delete(note);
            } else {
                note.setUpdateTime(new Date());
                note.setSyncStatus(SyncStatus.DELETE);
                noteDao.update(note);
            }
        }
        // A single push for the whole batch. It runs even when the list was empty or every note
        // was local.
        NoteSync.getInstance().pushAllNotes();
    }

    public Note findByUuid(String uuid) {
        // unique() throws when the user has two rows with the same uuid.
        return noteDao.queryBuilder().where(NoteDao.Properties.Username.eq(username), NoteDao.Properties.Uuid.eq(uuid)).unique();
    }

    /** A page of the user's live notes (not marked DELETE), newest first. */
    public List<Note> listActivePage(int pageIndex, int pageSize) {
        // pageIndex is a row offset passed straight to offset.
        return noteDao.queryBuilder().where(NoteDao.Properties.Username.eq(username), NoteDao.Properties.SyncStatus.notEq(SyncStatus.DELETE))
                .orderDesc(NoteDao.Properties.UpdateTime).offset(pageIndex).limit(pageSize).list();
    }

    public List<Note> listByNotebook(String notebookUuid) {
        return noteDao.queryBuilder().where(NoteDao.Properties.NotebookUuid.eq(notebookUuid), NoteDao.Properties.Username.eq(username),
                NoteDao.Properties.SyncStatus.notEq(SyncStatus.DELETE)).orderDesc(NoteDao.Properties.UpdateTime).list();
    }

    /**
     * The notebook's live notes are grouped by page, with one row per distinct title, url and
     * icon, newest group first. Each returned Note is partial: only these four fields and the
     * group's latest update time are set, and uuid, content and username stay empty.
     */
    public List<Note> listNotebookSummaries(String notebookUuid, int pageIndex, int pageSize) {
        // 按笔记本、标题、网址、图标分组，取每组最近的更新时间
        String sqlFormat = " select %s,%s,%s,%s,max(%s) as updateTime, count(%s) as noteCount "
                + " from %s "
                + " where %s and %s and %s "
                + " group by %s,%s,%s,%s "
                + " order by max(%s) desc "
                + " limit %d offset %d ";

        String sql = String.format(sqlFormat,
                NoteDao.Properties.NotebookUuid.columnName,
                NoteDao.Properties.Title.columnName,
                NoteDao.Properties.Url.columnName,
                NoteDao.Properties.IconUrl.columnName,
                NoteDao.Properties.UpdateTime.columnName,
                NoteDao.Properties.Uuid.columnName,
                "NOTE",
                NoteDao.Properties.NotebookUuid.columnName + " = ? ",
                NoteDao.Properties.Username.columnName + " = ? ",
                NoteDao.Properties.SyncStatus.columnName + " != ? ",
                NoteDao.Properties.NotebookUuid.columnName,
                NoteDao.Properties.Title.columnName,
                NoteDao.Properties.Url.columnName,
                NoteDao.Properties.IconUrl.columnName,
                NoteDao.Properties.UpdateTime.columnName,
                pageSize,
                pageIndex
        );

        // rawQuery takes only strings, so the DELETE status is bound as its String.valueOf text.
        String[] sqlArgs = {notebookUuid, username, String.valueOf(SyncStatus.DELETE)};

        Cursor cursor = getDaoSession().getDatabase().rawQuery(sql, sqlArgs);

        List<Note> noteList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Note note = new Note();
            note.setNotebookUuid(cursor.getString(0));
            note.setTitle(cursor.getString(1));
            note.setUrl(cursor.getString(2));
            note.setIconUrl(cursor.getString(3));
            // Column 4 is max(updateTime), read as a long and turned into a Date. greenDAO stores
            // Date columns as epoch milliseconds by default.
            note.setUpdateTime(new Date(cursor.getLong(4)));
            noteList.add(note);
        }
        cursor.close();
        return noteList;
    }

    public List<Note> listByNotebookAndUrl(String notebookUuid, String url) {
        // Oldest first, unlike the other note lists.
        return noteDao.queryBuilder().where(NoteDao.Properties.NotebookUuid.eq(notebookUuid), NoteDao.Properties.Url.eq(url), NoteDao.Properties.Username.eq(username),
                NoteDao.Properties.SyncStatus.notEq(SyncStatus.DELETE)).orderAsc(NoteDao.Properties.UpdateTime).list();
    }


    public List<Note> listUnsynced() {
        QueryBuilder<Note> queryBuilder = noteDao.queryBuilder().where(NoteDao.Properties.Username.eq(username),
                NoteDao.Properties.SyncStatus.notEq(SyncStatus.OK));
        return queryBuilder.list();
    }

    public long add(Note note) {
        // Reads the session again instead of the field, so a new note gets the user signed in now.
        String username = UserSession.getCurrentUsername();
        long newId;
        note.setUuid(StringUtils.generateUuid());
        note.setUsername(username);
        note.setUpdateTime(new Date());
        if (StringUtils.isEmpty(username)) {
            newId = noteDao.insert(note);
        } else {
            note.setSyncStatus(SyncStatus.ADD);
            newId = noteDao.insert(note);
            NoteSync.getInstance().pushNote(note);
        }

        return newId;
    }

    /**
     * The user's live notes whose title, content or comment contains key are grouped and paged the
     * same way as listNotebookSummaries, across all notebooks.
     */
    public List<Note> searchNotesPage(String key, int pageIndex, int pageSize) {
        // 在标题、内容、评论中模糊查找，结果按笔记本等字段分组
        String sqlFormat = " select %s,%s,%s,%s,max(%s) as updateTime, count(%s) as noteCount "
                + " from %s "
                + " where %s and %s and ( %s or %s or %s ) "
                + " group by %s,%s,%s,%s "
                + " order by max(%s) desc "
                + " limit %d offset %d ";

        String sql = String.format(sqlFormat,
                NoteDao.Properties.NotebookUuid.columnName,
                NoteDao.Properties.Title.columnName,
                NoteDao.Properties.Url.columnName,
                NoteDao.Properties.IconUrl.columnName,
                NoteDao.Properties.UpdateTime.columnName,
                NoteDao.Properties.Uuid.columnName,
                "NOTE",
                NoteDao.Properties.Username.columnName + " = ?1 ",
                NoteDao.Properties.SyncStatus.columnName + " != ?2 ",
                NoteDao.Properties.Title.columnName + " like ?3 ",
                NoteDao.Properties.Content.columnName + " like ?3 ",
                NoteDao.Properties.Comment.columnName + " like ?3 ",
                NoteDao.Properties.NotebookUuid.columnName,
                NoteDao.Properties.Title.columnName,
                NoteDao.Properties.Url.columnName,
                NoteDao.Properties.IconUrl.columnName,
                NoteDao.Properties.UpdateTime.columnName,
                pageSize,
                pageIndex
        );

        // A key of "cat" becomes "%cat%". Any % or _ in the key act as wildcards.
        String keyParse = "%" + key + "%";
        String[] sqlArgs = {username, String.valueOf(SyncStatus.DELETE), keyParse};

        Cursor cursor = getDaoSession().getDatabase().rawQuery(sql, sqlArgs);

        List<Note> noteList = new ArrayList<>();
        while (cursor.moveToNext()) {
            Note note = new Note();
            note.setNotebookUuid(cursor.getString(0));
            note.setTitle(cursor.getString(1));
            note.setUrl(cursor.getString(2));
            note.setIconUrl(cursor.getString(3));
            note.setUpdateTime(new Date(cursor.getLong(4)));
            noteList.add(note);
        }
        cursor.close();
        return noteList;
    }

    public void edit(Note note) {
        // The note's stored username decides whether the edit is pushed.
        String username = note.getUsername();
        note.setUpdateTime(new Date());

        if (StringUtils.isEmpty(username)) {
            noteDao.update(note);
        } else {
            note.setSyncStatus(SyncStatus.EDIT);
            noteDao.update(note);
            NoteSync.getInstance().pushNote(note);
        }
    }

    public void editAll(List<Note> noteList) {
        // Each note gets its own update time and status. One pushAllNotes follows the loop instead
        // of a push per note.
        for (Note note : noteList) {
            String username = note.getUsername();
            note.setUpdateTime(new Date());

            if (StringUtils.isEmpty(username)) {
                noteDao.update(note);
            } else {
                note.setSyncStatus(SyncStatus.EDIT);
                noteDao.update(note);
            }
        }
        NoteSync.getInstance().pushAllNotes();
    }

}
