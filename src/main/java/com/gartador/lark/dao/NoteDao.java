/*
 * Maps Note objects to rows of a ten-column SQLite table keyed by a text UUID, on greenDAO's
 * AbstractDao. A note row carries its owner name, a notebookUuid text, page data (title, url,
 * iconUrl), content, comment, a sync status and an update time. bindValues writes an entity into a
 * statement, and readEntity and readKey rebuild it from a cursor row. The Properties ordinals,
 * createTable's column order, the bind positions and the cursor offsets must keep one column
 * order, so a schema change touches all four. createTable and dropTable are static and need only a
 * Database.
 */
package com.gartador.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartador.lark.model.Note;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTE".
 */
public class NoteDao extends AbstractDao<Note, String> {

    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * uuid alone is flagged as the key.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        /**
         * NOTEBOOK_UUID is a plain TEXT column; the schema declares no foreign-key constraint on
         * it.
         */
        public final static Property NotebookUuid = new Property(2, String.class, "notebookUuid", false, "NOTEBOOK_UUID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property IconUrl = new Property(5, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Comment = new Property(7, String.class, "comment", false, "COMMENT");
        public final static Property SyncStatus = new Property(8, int.class, "syncStatus", false, "SYNC_STATUS");
        public final static Property UpdateTime = new Property(9, Date.class, "updateTime", false, "UPDATE_TIME");
    }

    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, an already present table makes execSQL fail; true turns a repeat
        // call into a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"USERNAME\" TEXT," + // 1: username
                "\"NOTEBOOK_UUID\" TEXT," + // 2: notebookUuid
                "\"TITLE\" TEXT," + // 3: title
                "\"URL\" TEXT," + // 4: url
                "\"ICON_URL\" TEXT," + // 5: iconUrl
                "\"CONTENT\" TEXT," + // 6: content
                "\"COMMENT\" TEXT," + // 7: comment
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 8: syncStatus
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 9: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        // clearBindings resets all ten parameters to NULL, so any null string field skipped below
        // is stored as NULL rather than a value left from the previous entity.
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String notebookUuid = entity.getNotebookUuid();
        if (notebookUuid != null) {
            // Bind position is the property ordinal plus one: notebookUuid (ordinal 2) binds at 3,
            // comment (ordinal 7) at 8.
            stmt.bindString(3, notebookUuid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(8, comment);
        }
        // syncStatus and updateTime are bound without null checks to match their NOT NULL columns.
        stmt.bindLong(9, entity.getSyncStatus());
        // updateTime must be non-null because getTime() is called on it; it is stored as epoch
        // milliseconds at position 10 (ordinal 9).
        stmt.bindLong(10, entity.getUpdateTime().getTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper;
        // both must change together.
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String notebookUuid = entity.getNotebookUuid();
        if (notebookUuid != null) {
            stmt.bindString(3, notebookUuid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(8, comment);
        }
        stmt.bindLong(9, entity.getSyncStatus());
        stmt.bindLong(10, entity.getUpdateTime().getTime());
    }

    @Override
    public String getKey(Note entity) {
        // A null entity gives a null key, while hasKey below dereferences the entity and needs it
        // non-null.
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Note entity) {
        return entity.getUuid() != null;
    }

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        Note entity = new Note();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 0 uuid is column 0 and
        // updateTime column 9; text columns pass through isNull so NULL stays null.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNotebookUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setComment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // SYNC_STATUS and UPDATE_TIME are declared NOT NULL and are read directly.
        entity.setSyncStatus(cursor.getInt(offset + 8));
        // The stored milliseconds are turned back into a Date, so 1500 in the column becomes a
        // Date 1500 ms after the epoch.
        entity.setUpdateTime(new Date(cursor.getLong(offset + 9)));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final String updateKeyAfterInsert(Note entity, long rowId) {
        // The primary key is the UUID text on the entity, so the SQLite rowId passed in is
        // ignored.
        return entity.getUuid();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows the base class to apply updateKeyAfterInsert and attach entities after
        // inserts.
        return true;
    }

}
