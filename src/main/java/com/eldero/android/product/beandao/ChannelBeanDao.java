/*
 * Maps ChannelBean objects to rows of the CHANNEL_BEAN SQLite table through greenDAO, keyed by the
 * string id. Four places describe the same 17 columns in the same order: the Properties ordinals,
 * the column list in createTable, the bind positions in bindValues and the cursor offsets in both
 * readEntity overloads. Because they agree, an entity written by bindValues comes back field for
 * field through readEntity. Writes flow from entity to statement and reads flow from cursor to
 * entity. The key methods give the base DAO the id it uses to find, cache and update rows, so
 * adding or moving a column means changing all four places together.
 */
package com.eldero.android.product.beandao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.channel.ChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHANNEL_BEAN".
 */
public class ChannelBeanDao extends AbstractDao<ChannelBean, String> {

    /**
     * createTable and dropTable spell the quoted name out themselves instead of using this
     * constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "CHANNEL_BEAN";

    /**
     * Each ordinal is the 0-based column position. SQL parameters are 1-based, so bindValues binds
     * a property at ordinal + 1, while readEntity reads it at cursor column offset + ordinal.
     */
    public static class Properties {
        /**
         * This is the only property flagged true as the primary key; its column is TEXT PRIMARY
         * KEY NOT NULL.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * This is the only primitive field. It maps to INTEGER NOT NULL, so it can never be null
         * on either side.
         */
        public final static Property Siteid = new Property(1, int.class, "siteid", false, "SITEID");
        public final static Property Channeltype = new Property(2, String.class, "channeltype", false, "CHANNELTYPE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Orderid = new Property(4, String.class, "orderid", false, "ORDERID");
        public final static Property Coltype = new Property(5, String.class, "coltype", false, "COLTYPE");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Hudongtype = new Property(7, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Hudongurl = new Property(8, String.class, "hudongurl", false, "HUDONGURL");
        public final static Property Inventtype = new Property(9, String.class, "inventtype", false, "INVENTTYPE");
        public final static Property Hudongname = new Property(10, String.class, "hudongname", false, "HUDONGNAME");
        public final static Property Remark = new Property(11, String.class, "remark", false, "REMARK");
        public final static Property Cateimgurl = new Property(12, String.class, "cateimgurl", false, "CATEIMGURL");
        public final static Property Lightappurl = new Property(13, String.class, "lightappurl", false, "LIGHTAPPURL");
        public final static Property Bannerid = new Property(14, String.class, "bannerid", false, "BANNERID");
        public final static Property Commontype = new Property(15, String.class, "commontype", false, "COMMONTYPE");
        public final static Property Issearch = new Property(16, String.class, "issearch", false, "ISSEARCH");
    }

    /**
     * This constructor is for a DAO used without a session; DaoSession uses the two-argument form.
     */
    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession passes its own cloned config here, so this DAO works with that session's identity
     * scope.
     */
    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "CHANNEL_BEAN", which
     * makes a call on an existing table do nothing. With false, an existing table makes execSQL
     * fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must stay identical to the Property ordinals, since reads are
        // purely positional.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"SITEID\" INTEGER NOT NULL," + // 1: siteid
                "\"CHANNELTYPE\" TEXT," + // 2: channeltype
                "\"NAME\" TEXT," + // 3: name
                "\"ORDERID\" TEXT," + // 4: orderid
                "\"COLTYPE\" TEXT," + // 5: coltype
                "\"TYPE\" TEXT," + // 6: type
                "\"HUDONGTYPE\" TEXT," + // 7: hudongtype
                "\"HUDONGURL\" TEXT," + // 8: hudongurl
                "\"INVENTTYPE\" TEXT," + // 9: inventtype
                "\"HUDONGNAME\" TEXT," + // 10: hudongname
                "\"REMARK\" TEXT," + // 11: remark
                "\"CATEIMGURL\" TEXT," + // 12: cateimgurl
                "\"LIGHTAPPURL\" TEXT," + // 13: lightappurl
                "\"BANNERID\" TEXT," + // 14: bannerid
                "\"COMMONTYPE\" TEXT," + // 15: commontype
                "\"ISSEARCH\" TEXT );"); // 16: issearch
    }

    /**
     * With ifExists false, dropping a missing table makes execSQL fail; with true the call
     * succeeds silently. Either way all rows of the table are lost.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // Wraps the Android statement so that both overloads share the single binding routine
        // below.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Null fields are skipped rather than bound, so clearing first is needed. Without it, a
        // reused statement would keep the previous entity's value at every position this entity
        // leaves null.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id leaves position 1 as NULL, which the NOT NULL primary key rejects, so the
        // insert fails. Every entity needs an id before it is written.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // siteid is an int, so it is always bound with no null check; bindLong simply widens it.
        stmt.bindLong(2, entity.getSiteid());

        // From here on, each string field is bound only when non-null, at its ordinal plus one.
        // For example, channeltype has ordinal 2 and goes to position 3.
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(3, channeltype);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(5, orderid);
        }

        String coltype = entity.getColtype();
        if (coltype != null) {
            stmt.bindString(6, coltype);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(8, hudongtype);
        }

        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(9, hudongurl);
        }

        String inventtype = entity.getInventtype();
        if (inventtype != null) {
            stmt.bindString(10, inventtype);
        }

        String hudongname = entity.getHudongname();
        if (hudongname != null) {
            stmt.bindString(11, hudongname);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(12, remark);
        }

        String cateimgurl = entity.getCateimgurl();
        if (cateimgurl != null) {
            stmt.bindString(13, cateimgurl);
        }

        String lightappurl = entity.getLightappurl();
        if (lightappurl != null) {
            stmt.bindString(14, lightappurl);
        }

        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(15, bannerid);
        }

        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(16, commontype);
        }

        String issearch = entity.getIssearch();
        if (issearch != null) {
            // issearch has ordinal 16 and is the last parameter, at position 17, matching the 17
            // columns.
            stmt.bindString(17, issearch);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is non-zero when other
        // columns come first. The key is the first column of that block.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from 17 consecutive columns. With offset 3, for example, name is
        // read from cursor column 6. A SQL NULL in any text column becomes a Java null, not an
        // empty string.
        ChannelBean entity = new ChannelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // siteid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channeltype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coltype
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hudongtype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hudongurl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // inventtype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hudongname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // remark
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cateimgurl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lightappurl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bannerid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // commontype
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // issearch
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // Overwrites every field of an existing instance using the same mapping as the overload
        // above. A NULL column therefore clears the matching field instead of leaving its old
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // No isNull check is needed here, because SITEID is declared NOT NULL.
        entity.setSiteid(cursor.getInt(offset + 1));
        entity.setChanneltype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColtype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHudongtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHudongurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInventtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHudongname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCateimgurl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLightappurl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBannerid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCommontype(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIssearch(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }

    @Override
    protected final String updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // The key is the string id, not the SQLite row id, so rowId is ignored and the entity's
        // own id is returned unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(ChannelBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        // Unlike getKey, this dereferences entity, so the argument must be non-null. It returns
        // true only once an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks this entity type as updatable for the base DAO.
        return true;
    }

}
