/*
 * Maps SearchEngine objects to rows of the SEARCH_ENGINE table. Properties fixes each field's
 * ordinal, and that ordinal is both the column position read from a cursor and, plus one, the
 * parameter bound on a statement. createTable and dropTable manage the schema; bindValues writes
 * an entity, readEntity and readKey read one back, and updateKey stores the row id SQLite assigned
 * after an insert.
 */
package com.garvovel.lark.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.garvovel.lark.model.SearchEngine;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.a_2;

import java.util.Date;

public class SearchEngineDao extends a_2 {

    public static final String TABLENAME = "SEARCH_ENGINE";


    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * id is the key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property url = new Property(2, String.class, "url", false, "URL");
        public final static Property state = new Property(3, boolean.class, "state", false, "STATE");
        public final static Property updateTime = new Property(4, Date.class, "updateTime", false, "UPDATE_TIME");
    }

    // Untyped base class methods, forwarding to the typed ones below
    @Override
    public Object a(Object entity) {
        return getKey((SearchEngine) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKey((SearchEngine) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (SearchEngine) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }


    public SearchEngineDao(de.greenrobot.dao.a.a config, DaoSession session) {
        super(config, session);
    }


    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_ENGINE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"URL\" TEXT NOT NULL ," + // 2: url
                "\"STATE\" INTEGER NOT NULL ," + // 3: state
                "\"UPDATE_TIME\" INTEGER);"); // 4: updateTime
    }


    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_ENGINE\"";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, SearchEngine entity) {
        // Clearing first matters because a null id or updateTime is simply not bound, leaving that
        // parameter NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound id lets the INTEGER PRIMARY KEY column take a new rowid; updateKey then
            // copies it onto the entity.
            stmt.bindLong(1, id);
        }
        // bindString rejects null, so name and url must be set, matching their NOT NULL columns.
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getUrl());
        // State is stored as 1 or 0, and readEntity treats any nonzero value as true.
        stmt.bindLong(4, entity.getState() ? 1l : 0l);

        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // Dates are kept as epoch milliseconds: a Date of 1000 ms is stored as 1000 and
            // rebuilt from that number by readEntity.
            stmt.bindLong(5, updateTime.getTime());
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so id is read at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public SearchEngine readEntity(Cursor cursor, int offset) {
        SearchEngine entity = new SearchEngine(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // name
                cursor.getString(offset + 2), // url
                cursor.getShort(offset + 3) != 0, // state
                cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // updateTime
        );
        return entity;
    }

    protected Long updateKey(SearchEngine entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(SearchEngine entity) {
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
