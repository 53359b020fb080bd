/*
 * Maps AppLauncher entities to the greenDAO table APP_LAUNCHER, keyed by the text uuid. Properties
 * lists the columns, createTable defines them, bindValues writes entity fields into statement
 * parameters 1 to 10, and readEntity reads them back from a cursor offset. All four use the same
 * column order, so a column added or moved has to change in each of them.
 */
package com.gartador.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartador.lark.model.AppLauncher;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_LAUNCHER".
 */
public class AppLauncherDao extends AbstractDao<AppLauncher, String> {

    public static final String TABLENAME = "APP_LAUNCHER";

    /**
     * Properties of entity AppLauncher.
     */
    public static class Properties {
        /**
         * Each Property ordinal equals its column position in createTable and its bind index minus
         * one.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ParentId = new Property(2, String.class, "parentId", false, "PARENT_ID");
        public final static Property Category = new Property(3, int.class, "category", false, "CATEGORY");
        public final static Property AppUrl = new Property(4, String.class, "appUrl", false, "APP_URL");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property Username = new Property(6, String.class, "username", false, "USERNAME");
        public final static Property Sequence = new Property(7, Integer.class, "sequence", false, "SEQUENCE");
        public final static Property SyncStatus = new Property(8, int.class, "syncStatus", false, "SYNC_STATUS");
        public final static Property UpdateTime = new Property(9, Date.class, "updateTime", false, "UPDATE_TIME");
    }

    public AppLauncherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes a no-op when the table is already there instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_LAUNCHER\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"PARENT_ID\" TEXT," + // 2: parentId
                "\"CATEGORY\" INTEGER NOT NULL ," + // 3: category
                "\"APP_URL\" TEXT," + // 4: appUrl
                "\"ICON\" TEXT," + // 5: icon
                "\"USERNAME\" TEXT," + // 6: username
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 7: sequence
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 8: syncStatus
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 9: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_LAUNCHER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppLauncher entity) {
        // Clearing first matters because null fields are skipped below; they must end up as SQL
        // NULL rather than keep a previous entity's value.
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
        // Name is bound without a null check, because its column is NOT NULL; a null name throws
        // here.
        stmt.bindString(2, entity.getName());

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(3, parentId);
        }
        // Category is a primitive int and is always bound.
        stmt.bindLong(4, entity.getCategory());

        String appUrl = entity.getAppUrl();
        if (appUrl != null) {
            stmt.bindString(5, appUrl);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
        stmt.bindLong(8, entity.getSequence() != null ? entity.getSequence() : 9999); // no sequence: last, as the launcher screen orders it
        stmt.bindLong(9, entity.getSyncStatus());
        // UpdateTime must be non-null; it is stored as epoch milliseconds.
        stmt.bindLong(10, entity.getUpdateTime().getTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppLauncher entity) {
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
        stmt.bindString(2, entity.getName());

        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(3, parentId);
        }
        stmt.bindLong(4, entity.getCategory());

        String appUrl = entity.getAppUrl();
        if (appUrl != null) {
            stmt.bindString(5, appUrl);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
        stmt.bindLong(8, entity.getSequence() != null ? entity.getSequence() : 9999); // no sequence: last, as the launcher screen orders it
        stmt.bindLong(9, entity.getSyncStatus());
        stmt.bindLong(10, entity.getUpdateTime().getTime());
    }

    @Override
    public String getKey(AppLauncher entity) {
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public AppLauncher readEntity(Cursor cursor, int offset) {
        AppLauncher entity = new AppLauncher();
        readEntity(cursor, entity, offset);
        return entity;
    }

    public void readEntity(Cursor cursor, AppLauncher entity, int offset) {
        // The offset is where this entity's columns start in the cursor; each column is read at
        // offset plus its ordinal.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.getInt(offset + 3));
        entity.setAppUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUsername(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // A sequence saved as null comes back as 9999, not null.
        entity.setSequence(cursor.getInt(offset + 7));
        entity.setSyncStatus(cursor.getInt(offset + 8));
        // Milliseconds are turned back into a Date.
        entity.setUpdateTime(new Date(cursor.getLong(offset + 9)));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final String updateKeyAfterInsert(AppLauncher entity, long rowId) {
        return entity.getUuid();
    }

    @Override
    public boolean hasKey(AppLauncher entity) {
        // An entity without a uuid is treated as having no key.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
