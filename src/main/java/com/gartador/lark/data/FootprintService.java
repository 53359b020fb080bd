/*
 * Keeps browsing footprints and splits them into day buckets: today, yesterday and earlier. The
 * buckets are measured from DateUtils.parseDate(new Date()), which the queries treat as the start
 * of today. Deletes run as bulk SQL DELETE statements. No query filters by username. listUnsynced
 * returns every row not marked OK.
 */
package com.gartador.lark.data;

import com.gartador.core.utils.DateUtils;
import com.gartador.lark.dao.FootprintDao;
import com.gartador.lark.model.Footprint;
import com.gartador.lark.model.SyncStatus;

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
        Date today = DateUtils.parseDate(new Date());
        // executeDeleteWithoutDetachingEntities leaves already loaded Footprint objects in the
        // DAO's identity cache; detachAll clears them.
        footprintDao.queryBuilder().where(FootprintDao.Properties.UpdateTime.ge(today)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteOlderThanWeek() {
        // The cutoff is seven days before the start of today. lt keeps a row stamped exactly at
        // the cutoff.
        Date aWeekAgo = DateUtils.addDays(DateUtils.parseDate(new Date()), -7);
        footprintDao.queryBuilder().where(FootprintDao.Properties.UpdateTime.lt(aWeekAgo)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteYesterday() {
        Date today = DateUtils.parseDate(new Date());
        Date yesterday = DateUtils.addDays(today, -1);
        // The half-open range [start of yesterday, start of today) matches the one used by
        // listYesterday.
        footprintDao.queryBuilder()
                .where(FootprintDao.Properties.UpdateTime.ge(yesterday), FootprintDao.Properties.UpdateTime.lt(today))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<Footprint> listUnsynced() {
        QueryBuilder<Footprint> queryBuilder = footprintDao.queryBuilder()
                .where(FootprintDao.Properties.SyncStatus.notEq(SyncStatus.OK));
        return queryBuilder.list();
    }


    public List<Footprint> listToday(int pageIndex, int pageSize) {
        Date today = DateUtils.parseDate(new Date());
        // limit and offset are set in the opposite order to the other services, but the query is
        // the same; pageIndex is again a row offset.
        return footprintDao.queryBuilder()
                .where(FootprintDao.Properties.UpdateTime.ge(today))
                .orderDesc(FootprintDao.Properties.UpdateTime)
                .limit(pageSize).offset(pageIndex)
                .list();
    }


    public List<Footprint> listBeforeYesterday(int pageIndex, int pageSize) {
        Date today = DateUtils.parseDate(new Date());
        Date yesterday = DateUtils.addDays(today, -1);
        // Strictly before the start of yesterday, so this covers everything older, including rows
        // past a week until deleteOlderThanWeek runs.
        return footprintDao.queryBuilder()
                .where(FootprintDao.Properties.UpdateTime.lt(yesterday))
                .orderDesc(FootprintDao.Properties.UpdateTime)
                .limit(pageSize).offset(pageIndex)
                .list();
    }


    public List<Footprint> listYesterday(int pageIndex, int pageSize) {
        Date today = DateUtils.parseDate(new Date());
        Date yesterday = DateUtils.addDays(today, -1);
        return footprintDao.queryBuilder()
                .where(FootprintDao.Properties.UpdateTime.ge(yesterday),FootprintDao.Properties.UpdateTime.lt(today))
                .orderDesc(FootprintDao.Properties.UpdateTime)
                .limit(pageSize).offset(pageIndex)
                .list();
    }

}
