/*
 * Maps ResourceBean objects to the RESOURCE_BEAN table for greenDAO's AbstractDao, which calls
 * these methods to create and drop the table, bind an entity into insert or update statements, and
 * rebuild entities from cursor rows. The key is the String resourceid, kept in a TEXT PRIMARY KEY
 * NOT NULL column. SQLite does not generate this key, so it must be set on the entity before
 * insert. Properties, the CREATE TABLE text, the bind indexes and the cursor reads share one
 * column order and must stay in step. orderid is the only non-String field: a primitive int stored
 * in a NOT NULL INTEGER column.
 */
package com.eldero.android.product.beandao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.column.ResourceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESOURCE_BEAN".
 */
public class ResourceBeanDao extends AbstractDao<ResourceBean, String> {

    /**
     * Must match the table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "RESOURCE_BEAN";

    /**
     * Holds one Property per column. The first argument is the position used for cursor reads
     * (offset plus ordinal) and, plus one, for binding; the fourth marks the key. For example,
     * Orderid has ordinal 6, so it is read at offset + 6 and bound at parameter 7.
     */
    public static class Properties {
        /**
         * The key property. A TEXT primary key is not an alias of the rowid, so its value must
         * come from the entity rather than from SQLite.
         */
        public final static Property Resourceid = new Property(0, String.class, "resourceid", true, "RESOURCEID");
        public final static Property Resourcename = new Property(1, String.class, "resourcename", false, "RESOURCENAME");
        public final static Property Resourcetype = new Property(2, String.class, "resourcetype", false, "RESOURCETYPE");
        public final static Property Commontype = new Property(3, String.class, "commontype", false, "COMMONTYPE");
        public final static Property Inventtype = new Property(4, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property Cateimgurl = new Property(5, String.class, "cateimgurl", false, "CATEIMGURL");
        /**
         * Declared as int.class rather than Integer, so the field cannot hold null; this is why
         * its column is NOT NULL.
         */
        public final static Property Orderid = new Property(6, int.class, "orderid", false, "ORDERID");
        public final static Property Bannerid = new Property(7, String.class, "bannerid", false, "BANNERID");
        public final static Property Parid = new Property(8, String.class, "parid", false, "PARID");
        public final static Property Iscomment = new Property(9, String.class, "iscomment", false, "ISCOMMENT");
        public final static Property Issearch = new Property(10, String.class, "issearch", false, "ISSEARCH");
        public final static Property Time = new Property(11, String.class, "time", false, "TIME");
        public final static Property Applayout = new Property(12, String.class, "applayout", false, "APPLAYOUT");
        public final static Property Spec = new Property(13, String.class, "spec", false, "SPEC");
        public final static Property Spec1 = new Property(14, String.class, "spec1", false, "SPEC1");
        public final static Property Backimgurl = new Property(15, String.class, "backimgurl", false, "BACKIMGURL");
        public final static Property Channelid = new Property(16, String.class, "channelid", false, "CHANNELID");
        public final static Property Cateid = new Property(17, String.class, "cateid", false, "CATEID");
    }

    /**
     * Builds the DAO from a DaoConfig alone; the config supplies the database and the table
     * metadata.
     */
    public ResourceBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO as part of a DaoSession, which is passed up to AbstractDao with the config.
     */
    public ResourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so a repeat call on
     * an existing table does nothing. With false, the statement fails if the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because RESOURCEID is PRIMARY KEY NOT NULL, a row with a null resourceid is rejected,
        // and two rows cannot share the same resourceid.
        db.execSQL("CREATE TABLE " + constraint + "\"RESOURCE_BEAN\" (" + //
                "\"RESOURCEID\" TEXT PRIMARY KEY NOT NULL," + // 0: resourceid
                "\"RESOURCENAME\" TEXT," + // 1: resourcename
                "\"RESOURCETYPE\" TEXT," + // 2: resourcetype
                "\"COMMONTYPE\" TEXT," + // 3: commontype
                "\"INVENTTYPE\" TEXT," + // 4: inventtype
                "\"CATEIMGURL\" TEXT," + // 5: cateimgurl
                "\"ORDERID\" INTEGER NOT NULL," + // 6: orderid
                "\"BANNERID\" TEXT," + // 7: bannerid
                "\"PARID\" TEXT," + // 8: parid
                "\"ISCOMMENT\" TEXT," + // 9: iscomment
                "\"ISSEARCH\" TEXT," + // 10: issearch
                "\"TIME\" TEXT," + // 11: time
                "\"APPLAYOUT\" TEXT," + // 12: applayout
                "\"SPEC\" TEXT," + // 13: spec
                "\"SPEC1\" TEXT," + // 14: spec1
                "\"BACKIMGURL\" TEXT," + // 15: backimgurl
                "\"CHANNELID\" TEXT," + // 16: channelid
                "\"CATEID\" TEXT );"); // 17: cateid
    }

    /**
     * With ifExists true, dropping a table that is not there is not an error; with false, the
     * statement fails.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESOURCE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Wraps a raw SQLiteStatement so that both statement types use the single binding routine
     * below.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResourceBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResourceBean entity) {
        // The statement can be reused across entities, so bindings are cleared first. A skipped
        // null field then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null resourceid is left unbound. It therefore reaches the NOT NULL key column as NULL,
        // and the insert is rejected.
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }

        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(2, resourcename);
        }

        String resourcetype = entity.getResourcetype();
        if (resourcetype != null) {
            stmt.bindString(3, resourcetype);
        }

        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(4, commontype);
        }

        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(5, inventtype);
        }

        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(6, cateimgurl);
        }
        // orderid is a primitive int, so it is bound on every call through bindLong, widened to
        // long, with no null check. Its parameter is 7, which is ordinal 6 plus one.
        stmt.bindLong(7, entity.getOrderid());

        // Fields after orderid still follow ordinal plus one; for example, bannerid has ordinal 7
        // and binds at parameter 8.
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(8, bannerid);
        }

        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(9, parid);
        }

        String iscomment = entity.getIscomment();
        if (iscomment != null) {
            stmt.bindString(10, iscomment);
        }

        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(11, issearch);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(12, time);
        }

        String applayout = entity.getApplayout();
        if (applayout != null) {
            stmt.bindString(13, applayout);
        }

        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(14, spec);
        }

        String spec1 = entity.getSpec1();
        if (spec1 != null) {
            stmt.bindString(15, spec1);
        }

        String backimgurl = entity.getBackimgurl();
        if (backimgurl != null) {
            stmt.bindString(16, backimgurl);
        }

        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(17, channelid);
        }

        // The last parameter, 18, belongs to CATEID. A new column would need its bind added here
        // at the next index.
        String cateid = entity.getCateid();
        if (cateid != null) {
            stmt.bindString(18, cateid);
        }
    }

    /**
     * Reads the String key from the first of this entity's columns. offset is nonzero when the
     * query places other columns before them.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from the row at offset, passing values to the constructor in column
     * order. String columns are checked with isNull, so NULL becomes null. orderid is read with
     * getInt and no check, because its column is NOT NULL. Adjacent String parameters mean that a
     * swapped order would still compile.
     */
    @Override
    public ResourceBean readEntity(Cursor cursor, int offset) {
        ResourceBean entity = new ResourceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // resourceid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourcename
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourcetype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // commontype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // inventtype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cateimgurl
            cursor.getInt(offset + 6), // orderid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bannerid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // iscomment
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // issearch
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // applayout
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // spec
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // spec1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // backimgurl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // channelid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // cateid
        );
        return entity;
    }

    /**
     * Overwrites all fields of an existing entity from the row at offset, so an object already in
     * use can be refreshed without being replaced.
     */
    @Override
    public void readEntity(Cursor cursor, ResourceBean entity, int offset) {
        entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResourcename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourcetype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommontype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInventtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCateimgurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // orderid is read without an isNull check, relying on the NOT NULL column and the fact
        // that bindValues binds it on every call.
        entity.setOrderid(cursor.getInt(offset + 6));
        entity.setBannerid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIscomment(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIssearch(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setApplayout(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSpec(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpec1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBackimgurl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChannelid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCateid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    /**
     * The rowid SQLite returns is not this table's key, so it is ignored. The resourceid already
     * on the entity is returned as the key for AbstractDao to use.
     */
    @Override
    protected final String updateKeyAfterInsert(ResourceBean entity, long rowId) {
        return entity.getResourceid();
    }

    /**
     * Returns null for a null entity; otherwise returns the resourceid, which may itself be null.
     */
    @Override
    public String getKey(ResourceBean entity) {
        if(entity != null) {
            return entity.getResourceid();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. Unlike tables keyed by rowid, this can return true before the
     * first insert, since the caller supplies the key.
     */
    @Override
    public boolean hasKey(ResourceBean entity) {
        return entity.getResourceid() != null;
    }

    /**
     * Returning true tells AbstractDao that entities have setters and can be changed in place, as
     * the second readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
