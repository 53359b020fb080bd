/*
 * Maps SiteCategory objects to rows of the four-column SITE_CATEGORY table for greenDAO. Writes go
 * through bindValues, reads through readEntity, and the key is a nullable Long mapped to the
 * SQLite rowid. Properties lists the same column order that the bind and read methods use.
 * DaoMaster calls createTable and dropTable when it builds or rebuilds the schema.
 */
package com.gartador.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartador.lark.model.SiteCategory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SiteCategoryDao extends AbstractDao<SiteCategory, Long> {

    public static final String TABLENAME = "SITE_CATEGORY";

    public SiteCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SITE_CATEGORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT NOT NULL ," + // 1: code
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"SEQUENCE\" INTEGER NOT NULL );"); // 3: sequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITE_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SiteCategory entity) {
        // Reused statements keep old bindings. Clearing lets an entity with a null id leave
        // parameter 1 as NULL, so SQLite assigns the rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Code and name go straight to bindString, so a null value throws IllegalArgumentException
        // before the NOT NULL columns are reached.
        stmt.bindString(2, entity.getCode());
        stmt.bindString(3, entity.getName());
        stmt.bindLong(4, entity.getSequence());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SiteCategory entity) {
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
    public Long getKey(SiteCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public SiteCategory readEntity(Cursor cursor, int offset) {
        SiteCategory entity = new SiteCategory();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * Example: in a joined query where this entity's columns start at offset 4, the id comes from
     * index 4, code from 5, name from 6 and sequence from 7.
     */
    public void readEntity(Cursor cursor, SiteCategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getString(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setSequence(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SiteCategory entity, long rowId) {
        // Stores the new rowid on the entity, so later hasKey checks return true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Properties of entity SiteCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must stay in step with the CREATE TABLE column order and the readEntity
         * offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Sequence = new Property(3, Integer.class, "sequence", false, "SEQUENCE");
    }

    @Override
    public boolean hasKey(SiteCategory entity) {
        // greenDAO's save chooses update when this returns true and insert otherwise.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
