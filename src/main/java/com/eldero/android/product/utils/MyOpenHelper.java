/*
 * Opens the greenDAO database and handles schema version changes by handing the database to
 * MigrationHelper. It passes callbacks that drop and create every table through DaoMaster, along
 * with the DAO classes for user info, channels and search history.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eldero.android.complat.database.MigrationHelper;
import com.eldero.android.product.beandao.ChannelBeanDao;
import com.eldero.android.product.beandao.DaoMaster;
import com.eldero.android.product.beandao.SearchHistoryBeanDao;
import com.eldero.android.product.beandao.UserInfoBeanDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {

        super(context, name, factory);
    }

    /**
     * Called by the open helper when the stored schema version is lower than the version this
     * helper was built with.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }
            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserInfoBeanDao.class,ChannelBeanDao.class, SearchHistoryBeanDao.class);

    }
}
