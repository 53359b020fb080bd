package com.gartador.lark.data;

import com.gartador.core.utils.DateUtils;
import com.gartador.lark.dao.FootprintDao;
import com.gartador.lark.model.Footprint;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class FootprintService extends BaseService<Footprint> {
    private FootprintDao footprintDao;

    public FootprintService() {
        super(Footprint.class);
        footprintDao = getDaoSession().getFootprintDao();
    }

    public void deleteToday() {
        Date today = DateUtils.startOfDay(new Date());
        footprintDao.D().t(FootprintDao.Properties.UpdateTime.b(today)).e().d();
    }

    public void deleteOlderThanWeek() {
        Date aWeekAgo = DateUtils.addDays(DateUtils.startOfDay(new Date()), -7);
        footprintDao.D().t(FootprintDao.Properties.UpdateTime.e(aWeekAgo)).e().d();
    }

    public void deleteYesterday() {
        Date today = DateUtils.startOfDay(new Date());
        Date yesterday = DateUtils.addDays(today, -1);
        footprintDao.D()
                .t(FootprintDao.Properties.UpdateTime.b(yesterday), FootprintDao.Properties.UpdateTime.e(today))
                .e().d();
    }

    public List<Footprint> listUnsynced() {
        QueryBuilder<Footprint> queryBuilder = footprintDao.D()
                .t(FootprintDao.Properties.SyncStatus.f(0));
        return queryBuilder.n();
    }


    public List<Footprint> listToday(int pageIndex, int pageSize) {
        Date today = DateUtils.startOfDay(new Date());
        return footprintDao.D()
                .t(FootprintDao.Properties.UpdateTime.b(today))
                .r(FootprintDao.Properties.UpdateTime)
                .m(pageSize).o(pageIndex)
                .n();
    }


    public List<Footprint> listBeforeToday(int pageIndex, int pageSize) {
        Date today = DateUtils.startOfDay(new Date());
        Date yesterday = DateUtils.addDays(today, -1);
        return footprintDao.D()
                .t(FootprintDao.Properties.UpdateTime.e(yesterday))
                .r(FootprintDao.Properties.UpdateTime)
                .m(pageSize).o(pageIndex)
                .n();
    }


    public List<Footprint> listYesterday(int pageIndex, int pageSize) {
        Date today = DateUtils.startOfDay(new Date());
        Date yesterday = DateUtils.addDays(today, -1);
        return footprintDao.D()
                .t(FootprintDao.Properties.UpdateTime.b(yesterday),FootprintDao.Properties.UpdateTime.e(today))
                .r(FootprintDao.Properties.UpdateTime)
                .m(pageSize).o(pageIndex)
                .n();
    }

}
