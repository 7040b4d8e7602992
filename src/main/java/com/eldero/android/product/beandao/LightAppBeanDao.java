/*
 * Maps LightAppBean objects to rows of the LIGHT_APP_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls these methods when it inserts, updates, loads and refreshes entities. createTable
 * and dropTable manage the schema. bindValues writes an entity's fields into a prepared statement,
 * while readKey and the two readEntity methods turn a cursor row back into objects. Properties,
 * the CREATE TABLE text, the bind indexes and the cursor indexes all share one column order, so
 * any change to a column has to be made in all four places. The key is a nullable Long kept in the
 * "_id" INTEGER PRIMARY KEY column, which SQLite fills in when an entity is inserted without one.
 */
package com.eldero.android.product.beandao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.lightapp.LightAppBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIGHT_APP_BEAN".
 */
public class LightAppBeanDao extends AbstractDao<LightAppBean, Long> {

    /**
     * Must equal the table name written into the createTable and dropTable SQL, since those
     * statements do not read this constant.
     */
    public static final String TABLENAME = "LIGHT_APP_BEAN";

    /**
     * Holds one Property per column. The first argument is the column's position: it is the cursor
     * index relative to offset, and one less than the bind index. The fourth argument marks the
     * primary key. For example, Url has ordinal 4, so it is read from cursor index offset + 4 and
     * bound at parameter 5.
     */
    public static class Properties {
        /**
         * The only property flagged as the key. It maps to "_id", which SQLite treats as an alias
         * of the rowid because the column is declared INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appid = new Property(1, String.class, "appid", false, "APPID");
        public final static Property Resourceid = new Property(2, String.class, "resourceid", false, "RESOURCEID");
        public final static Property Appname = new Property(3, String.class, "appname", false, "APPNAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Iconpath = new Property(5, String.class, "iconpath", false, "ICONPATH");
        public final static Property Isopen = new Property(6, String.class, "isopen", false, "ISOPEN");
        public final static Property Isshowtopview = new Property(7, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Hudongtype = new Property(8, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Lightapptype = new Property(9, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        public final static Property CollectionTime = new Property(10, String.class, "collectionTime", false, "COLLECTION_TIME");
        public final static Property Mark = new Property(11, String.class, "mark", false, "MARK");
        public final static Property Siteid = new Property(12, String.class, "siteid", false, "SITEID");
        public final static Property Sitename = new Property(13, String.class, "sitename", false, "SITENAME");
        public final static Property Serviceintroduction = new Property(14, String.class, "serviceintroduction", false, "SERVICEINTRODUCTION");
        public final static Property Key = new Property(15, String.class, "key", false, "KEY");
        public final static Property Secret = new Property(16, String.class, "secret", false, "SECRET");
        public final static Property Matterid = new Property(17, String.class, "matterid", false, "MATTERID");
        public final static Property Code = new Property(18, String.class, "code", false, "CODE");
    }

    /**
     * Builds the DAO from a DaoConfig alone; the config supplies the database and the table
     * metadata that AbstractDao works with.
     */
    public LightAppBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO as part of a DaoSession, which is handed to AbstractDao along with the
     * config.
     */
    public LightAppBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Passing true adds "IF NOT EXISTS ", so running this on a database that already has the table
     * does nothing instead of failing. The trailing space in that string keeps the keyword apart
     * from the quoted table name.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" carries no NOT NULL, so a row inserted with a null id gets a rowid from SQLite.
        // Every other column is nullable TEXT, matching the String fields of the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"LIGHT_APP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"APPID\" TEXT," + // 1: appid
                "\"RESOURCEID\" TEXT," + // 2: resourceid
                "\"APPNAME\" TEXT," + // 3: appname
                "\"URL\" TEXT," + // 4: url
                "\"ICONPATH\" TEXT," + // 5: iconpath
                "\"ISOPEN\" TEXT," + // 6: isopen
                "\"ISSHOWTOPVIEW\" TEXT," + // 7: isshowtopview
                "\"HUDONGTYPE\" TEXT," + // 8: hudongtype
                "\"LIGHTAPPTYPE\" TEXT," + // 9: lightapptype
                "\"COLLECTION_TIME\" TEXT," + // 10: collectionTime
                "\"MARK\" TEXT," + // 11: mark
                "\"SITEID\" TEXT," + // 12: siteid
                "\"SITENAME\" TEXT," + // 13: sitename
                "\"SERVICEINTRODUCTION\" TEXT," + // 14: serviceintroduction
                "\"KEY\" TEXT," + // 15: key
                "\"SECRET\" TEXT," + // 16: secret
                "\"MATTERID\" TEXT," + // 17: matterid
                "\"CODE\" TEXT );"); // 18: code
    }

    /**
     * With ifExists true, a missing table is not an error; with false, the DROP statement fails
     * when the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIGHT_APP_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Wraps a raw Android SQLiteStatement so that both statement types go through the single
     * binding routine below.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LightAppBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightAppBean entity) {
        // The same statement can be reused for many entities, so earlier values are cleared first.
        // A null field is then simply skipped and its parameter stays NULL, rather than keeping
        // the value bound for the previous entity.
        stmt.clearBindings();

        // The bind index is the Property ordinal plus one, because SQLite parameters start at 1. A
        // null id is left unbound, so on insert the primary key column gets a rowid chosen by
        // SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The remaining fields follow the same pattern: each String is bound at its ordinal plus
        // one, and a null getter value leaves NULL in the column.
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(2, appid);
        }

        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(3, resourceid);
        }

        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(4, appname);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(6, iconpath);
        }

        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(7, isopen);
        }

        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(8, isshowtopview);
        }

        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(9, hudongtype);
        }

        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(10, lightapptype);
        }

        String collectionTime = entity.getCollectionTime();
        if (collectionTime != null) {
            stmt.bindString(11, collectionTime);
        }

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(12, mark);
        }

        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(13, siteid);
        }

        String sitename = entity.getSitename();
        if (sitename != null) {
            stmt.bindString(14, sitename);
        }

        String serviceintroduction = entity.getServiceintroduction();
        if (serviceintroduction != null) {
            stmt.bindString(15, serviceintroduction);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(16, key);
        }

        String secret = entity.getSecret();
        if (secret != null) {
            stmt.bindString(17, secret);
        }

        String matterid = entity.getMatterid();
        if (matterid != null) {
            stmt.bindString(18, matterid);
        }

        // The last parameter, 19, belongs to the nineteenth column, CODE. A new column would need
        // its own bind here at the next index.
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(19, code);
        }
    }

    /**
     * Reads only the key column. offset is where this entity's columns start in the cursor: 0 for
     * a plain query, or higher when other columns come first.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL _id comes back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row starting at offset, passing values to the constructor in
     * column order, with every NULL turned into a Java null. Every argument after id is a String,
     * so swapping two of them would still compile and silently put data in the wrong fields.
     */
    @Override
    public LightAppBean readEntity(Cursor cursor, int offset) {
        LightAppBean entity = new LightAppBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconpath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isopen
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isshowtopview
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hudongtype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lightapptype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // collectionTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mark
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // siteid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sitename
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // serviceintroduction
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // key
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // secret
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // matterid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // code
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, using the same
     * NULL-to-null rule. This lets an object already held elsewhere be refreshed in place instead
     * of replaced.
     */
    @Override
    public void readEntity(Cursor cursor, LightAppBean entity, int offset) {
        // id is reset as well, so after this call the entity carries the key of the row it was
        // read from.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconpath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsopen(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsshowtopview(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHudongtype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLightapptype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCollectionTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSiteid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSitename(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setServiceintroduction(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setKey(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSecret(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMatterid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }

    /**
     * Called after an insert with the rowid SQLite returned. Because "_id" aliases the rowid, that
     * value is the key and is written back into the entity. For example, inserting an entity with
     * a null id into a table whose largest _id is 41 normally yields rowId 42, and the entity's id
     * becomes 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(LightAppBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing. Otherwise it returns the id, which is
     * still null for an entity that has not been inserted.
     */
    @Override
    public Long getKey(LightAppBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. Returns true once an id is present, whether the caller set it or
     * updateKeyAfterInsert wrote it back.
     */
    @Override
    public boolean hasKey(LightAppBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type have setters and may be changed
     * in place, as updateKeyAfterInsert and the second readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
