/*
 * Reads downloaded-file records from the local database, by uuid or in pages with the newest
 * creation time first, with no user scoping or sync status.
 */
package com.gartador.lark.data;

import com.gartador.lark.dao.DownloadFileDao;
import com.gartador.lark.model.DownloadFile;

import java.util.List;

public class DownloadFileService extends BaseService<DownloadFile> {
    private DownloadFileDao downloadFileDao;

    public DownloadFileService() {
        super(DownloadFile.class);
        downloadFileDao = getDaoSession().getDownloadFileDao();
    }

    public DownloadFile findByUuid(String uuid) {
        return downloadFileDao.queryBuilder().where(DownloadFileDao.Properties.Uuid.eq(uuid)).unique();
    }

    /**
     * pageIndex goes straight into offset, so it counts rows skipped rather than pages. For
     * example, pageIndex 20 with pageSize 10 returns the 21st to 30th newest rows.
     */
    public List<DownloadFile> listPage(int pageIndex, int pageSize) {
        return downloadFileDao.queryBuilder()
                .orderDesc(DownloadFileDao.Properties.CreateTime)
                .offset(pageIndex).limit(pageSize)
                .list();
    }

}
