/*
 * Maps SettingItem objects to rows of the six-column SETTING_ITEM table for greenDAO. Writes go
 * through bindValues, reads through readEntity, and the key is a nullable Long mapped to the
 * SQLite rowid. Properties lists the same column order that the bind and read methods use.
 * createTable and dropTable are the hooks DaoMaster calls for the whole schema.
 */
package com.gartador.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartador.lark.model.SettingItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SettingItemDao extends AbstractDao<SettingItem, Long> {

    public static final String TABLENAME = "SETTING_ITEM";

    public SettingItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SETTING_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT NOT NULL ," + // 1: code
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"VALUE\" TEXT," + // 3: value
                "\"CATEGORY_CODE\" TEXT," + // 4: categoryCode
                "\"SEQUENCE\" INTEGER NOT NULL );"); // 5: sequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTING_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SettingItem entity) {
        // Statements are reused across entities. Clearing stops a null field from inheritting the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Example: an entity with id null, code "a", name "b", value null, categoryCode "c" and
        // sequence 3 binds 2="a", 3="b", 5="c" and 6=3. Parameters 1 and 4 stay NULL, so SQLite
        // picks the rowid and VALUE is stored as NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Code and name are bound without a null check. bindString throws IllegalArgumentException
        // on null, which matches the NOT NULL columns.
        stmt.bindString(2, entity.getCode());
        stmt.bindString(3, entity.getName());
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(5, categoryCode);
        }
        stmt.bindLong(6, entity.getSequence());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SettingItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCode());
        stmt.bindString(3, entity.getName());
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
 
        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(5, categoryCode);
        }
        stmt.bindLong(6, entity.getSequence());
    }

    @Override
    public Long getKey(SettingItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public SettingItem readEntity(Cursor cursor, int offset) {
        SettingItem entity = new SettingItem();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * Offset is the cursor index of this entity's first column. With offset 0, VALUE is read from
     * index 3 and SEQUENCE from index 5. Nullable columns are checked first so that NULL becomes
     * null rather than a default.
     */
    public void readEntity(Cursor cursor, SettingItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getString(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSequence(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SettingItem entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity, so a following save sees a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Properties of entity SettingItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the CREATE TABLE order and the offsets used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
        public final static Property CategoryCode = new Property(4, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property Sequence = new Property(5, Integer.class, "sequence", false, "SEQUENCE");
    }

    @Override
    public boolean hasKey(SettingItem entity) {
        // greenDAO's save uses this to choose update (key present) over insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
