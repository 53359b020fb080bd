/*
 * Maps Footprint objects to rows of a seven-column SQLite table keyed by a text UUID, through
 * greenDAO's AbstractDao. It is the one table in this set with a binary column, ICON. bindValues
 * carries an entity into an insert or update statement, and readEntity and readKey carry a cursor
 * row back. The Properties ordinals, the createTable column order, the 1-based bind positions and
 * the cursor offsets must keep the same column order. createTable and dropTable are static and run
 * on a Database alone.
 */
package com.gartador.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartador.lark.model.Footprint;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FOOTPRINT".
 */
public class FootprintDao extends AbstractDao<Footprint, String> {

    public static final String TABLENAME = "FOOTPRINT";

    /**
     * Properties of entity Footprint.
     */
    public static class Properties {
        /**
         * Properties list ordinal, Java type, field name, primary-key flag and column name; only
         * uuid is flagged as key, and icon is typed byte[].
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Icon = new Property(4, byte[].class, "icon", false, "ICON");
        public final static Property SyncStatus = new Property(5, int.class, "syncStatus", false, "SYNC_STATUS");
        public final static Property UpdateTime = new Property(6, Date.class, "updateTime", false, "UPDATE_TIME");
    }

    public FootprintDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true makes a repeated CREATE harmless; false lets execSQL fail when the
        // table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOOTPRINT\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"USERNAME\" TEXT," + // 1: username
                "\"TITLE\" TEXT," + // 2: title
                "\"URL\" TEXT," + // 3: url
                "\"ICON\" BLOB," + // 4: icon
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 5: syncStatus
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOOTPRINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Footprint entity) {
        // Clearing first means every parameter starts as NULL, so a null uuid, username, title,
        // url or icon is just not bound and is stored as NULL instead of a leftover value.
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

        String url = entity.getUrl();
        if (url != null) {
            // Bind position is ordinal plus one: url (ordinal 3) binds at 4.
            stmt.bindString(4, url);
        }

        byte[] icon = entity.getIcon();
        if (icon != null) {
            // The icon bytes go into the BLOB column as given; a null array leaves the column
            // NULL.
            stmt.bindBlob(5, icon);
        }
        stmt.bindLong(6, entity.getSyncStatus());
        // updateTime must be non-null since getTime() is called on it; it is stored as epoch
        // milliseconds at position 7 (ordinal 6).
        stmt.bindLong(7, entity.getUpdateTime().getTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Footprint entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement wrapper; change
        // both together.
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

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        byte[] icon = entity.getIcon();
        if (icon != null) {
            stmt.bindBlob(5, icon);
        }
        stmt.bindLong(6, entity.getSyncStatus());
        stmt.bindLong(7, entity.getUpdateTime().getTime());
    }

    @Override
    public String getKey(Footprint entity) {
        // A null entity yields a null key, but hasKey below dereferences the entity and needs it
        // non-null.
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Footprint entity) {
        return entity.getUuid() != null;
    }

    @Override
    public Footprint readEntity(Cursor cursor, int offset) {
        Footprint entity = new Footprint();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Footprint entity, int offset) {
        // Columns are read at offset plus ordinal, so with offset 2 uuid comes from column 2 and
        // updateTime from column 8.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The icon is read with getBlob after an isNull check, so a stored NULL becomes a null
        // array.
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
        // SYNC_STATUS and UPDATE_TIME are NOT NULL columns and are read without null checks.
        entity.setSyncStatus(cursor.getInt(offset + 5));
        entity.setUpdateTime(new Date(cursor.getLong(offset + 6)));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final String updateKeyAfterInsert(Footprint entity, long rowId) {
        // The key is the UUID string the entity already holds, so the rowId argument is not used.
        return entity.getUuid();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class apply updateKeyAfterInsert and attach entities after inserts.
        return true;
    }

}
