package com.gartador.lark.data;

import android.database.Cursor;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.dao.NoteDao;
import com.gartador.lark.notebook.sync.NoteSync;
import com.gartador.lark.model.Note;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoteService extends BaseService<Note> {
    private NoteDao noteDao;
    private String username;

    public NoteService() {
        super(Note.class);
        username = UserSession.getCurrentUsername();
        noteDao = getDaoSession().getNoteDao();
    }

    public void saveAll(List<Note> noteList) {
        for (Note note : noteList) {
            if (StringUtils.isEmpty(note.getUsername())) {
                noteDao.f(note);
            } else {
                note.setUpdateTime(new Date());
                note.setSyncStatus(2);
                noteDao.G(note);
            }
        }
        NoteSync.getInstance().pushAllNotes();
    }

    public Note findByUuid(String uuid) {
        return (Note) noteDao.D().t(NoteDao.Properties.Username.a(username), NoteDao.Properties.Uuid.a(uuid)).s();
    }

    public List<Note> listPendingPage(int pageIndex, int pageSize) {
        return noteDao.D().t(NoteDao.Properties.Username.a(username), NoteDao.Properties.SyncStatus.f(2))
                .r(NoteDao.Properties.UpdateTime).o(pageIndex).m(pageSize).n();
    }

    public List<Note> listByNotebook(String notebookUuid) {
        return noteDao.D().t(NoteDao.Properties.NotebookUuid.a(notebookUuid), NoteDao.Properties.Username.a(username),
                NoteDao.Properties.SyncStatus.f(2)).r(NoteDao.Properties.UpdateTime).n();
    }

    public List<Note> listNotebookSummaries(String notebookUuid, int pageIndex, int pageSize) {
        // 按笔记本、标题、网址、图标分组，取每组最近的更新时间
        String sqlFormat = " select %s,%s,%s,%s,max(%s) as updateTime, count(%s) as noteCount "
                + " from %s "
                + " where %s and %s and %s "
                + " group by %s,%s,%s,%s "
                + " order by max(%s) desc "
                + " limit %d offset %d ";

        String sql = String.format(sqlFormat,
                NoteDao.Properties.NotebookUuid.e,
                NoteDao.Properties.Title.e,
                NoteDao.Properties.Url.e,
                NoteDao.Properties.IconUrl.e,
                NoteDao.Properties.UpdateTime.e,
                NoteDao.Properties.Uuid.e,
                "NOTE",
                NoteDao.Properties.NotebookUuid.e + " = ? ",
                NoteDao.Properties.Username.e + " = ? ",
                NoteDao.Properties.SyncStatus.e + " != ? ",
                NoteDao.Properties.NotebookUuid.e,
                NoteDao.Properties.Title.e,
                NoteDao.Properties.Url.e,
                NoteDao.Properties.IconUrl.e,
                NoteDao.Properties.UpdateTime.e,
                pageSize,
                pageIndex
        );

        String[] sqlArgs = {notebookUuid, username, "2"};

        Cursor cursor = getDaoSession().b().h(sql, sqlArgs);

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
        return noteList;
    }

    public List<Note> listByNotebookAndUrl(String notebookUuid, String url) {
        return noteDao.D().t(NoteDao.Properties.NotebookUuid.a(notebookUuid), NoteDao.Properties.Url.a(url), NoteDao.Properties.Username.a(username),
                NoteDao.Properties.SyncStatus.f(2)).p(NoteDao.Properties.UpdateTime).n();
    }


    public List<Note> listUnsynced() {
        QueryBuilder<Note> queryBuilder = noteDao.D().t(NoteDao.Properties.Username.a(username),
                NoteDao.Properties.SyncStatus.f(0));
        return queryBuilder.n();
    }

    public long add(Note note) {
        String username = UserSession.getCurrentUsername();
        long newId;
        note.setUuid(StringUtils.generateUuid());
        note.setUsername(username);
        note.setUpdateTime(new Date());
        if (StringUtils.isEmpty(username)) {
            newId = noteDao.t(note);
        } else {
            note.setSyncStatus(1);
            newId = noteDao.t(note);
            NoteSync.getInstance().pushNote(note);
        }

        return newId;
    }

    public List<Note> searchNotesPage(String key, int pageIndex, int pageSize) {
        // 在标题、内容、评论中模糊查找，结果按笔记本等字段分组
        String sqlFormat = " select %s,%s,%s,%s,max(%s) as updateTime, count(%s) as noteCount "
                + " from %s "
                + " where %s and %s and ( %s or %s or %s ) "
                + " group by %s,%s,%s,%s "
                + " order by max(%s) desc "
                + " limit %d offset %d ";

        String sql = String.format(sqlFormat,
                NoteDao.Properties.NotebookUuid.e,
                NoteDao.Properties.Title.e,
                NoteDao.Properties.Url.e,
                NoteDao.Properties.IconUrl.e,
                NoteDao.Properties.UpdateTime.e,
                NoteDao.Properties.Uuid.e,
                "NOTE",
                NoteDao.Properties.Username.e + " = ?1 ",
                NoteDao.Properties.SyncStatus.e + " != ?2 ",
                NoteDao.Properties.Title.e + " like ?3 ",
                NoteDao.Properties.Content.e + " like ?3 ",
                NoteDao.Properties.Comment.e + " like ?3 ",
                NoteDao.Properties.NotebookUuid.e,
                NoteDao.Properties.Title.e,
                NoteDao.Properties.Url.e,
                NoteDao.Properties.IconUrl.e,
                NoteDao.Properties.UpdateTime.e,
                pageSize,
                pageIndex
        );

        String keyParse = "%" + key + "%";
        String[] sqlArgs = {username, "2", keyParse};

        Cursor cursor = getDaoSession().b().h(sql, sqlArgs);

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
        return noteList;
    }

    public void edit(Note note) {
        String username = note.getUsername();
        note.setUpdateTime(new Date());

        if (StringUtils.isEmpty(username)) {
            noteDao.G(note);
        } else {
            note.setSyncStatus(3);
            noteDao.G(note);
            NoteSync.getInstance().pushNote(note);
        }
    }

    public void editAll(List<Note> noteList) {
        for (Note note : noteList) {
            String username = note.getUsername();
            note.setUpdateTime(new Date());

            if (StringUtils.isEmpty(username)) {
                noteDao.G(note);
            } else {
                note.setSyncStatus(3);
                noteDao.G(note);
            }
        }
        NoteSync.getInstance().pushAllNotes();
    }

}
