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

import java.util.Date;
import java.util.List;

public class NotebookRepository extends BaseService<Notebook>{

    private String username = UserSession.getCurrentUsername();
    private NotebookDao notebookDao = getDaoSession().getNotebookDao();

    public NotebookRepository(){
        super(Notebook.class);
    }

    public void delete(Notebook notebook){
        NoteService noteService = new NoteService();
        List<Note> noteList = noteService.listByNotebook(notebook.getUuid());
        noteService.insertOrReplaceInTx(noteList);

        notebookDao.f(notebook);
    }

    public void markDeleted(Notebook notebook){
        FavoriteContentService favoriteContentService = new FavoriteContentService();
        List<FavoriteContent> favoriteContents = favoriteContentService.listByFavoriteUuid(notebook.getUuid());
        favoriteContentService.insertOrReplaceInTx(favoriteContents);

        String username = notebook.getUsername();
        if(StringUtils.isEmpty(username)){
            notebookDao.f(notebook);
        }else {
            notebook.setUpdateTime(new Date());
            notebook.setSyncStatus(2);
            notebookDao.G(notebook);

            NotebookSync.getInstance().pushNotebook(notebook);
        }
    }

    public boolean existsWithTitle(String uuid, String title) {
        return(notebookDao.D().
                t(NotebookDao.Properties.Username.a(username),
                        NotebookDao.Properties.Title.a(title),
                        NotebookDao.Properties.Uuid.f(uuid)).
                s() != null);
    }

    public Notebook findByUuid(String uuid) {
        return notebookDao.D()
                .t(NotebookDao.Properties.Username.a(username),
                        NotebookDao.Properties.Uuid.a(uuid))
                .s();
    }

    public List<Notebook> listDeleted() {
        return notebookDao.D()
                .t(NotebookDao.Properties.Username.a(username),
                        NotebookDao.Properties.SyncStatus.f(2))
                .p(NotebookDao.Properties.Title)
                .n();
    }

    public List<Notebook> listUnsynced() {
        return notebookDao.D()
                .t(NotebookDao.Properties.Username.a(username),
                        NotebookDao.Properties.SyncStatus.f(0))
                .n();
    }

    public long insert(Notebook notebook) throws BusinessLogicException {
        notebook.setUuid(StringUtils.newUuid());
        notebook.setUpdateTime(new Date());
        String username = UserSession.getCurrentUsername();
        notebook.setUsername(username);

        if(existsWithTitle(notebook.getUuid(), notebook.getTitle())){
            throw new BusinessLogicException(ResourceHelper.getInstance().getString(R.string.favorite_exist_title_error));
        }

        long result;
        if(StringUtils.isEmpty(username)) {
            result = notebookDao.t(notebook);
        } else {
            notebook.setSyncStatus(1);
            result = notebookDao.t(notebook);
            NotebookSync.getInstance().pushNotebook(notebook);
        }

        return result;
    }

    public void rename(Notebook notebook) throws BusinessLogicException {
        notebook.setUsername(username);
        notebook.setUpdateTime(new Date());

        if(existsWithTitle(notebook.getUuid(), notebook.getTitle())){
            throw new BusinessLogicException(ResourceHelper.getInstance().getString(R.string.favorite_exist_title_error));
        }

        if(StringUtils.isEmpty(username)) {
            notebookDao.G(notebook);
        } else {
            notebook.setSyncStatus(3);
            notebookDao.G(notebook);
            NotebookSync.getInstance().pushNotebook(notebook);
        }
    }
}
