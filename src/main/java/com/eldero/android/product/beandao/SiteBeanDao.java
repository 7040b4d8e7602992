/*
 * Maps SiteBean objects to rows of the "site" SQLite table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's fields into statement parameters 1 to 4, and
 * readKey and readEntity read them back from cursor columns offset+0 to offset+3. The column order
 * in Properties, the CREATE statement, the bind indexes and the cursor offsets must all agree, so
 * a new column has to be added in all four places. After an insert, updateKeyAfterInsert stores
 * the new row id in the entity so later updates and deletes can find it by key.
 */
package com.eldero.android.product.beandao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.appproject.site.SiteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "site".
 */
public class SiteBeanDao extends AbstractDao<SiteBean, Long> {

    public static final String TABLENAME = "site";

    /**
     * Properties of entity SiteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key column "_id". Ordinal 0 matches cursor offset+0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AreaCode = new Property(1, String.class, "areaCode", false, "AREA_CODE");
        public final static Property AreaName = new Property(2, String.class, "areaName", false, "AREA_NAME");
        /**
         * Type is a primitive int, so its column is NOT NULL and it is bound and read without a
         * null check.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }


    public SiteBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SiteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins "CREATE TABLE IF NOT EXISTS "site"", so running it
        // on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An "INTEGER PRIMARY KEY" column is SQLite's rowid alias, so an insert that leaves _id
        // unbound gets a generated id.
        db.execSQL("CREATE TABLE " + constraint + "\"site\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AREA_CODE\" TEXT," + // 1: areaCode
                "\"AREA_NAME\" TEXT," + // 2: areaName
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"site\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SiteBean entity) {
        // Null fields are skipped rather than bound, so clearing first resets every slot to NULL;
        // otherwise a value from the previously bound entity could stay in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(2, areaCode);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(3, areaName);
        }
        // Always bound, because type is a primitive and the column is NOT NULL.
        stmt.bindLong(4, entity.getType());
    }

    /**
     * Same binding as above through greenDAO's Database abstraction; the indexes must stay
     * identical to the SQLiteStatement version.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SiteBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(2, areaCode);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(3, areaName);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's segment of the row; a NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SiteBean readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity can also be read from a row where its
        // columns do not start at index 0.
        SiteBean entity = new SiteBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // areaCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // areaName
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SiteBean entity, int offset) {
        // Refills an existing instance in place, using the same column order as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAreaCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SiteBean entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id, so an entity inserted with a
        // null id now holds its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SiteBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SiteBean entity) {
        // An entity counts as keyed only once its id is set, for example after
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows from entities.
        return true;
    }
    
}
