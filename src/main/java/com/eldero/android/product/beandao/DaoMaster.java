/*
 * Registers the seven entity DAOs under schema version 1, creates or drops all their tables in one
 * call, and hands out DaoSession objects built from the config map filled here. A typical flow
 * opens a database, for example through OpenHelper, which creates the tables on first open. It
 * then wraps that database in a DaoMaster and calls newSession to get working DAOs.
 */
package com.eldero.android.product.beandao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This version goes both to the base master and to OpenHelper, so raising it makes the helper
     * run its upgrade path on databases created at a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing true makes a repeated call harmless on a database whose tables already exist.
        ChannelBeanDao.createTable(db, ifNotExists);
        InfoBeanDao.createTable(db, ifNotExists);
        LightAppBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        SiteBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Each call removes one table together with all of its stored rows.
        ChannelBeanDao.dropTable(db, ifExists);
        InfoBeanDao.dropTable(db, ifExists);
        LightAppBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        SiteBeanDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds that DAO's config to daoConfigMap. DaoSession looks up exactly
        // these seven classes, so dropping one here breaks session creation.
        registerDaoClass(ChannelBeanDao.class);
        registerDaoClass(InfoBeanDao.class);
        registerDaoClass(LightAppBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(SiteBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
    }

    public DaoSession newSession() {
        // The default Session scope caches loaded entities, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} and leaves upgrades to the subclass.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs only for a brand-new database, where none of the
            // tables can exist yet.
            createAllTables(db, false);
        }
    }
}
