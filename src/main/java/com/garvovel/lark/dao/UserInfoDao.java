/*
 * Maps UserInfo objects to rows of the USER_INFO table with the same layout rule as the search
 * engine mapper: property ordinal n is cursor column offset + n and statement parameter n + 1. The
 * two byte fields, userType and sex, are widened to INTEGER on write and narrowed back on read.
 * The nullable text columns headImage and signature are bound only when set, and updateKey writes
 * the id back after an insert.
 */
package com.garvovel.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.garvovel.lark.model.UserInfo;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.a_2;

public class UserInfoDao extends a_2 {

    public static final String TABLENAME = "USER_INFO";


    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Byte-typed properties live in INTEGER NOT NULL columns; a Java byte cannot be null, so
         * these are always bound.
         */
        public final static Property userType = new Property(1, byte.class, "userType", false, "USER_TYPE");
        public final static Property username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property headImage = new Property(4, String.class, "headImage", false, "HEAD_IMAGE");
        public final static Property sex = new Property(5, byte.class, "sex", false, "SEX");
        public final static Property signature = new Property(6, String.class, "signature", false, "SIGNATURE");
    }

    // Untyped base class methods, forwarding to the typed ones below
    @Override
    public Object a(Object entity) {
        return getKey((UserInfo) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKey((UserInfo) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (UserInfo) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }


    public UserInfoDao(de.greenrobot.dao.a.a config, DaoSession session) {
        super(config, session);
    }


    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 1: userType
                "\"USERNAME\" TEXT NOT NULL ," + // 2: username
                "\"NICKNAME\" TEXT NOT NULL ," + // 3: nickname
                "\"HEAD_IMAGE\" TEXT," + // 4: headImage
                "\"SEX\" INTEGER NOT NULL ," + // 5: sex
                "\"SIGNATURE\" TEXT);"); // 6: signature
    }


    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Clearing first leaves any skipped nullable parameter NULL instead of carrying over the
        // last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The byte widens with its sign kept, so a userType of -1 is stored as -1.
        stmt.bindLong(2, entity.getUserType());
        // bindString rejects null, so username and nickname must be set for the write to proceed.
        stmt.bindString(3, entity.getUsername());
        stmt.bindString(4, entity.getNickname());

        String headImage = entity.getHeadImage();
        if (headImage != null) {
            // headImage is property 4 and therefore parameter 5; every later index shifts if a
            // property is inserted ahead of it.
            stmt.bindString(5, headImage);
        }
        stmt.bindLong(6, entity.getSex());

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(7, signature);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                (byte) cursor.getShort(offset + 1), // userType
                cursor.getString(offset + 2), // username
                cursor.getString(offset + 3), // nickname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headImage
                (byte) cursor.getShort(offset + 5), // sex
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // signature
        );
        return entity;
    }

    protected Long updateKey(UserInfo entity, long rowId) {
        // rowId is the key SQLite assigned; without this the entity would keep a null id after
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(UserInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean a() {
        return true;
    }
}
