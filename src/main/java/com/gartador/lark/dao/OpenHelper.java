/*
 * Opens the SQLite file through greenDAO's helper and decides what happens when the file is new or
 * its stored version is older. On API 28 and above it sets open flags before the first open.
 * Creation and upgrade both delegate to DaoMaster's table helpers. An upgrade replaces every
 * table, so all stored rows are lost.
 */
package com.gartador.lark.dao;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class OpenHelper extends DatabaseOpenHelper {

    public OpenHelper(Context context, String name, int version) {
        super(context, name, version);
        // Open params must be set before getWritableDatabase, which DaoManager calls right after
        // construction.
        configureOpenParams();
    }

    @TargetApi(Build.VERSION_CODES.P)
    private void configureOpenParams() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SQLiteDatabase.OpenParams openParams = new SQLiteDatabase.OpenParams.Builder()
                .addOpenFlags(SQLiteDatabase.CREATE_IF_NECESSARY)
                .addOpenFlags(SQLiteDatabase.NO_LOCALIZED_COLLATORS)
                .build();
            setOpenParams(openParams);
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // Drops with IF EXISTS so a missing table does not abort the upgrade, then rebuilds empty
        // tables.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);

    }

    @Override
    public void onCreate(Database db) {
        DaoMaster.createAllTables(db, false);
    }

}
