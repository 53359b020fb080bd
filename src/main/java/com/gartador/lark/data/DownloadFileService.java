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
        return (DownloadFile) downloadFileDao.D().t(DownloadFileDao.Properties.Uuid.a(uuid)).s();
    }

    public List<DownloadFile> listPage(int pageIndex, int pageSize) {
        return downloadFileDao.D()
                .r(DownloadFileDao.Properties.CreateTime)
                .o(pageIndex).m(pageSize)
                .n();
    }

}
