/*
 * Stores and queries the current user's notebooks through the NotebookDao, and pushes each change
 * to the server when a username is set. Queries filter by the username read when the repository is
 * built. A notebook that has a username is soft-deleted by marking its sync status DELETE, while
 * one without a username is removed outright. Inserts and renames reject a title already used by
 * another of the user's notebooks before writing anything. They then mark the row ADD or EDIT and
 * hand it to NotebookSync.pushNotebook.
 */
package com.gartador.lark.data;

import com.garvovel.lark.R;
import com.gartador.core.exception.BusinessLogicException;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.dao.NotebookDao;
import com.gartador.lark.notebook.sync.NotebookSync;
import com.gartador.lark.model.FavoriteContent;
import com.gartador.lark.model.Note;
import com.gartador.lark.model.Notebook;
import com.gartador.lark.model.SyncStatus;

import java.util.Date;
import java.util.List;

public class NotebookRepository extends BaseService<Notebook>{

    /**
     * Read once at construction, so every query of this instance filters by the user who was
     * current then, not at call time.
     */
    private String username = UserSession.getCurrentUsername();
    private NotebookDao notebookDao = getDaoSession().getNotebookDao();

    public NotebookRepository(){
        super(Notebook.class);
    }

    /**
     * Hard delete: the notebook's notes go first in one transaction, then the notebook row itself;
     * no sync status is set and nothing is pushed.
     */
    public void delete(Notebook notebook){
        NoteService noteService = new NoteService();
        List<Note> noteList = noteService.listByNotebook(notebook.getUuid());
        noteService.deleteInTx(noteList);

        notebookDao.delete(notebook);
    }

    public void markDeleted(Notebook notebook){
        FavoriteContentService favoriteContentService = new FavoriteContentService();
        // Favorite entries that point at this notebook's uuid are removed locally before the
        // notebook is touched.
        List<FavoriteContent> favoriteContents = favoriteContentService.listByFavoriteUuid(notebook.getUuid());
        favoriteContentService.deleteInTx(favoriteContents);

        String username = notebook.getUsername();
        // A notebook without a username is never pushed, so its row is deleted; otherwise it stays
        // as a DELETE row, which listActive hides and listUnsynced returns.
        if(StringUtils.isEmpty(username)){
            notebookDao.delete(notebook);
        }else {
            notebook.setUpdateTime(new Date());
            notebook.setSyncStatus(SyncStatus.DELETE);
            notebookDao.update(notebook);

            NotebookSync.getInstance().pushNotebook(notebook);
        }
    }

    /**
     * The given uuid is excluded, so renaming a notebook to its own current title is not a clash;
     * soft-deleted rows are not filtered out, so a title still held by a DELETE row counts as
     * taken.
     */
    public boolean existsWithTitle(String uuid, String title) {
        return(notebookDao.queryBuilder().
                where(NotebookDao.Properties.Username.eq(username),
                        NotebookDao.Properties.Title.eq(title),
                        NotebookDao.Properties.Uuid.notEq(uuid)).
                unique() != null);
    }

    public Notebook findByUuid(String uuid) {
        return notebookDao.queryBuilder()
                .where(NotebookDao.Properties.Username.eq(username),
                        NotebookDao.Properties.Uuid.eq(uuid))
                .unique();
    }

    /** The notebooks the notebook screens list: {@link #listActive()}. */
    public List<Notebook> getAll() {
        return listActive();
    }

    /** The live notebooks, by title (all but the soft-deleted ones). */
    public List<Notebook> listActive() {
        return notebookDao.queryBuilder()
                .where(NotebookDao.Properties.Username.eq(username),
                        NotebookDao.Properties.SyncStatus.notEq(SyncStatus.DELETE))
                .orderAsc(NotebookDao.Properties.Title)
                .list();
    }

    /**
     * Returns every row whose status is not OK, which includes ADD, EDIT and DELETE rows.
     */
    public List<Notebook> listUnsynced() {
        return notebookDao.queryBuilder()
                .where(NotebookDao.Properties.Username.eq(username),
                        NotebookDao.Properties.SyncStatus.notEq(SyncStatus.OK))
                .list();
    }

    public long insert(Notebook notebook) throws BusinessLogicException {
        // A fresh uuid is assigned before the duplicate check, so that check excludes no existing
        // row and compares the title against all of the user's notebooks.
        notebook.setUuid(StringUtils.generateUuid());
        notebook.setUpdateTime(new Date());
        // Unlike the field, this username is read from the session at call time and stamped on the
        // notebook.
        String username = UserSession.getCurrentUsername();
        notebook.setUsername(username);

        if(existsWithTitle(notebook.getUuid(), notebook.getTitle())){
            throw new BusinessLogicException(ResourceHelper.getInstance().getString(R.string.favorite_exist_title_error));
        }

        long result;
        // With no user, the row is stored with no sync status and never pushed; with one, it is
        // marked ADD, inserted, then pushed. The result is the DAO's row id.
        if(StringUtils.isEmpty(username)) {
            result = notebookDao.insert(notebook);
        } else {
            notebook.setSyncStatus(SyncStatus.ADD);
            result = notebookDao.insert(notebook);
            NotebookSync.getInstance().pushNotebook(notebook);
        }

        return result;
    }

    public void rename(Notebook notebook) throws BusinessLogicException {
        // Overwrites the notebook's username with the one captured at construction before the
        // title check runs.
        notebook.setUsername(username);
        notebook.setUpdateTime(new Date());

        if(existsWithTitle(notebook.getUuid(), notebook.getTitle())){
            throw new BusinessLogicException(ResourceHelper.getInstance().getString(R.string.favorite_exist_title_error));
        }

        // Same split as insert, except that a synced notebook is marked EDIT.
        if(StringUtils.isEmpty(username)) {
            notebookDao.update(notebook);
        } else {
            notebook.setSyncStatus(SyncStatus.EDIT);
            notebookDao.update(notebook);
            NotebookSync.getInstance().pushNotebook(notebook);
        }
    }
}
