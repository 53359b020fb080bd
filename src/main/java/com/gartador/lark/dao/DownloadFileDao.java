/*
 * Maps DownloadFile entities to the greenDAO table DOWNLOAD_FILE, keyed by the text uuid.
 * Properties lists the twelve columns, createTable defines them, bindValues writes fields into
 * parameters 1 to 12, and readEntity reads them back from a cursor offset. These four must keep
 * the same column order.
 */
package com.gartador.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gartador.lark.model.DownloadFile;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_FILE".
 */
public class DownloadFileDao extends AbstractDao<DownloadFile, String> {

    public static final String TABLENAME = "DOWNLOAD_FILE";

    /**
     * Properties of entity DownloadFile.
     */
    public static class Properties {
        /**
         * Each Property ordinal equals its column position and its bind index minus one.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property FileType = new Property(3, String.class, "fileType", false, "FILE_TYPE");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
        public final static Property TaskId = new Property(5, int.class, "taskId", false, "TASK_ID");
        public final static Property TotalSize = new Property(6, String.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
        public final static Property Progress = new Property(8, int.class, "progress", false, "PROGRESS");
        /**
         * CreateTime is a nullable Date column, while UpdateTime is required.
         */
        public final static Property CreateTime = new Property(9, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property SyncStatus = new Property(10, int.class, "syncStatus", false, "SYNC_STATUS");
        public final static Property UpdateTime = new Property(11, Date.class, "updateTime", false, "UPDATE_TIME");
    }

    public DownloadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, repeated creation leaves an existing table untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only UUID, TASK_ID, STATUS, PROGRESS, SYNC_STATUS and UPDATE_TIME are NOT NULL; the text
        // columns and CREATE_TIME may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_FILE\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"URL\" TEXT," + // 2: url
                "\"FILE_TYPE\" TEXT," + // 3: fileType
                "\"PATH\" TEXT," + // 4: path
                "\"TASK_ID\" INTEGER NOT NULL ," + // 5: taskId
                "\"TOTAL_SIZE\" TEXT," + // 6: totalSize
                "\"STATUS\" INTEGER NOT NULL ," + // 7: status
                "\"PROGRESS\" INTEGER NOT NULL ," + // 8: progress
                "\"CREATE_TIME\" INTEGER," + // 9: createTime
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 10: syncStatus
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 11: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadFile entity) {
        // Clearing first means the skipped null fields are written as SQL NULL rather than a
        // previous entity's value.
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(4, fileType);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        // TaskId, status and progress are primitive ints and are always bound.
        stmt.bindLong(6, entity.getTaskId());

        String totalSize = entity.getTotalSize();
        if (totalSize != null) {
            // The total size is stored as text, not as a number.
            stmt.bindString(7, totalSize);
        }
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getProgress());

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // A null createTime is left unbound and stored as NULL; otherwise it is stored as
            // epoch milliseconds.
            stmt.bindLong(10, createTime.getTime());
        }
        stmt.bindLong(11, entity.getSyncStatus());
        // UpdateTime has no null check and must be set before insert or update.
        stmt.bindLong(12, entity.getUpdateTime().getTime());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadFile entity) {
        stmt.clearBindings();

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String fileType = entity.getFileType();
        if (fileType != null) {
            stmt.bindString(4, fileType);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }
        stmt.bindLong(6, entity.getTaskId());

        String totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindString(7, totalSize);
        }
        stmt.bindLong(8, entity.getStatus());
        stmt.bindLong(9, entity.getProgress());

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(10, createTime.getTime());
        }
        stmt.bindLong(11, entity.getSyncStatus());
        stmt.bindLong(12, entity.getUpdateTime().getTime());
    }

    @Override
    public String getKey(DownloadFile entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public DownloadFile readEntity(Cursor cursor, int offset) {
        DownloadFile entity = new DownloadFile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    public void readEntity(Cursor cursor, DownloadFile entity, int offset) {
        // Columns are read at offset plus ordinal, so the entity can start anywhere in a wider
        // cursor.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaskId(cursor.getInt(offset + 5));
        entity.setTotalSize(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setProgress(cursor.getInt(offset + 8));
        // A NULL CREATE_TIME is read back as a null Date, so a missing create time round-trips.
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
        entity.setSyncStatus(cursor.getInt(offset + 10));
        // UpdateTime is read without a null check, matching its NOT NULL column.
        entity.setUpdateTime(new Date(cursor.getLong(offset + 11)));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the entity's offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    protected final String updateKeyAfterInsert(DownloadFile entity, long rowId) {
        // The text uuid is the key, so the rowId from the insert is ignored.
        return entity.getUuid();
    }

    @Override
    public boolean hasKey(DownloadFile entity) {
        // An entity without a uuid is treated as having no key.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
