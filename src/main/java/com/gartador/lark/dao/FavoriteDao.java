/*
 * Maps Favorite objects to rows of a six-column SQLite table keyed by a text UUID, on top of
 * greenDAO's AbstractDao. Writes go from entity to statement through bindValues, and reads go from
 * cursor to entity through readEntity and readKey. The Properties ordinals, the column order in
 * createTable, the bind positions and the cursor offsets all describe the same column order.
 * Adding or moving a column means changing all four together. createTable and dropTable are static
 * and need only a Database, no DAO instance.
 */
package com.gartador.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartador.lark.model.Favorite;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAVORITE".
 */
public class FavoriteDao extends AbstractDao<Favorite, String> {

    public static final String TABLENAME = "FAVORITE";

    /**
     * Properties of entity Favorite.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * uuid is the only property here flagged as the key.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property CoverImage = new Property(3, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property SyncStatus = new Property(4, int.class, "syncStatus", false, "SYNC_STATUS");
        public final static Property UpdateTime = new Property(5, Date.class, "updateTime", false, "UPDATE_TIME");
    }

    public FavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false and the table already present, execSQL fails on the CREATE; true
        // makes a repeated call do nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"USERNAME\" TEXT," + // 1: username
                "\"TITLE\" TEXT," + // 2: title
                "\"COVER_IMAGE\" TEXT," + // 3: coverImage
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 4: syncStatus
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Favorite entity) {
        // clearBindings resets every parameter to NULL so a reused statement keeps nothing from
        // the previous entity; a null string field is then simply left unbound and stored as NULL.
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            // Bind positions are 1-based, one above the property ordinal: uuid (ordinal 0) binds
            // at 1, coverImage (ordinal 3) at 4.
            stmt.bindString(1, uuid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(4, coverImage);
        }
        stmt.bindLong(5, entity.getSyncStatus());
        // updateTime is stored as epoch milliseconds and must be non-null because getTime() is
        // called on it; a Date of 1500 ms is written as 1500.
        stmt.bindLong(6, entity.getUpdateTime().getTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Favorite entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper;
        // the two bodies must stay identical.
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(4, coverImage);
        }
        stmt.bindLong(5, entity.getSyncStatus());
        stmt.bindLong(6, entity.getUpdateTime().getTime());
    }

    @Override
    public String getKey(Favorite entity) {
        // A null entity yields a null key here, whereas hasKey below dereferences the entity and
        // needs it non-null.
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Favorite entity) {
        return entity.getUuid() != null;
    }

    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        Favorite entity = new Favorite();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        // offset is where this entity's columns begin in the cursor row, so with offset 0 uuid
        // comes from column 0 and updateTime from column 5; nullable text columns are checked with
        // isNull first.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // SYNC_STATUS and UPDATE_TIME are NOT NULL in the schema, so they are read without an
        // isNull check.
        entity.setSyncStatus(cursor.getInt(offset + 4));
        entity.setUpdateTime(new Date(cursor.getLong(offset + 5)));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final String updateKeyAfterInsert(Favorite entity, long rowId) {
        // The key is the UUID text already on the entity, so the SQLite rowId passed in is not
        // used.
        return entity.getUuid();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class apply updateKeyAfterInsert and attach entities after
        // inserts.
        return true;
    }

}
