package com.gartador.lark.data;

import com.gartador.lark.dao.DaoManager;
import com.gartador.lark.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;

public abstract class BaseService<E> {
    private DaoSession daoSession;
    protected AbstractDao<E, String> dao;

    public BaseService(Class entityClass) {
        daoSession = DaoManager.getInstance().getDaoSession();
        dao = (AbstractDao<E, String>) daoSession.a(entityClass);
    }

    public long insert(E entity) {
        return dao.t(entity);
    }

    public void delete(E entity) {
        dao.v(entity);
    }

    public void update(E entity) {
        dao.G(entity);
    }

    public void insertOrReplace(E entity) {
        dao.f(entity);
    }

    public void deleteAll() {
        dao.g();
    }

    public void insertOrReplaceInTx(Iterable<E> entities) {
        dao.j(entities);
    }

    public void detachAll() {
        dao.l();
    }

    protected DaoSession getDaoSession() {
        return daoSession;
    }

}
