package com.gartador.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartador.lark.model.SiteCategory;

import org.greenrobot.greendao.f;

public class SiteCategoryDao extends org.greenrobot.greendao.a_2<SiteCategory, Long> {

    public static final String TABLENAME = "SITE_CATEGORY";

    public SiteCategoryDao(org.greenrobot.greendao.g.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.d("CREATE TABLE " + constraint + "\"SITE_CATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT NOT NULL ," + // 1: code
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"SEQUENCE\" INTEGER NOT NULL );"); // 3: sequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITE_CATEGORY\"";
        db.d(sql);
    }

    @Override
    protected final void d(SQLiteStatement stmt, SiteCategory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCode());
        stmt.bindString(3, entity.getName());
        stmt.bindLong(4, entity.getSequence());
    }

    @Override
    protected final void e(org.greenrobot.greendao.database.c_2 stmt, SiteCategory entity) {
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.b(1, id);
        }
        stmt.a(2, entity.getCode());
        stmt.a(3, entity.getName());
        stmt.b(4, entity.getSequence());
    }

    @Override
    public Long p(SiteCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public SiteCategory E(Cursor cursor, int offset) {
        SiteCategory entity = new SiteCategory();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    public void readEntity(Cursor cursor, SiteCategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getString(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setSequence(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long J(SiteCategory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long F(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Properties of entity SiteCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static f Id = new f(0, Long.class, "id", true, "_id");
        public final static f Code = new f(1, String.class, "code", false, "CODE");
        public final static f Name = new f(2, String.class, "name", false, "NAME");
        public final static f Sequence = new f(3, Integer.class, "sequence", false, "SEQUENCE");
    }


}
