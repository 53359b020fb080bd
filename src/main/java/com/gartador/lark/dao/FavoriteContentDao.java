/*
 * Maps FavoriteContent objects to rows of the FAVORITE_CONTENT table through greenDAO, with the
 * String uuid as primary key. createTable and dropTable manage the schema. Both bindValues
 * overloads write the nine fields into bind positions 1 to 9 in column order, and readEntity reads
 * them back from a cursor starting at a given offset. The Properties ordinals, the column order in
 * the CREATE statement, the bind indexes and the cursor offsets all describe the same order and
 * must change together.
 */
package com.gartador.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartador.lark.model.FavoriteContent;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAVORITE_CONTENT".
 */
public class FavoriteContentDao extends AbstractDao<FavoriteContent, String> {

    /**
     * The same name is also written out in the SQL strings below, so a rename must touch both.
     */
    public static final String TABLENAME = "FAVORITE_CONTENT";

    /**
     * Properties of entity FavoriteContent.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor position relative to the read offset and its bind
         * index minus one; true marks the primary key.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property FavoriteUuid = new Property(2, String.class, "favoriteUuid", false, "FAVORITE_UUID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property Comment = new Property(6, String.class, "comment", false, "COMMENT");
        /**
         * A primitive int backed by a NOT NULL column.
         */
        public final static Property SyncStatus = new Property(7, int.class, "syncStatus", false, "SYNC_STATUS");
        /**
         * The Date is stored as an INTEGER of epoch milliseconds.
         */
        public final static Property UpdateTime = new Property(8, Date.class, "updateTime", false, "UPDATE_TIME");
    }

    public FavoriteContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_CONTENT\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"USERNAME\" TEXT," + // 1: username
                "\"FAVORITE_UUID\" TEXT," + // 2: favoriteUuid
                "\"TITLE\" TEXT," + // 3: title
                "\"URL\" TEXT," + // 4: url
                "\"ICON\" TEXT," + // 5: icon
                "\"COMMENT\" TEXT," + // 6: comment
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 7: syncStatus
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 8: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteContent entity) {
        // A reused statement would otherwise keep the last row's values; clearing them first makes
        // each null field below left unbound into NULL.
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            // SQLite bind indexes start at 1, so Properties ordinal 0 binds at 1.
            stmt.bindString(1, uuid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String favoriteUuid = entity.getFavoriteUuid();
        if (favoriteUuid != null) {
            stmt.bindString(3, favoriteUuid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(7, comment);
        }
        // Both trailing columns are NOT NULL and always bound.
        stmt.bindLong(8, entity.getSyncStatus());
        // updateTime must be non-null; a Date of 1000 ms is stored as 1000.
        stmt.bindLong(9, entity.getUpdateTime().getTime());
    }

    /**
     * The same binding written against greenDAO's DatabaseStatement interface; it must stay in
     * step with the overload above.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteContent entity) {
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String favoriteUuid = entity.getFavoriteUuid();
        if (favoriteUuid != null) {
            stmt.bindString(3, favoriteUuid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(7, comment);
        }
        stmt.bindLong(8, entity.getSyncStatus());
        stmt.bindLong(9, entity.getUpdateTime().getTime());
    }

    @Override
    public String getKey(FavoriteContent entity) {
        // A null entity has a null key rather than an exception.
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavoriteContent entity) {
        // An entity whose uuid is still null counts as having no key.
        return entity.getUuid() != null;
    }

    @Override
    public FavoriteContent readEntity(Cursor cursor, int offset) {
        FavoriteContent entity = new FavoriteContent();
        // The three-argument overload fills the new object, so the column mapping lives in one
        // place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteContent entity, int offset) {
        // The offset lets these columns sit after others in a wider cursor; SQL NULL in the text
        // columns becomes null.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFavoriteUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setComment(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The two trailing columns are read without a null check because the table declares them
        // NOT NULL.
        entity.setSyncStatus(cursor.getInt(offset + 7));
        // Milliseconds go back to a Date, so 1000 becomes one second after the epoch.
        entity.setUpdateTime(new Date(cursor.getLong(offset + 8)));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns at the offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final String updateKeyAfterInsert(FavoriteContent entity, long rowId) {
        // The SQLite row id is ignored; the key is the uuid the entity already carries, so it must
        // be set before insert.
        return entity.getUuid();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
