/*
 * Generic base for the services: it fetches the shared DaoSession from DaoManager and the
 * session's DAO for the entity class that the subclass constructor passes in. Its insert, update
 * and delete go straight to that DAO, with none of the SyncStatus handling the subclasses add.
 * Subclasses call getDaoSession() to reach their typed DAOs and the raw database.
 */
package com.gartador.lark.data;

import com.gartador.lark.dao.DaoManager;
import com.gartador.lark.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;

public abstract class BaseService<E> {
    private DaoSession daoSession;
    protected AbstractDao<E, String> dao;

    public BaseService(Class entityClass) {
        daoSession = DaoManager.getInstance().getDaoSession();
        // This is an unchecked cast, so the String key type is not verified at runtime.
        dao = (AbstractDao<E, String>) daoSession.getDao(entityClass);
    }

    public long insert(E entity) {
        return dao.insert(entity);
    }

    public void delete(E entity) {
        dao.delete(entity);
    }

    public void update(E entity) {
        dao.update(entity);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /** Removes the rows in one transaction (the children of a removed parent). */
    public void deleteInTx(Iterable<E> entities) {
        dao.deleteInTx(entities);
    }

    public void detachAll() {
        // Clears the DAO's identity cache, so later reads build fresh objects from the database.
        dao.detachAll();
    }

    protected DaoSession getDaoSession() {
        return daoSession;
    }

}
