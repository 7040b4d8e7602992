/*
 * Callers pass the DAO classes whose rows must survive and a listener that drops and recreates the
 * whole schema; migrate copies the old rows aside before the listener runs, so this order must
 * hold.
 */
package com.eldero.android.complat.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Upgrades the schema and keeps the rows of the given tables: each is copied to a temp table,
 * all tables are dropped and created anew, and the columns both versions share are copied back.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            // Tables missing from the old schema are skipped, so new entities simply start out
            // empty.
            if (tableExists(db, config.tablename)) {
                // A temp table left by an earlier interrupted run is dropped first, otherwise the
                // CREATE below would fail on the existing name.
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + "_TEMP\"");
                // CREATE TABLE AS SELECT copies only rows and column names, not keys or
                // constraints, which is enough for a copy that is dropped afterwards.
                db.execSQL("CREATE TABLE \"" + config.tablename + "_TEMP\" AS SELECT * FROM \"" + config.tablename + "\"");
                configs.add(config);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            String temp = config.tablename + "_TEMP";
            List<String> oldColumns = columns(db, temp);
            List<String> shared = new ArrayList<>();
            // Only columns in both the new schema and the temp copy are moved back: old A,B,C and
            // new A,B,D copy A and B, D takes its default and C is lost.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) shared.add("\"" + column + "\"");
            }
            if (!shared.isEmpty()) {
                String list = String.join(",", shared);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            // The temp table is dropped even when no columns were shared.
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            // COUNT(*) always yields one row, so a count above 0 means the table exists.
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 fetches no rows, but the cursor still reports every column name.
        try (Cursor c = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(c.getColumnNames());
        }
    }
}
