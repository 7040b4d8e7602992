/*
 * Stores InfoBean objects in the INFO_BEAN SQLite table through greenDAO, keyed by the text column
 * TITLEID. All 29 fields are strings mapped to TEXT columns, so every value is written and read as
 * text, including ones named like counts, times or locations. Any column except the key may hold
 * NULL. bindValues writes each field at parameter position ordinal + 1, and both readEntity
 * overloads read it back from cursor column offset + ordinal, with createTable declaring the
 * columns in that same order. The key methods return titleid, which the base DAO uses to look up,
 * cache and update rows, so a row can be neither written nor found without one.
 */
package com.eldero.android.product.beandao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.infolist.InfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INFO_BEAN".
 */
public class InfoBeanDao extends AbstractDao<InfoBean, String> {

    /**
     * createTable and dropTable repeat this literal rather than use the constant, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "INFO_BEAN";

    /**
     * Ordinals 0 to 28 are column positions. Changing one without reordering createTable,
     * bindValues and both readEntity overloads would shift values into the wrong fields without
     * any error.
     */
    public static class Properties {
        /**
         * This is the only property flagged true as the primary key, stored as TEXT PRIMARY KEY
         * NOT NULL.
         */
        public final static Property Titleid = new Property(0, String.class, "titleid", true, "TITLEID");
        public final static Property Resourceid = new Property(1, String.class, "resourceid", false, "RESOURCEID");
        public final static Property Resname = new Property(2, String.class, "resname", false, "RESNAME");
        public final static Property Titletext = new Property(3, String.class, "titletext", false, "TITLETEXT");
        public final static Property Titlesubtext = new Property(4, String.class, "titlesubtext", false, "TITLESUBTEXT");
        public final static Property Subtitle = new Property(5, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Imageurl = new Property(6, String.class, "imageurl", false, "IMAGEURL");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
        /**
         * Time is kept as text, so ordering or comparing on this column in a query uses string
         * order, not chronological or numeric order.
         */
        public final static Property Time = new Property(8, String.class, "time", false, "TIME");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property Topid = new Property(10, String.class, "topid", false, "TOPID");
        public final static Property Orderid = new Property(11, String.class, "orderid", false, "ORDERID");
        public final static Property Poitype = new Property(12, String.class, "poitype", false, "POITYPE");
        public final static Property Poilocation = new Property(13, String.class, "poilocation", false, "POILOCATION");
        public final static Property Address = new Property(14, String.class, "address", false, "ADDRESS");
        public final static Property Infotype = new Property(15, String.class, "infotype", false, "INFOTYPE");
        public final static Property Listtype = new Property(16, String.class, "listtype", false, "LISTTYPE");
        public final static Property Ztid = new Property(17, String.class, "ztid", false, "ZTID");
        public final static Property Zname = new Property(18, String.class, "zname", false, "ZNAME");
        /**
         * The comment count is a String in a TEXT column, so queries compare it as text. For
         * example, "9" sorts after "10" because '9' is greater than '1'.
         */
        public final static Property Commentcount = new Property(19, String.class, "commentcount", false, "COMMENTCOUNT");
        public final static Property Iscomment = new Property(20, String.class, "iscomment", false, "ISCOMMENT");
        public final static Property Sendtime = new Property(21, String.class, "sendtime", false, "SENDTIME");
        public final static Property Mark = new Property(22, String.class, "mark", false, "MARK");
        public final static Property Audiourl = new Property(23, String.class, "audiourl", false, "AUDIOURL");
        public final static Property Audiotime = new Property(24, String.class, "audiotime", false, "AUDIOTIME");
        public final static Property Tagcolor = new Property(25, String.class, "tagcolor", false, "TAGCOLOR");
        public final static Property Tagname = new Property(26, String.class, "tagname", false, "TAGNAME");
        /**
         * Unlike ChannelBeanDao's siteid, which is an int in an INTEGER column, this one is a
         * String bound and read as text.
         */
        public final static Property Siteid = new Property(27, String.class, "siteid", false, "SITEID");
        public final static Property Sitename = new Property(28, String.class, "sitename", false, "SITENAME");
    }

    /**
     * This constructor is for a DAO used without a session; DaoSession uses the two-argument form.
     */
    public InfoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession passes its cloned config here, so this DAO caches entities in that session's
     * identity scope.
     */
    public InfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "INFO_BEAN", so a call on an
     * existing table does nothing. With false, an existing table makes execSQL fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TITLEID carries constraints. The other 28 columns accept NULL, which is what the
        // null checks in bindValues rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_BEAN\" (" + //
                "\"TITLEID\" TEXT PRIMARY KEY NOT NULL," + // 0: titleid
                "\"RESOURCEID\" TEXT," + // 1: resourceid
                "\"RESNAME\" TEXT," + // 2: resname
                "\"TITLETEXT\" TEXT," + // 3: titletext
                "\"TITLESUBTEXT\" TEXT," + // 4: titlesubtext
                "\"SUBTITLE\" TEXT," + // 5: subtitle
                "\"IMAGEURL\" TEXT," + // 6: imageurl
                "\"SOURCE\" TEXT," + // 7: source
                "\"TIME\" TEXT," + // 8: time
                "\"URL\" TEXT," + // 9: url
                "\"TOPID\" TEXT," + // 10: topid
                "\"ORDERID\" TEXT," + // 11: orderid
                "\"POITYPE\" TEXT," + // 12: poitype
                "\"POILOCATION\" TEXT," + // 13: poilocation
                "\"ADDRESS\" TEXT," + // 14: address
                "\"INFOTYPE\" TEXT," + // 15: infotype
                "\"LISTTYPE\" TEXT," + // 16: listtype
                "\"ZTID\" TEXT," + // 17: ztid
                "\"ZNAME\" TEXT," + // 18: zname
                "\"COMMENTCOUNT\" TEXT," + // 19: commentcount
                "\"ISCOMMENT\" TEXT," + // 20: iscomment
                "\"SENDTIME\" TEXT," + // 21: sendtime
                "\"MARK\" TEXT," + // 22: mark
                "\"AUDIOURL\" TEXT," + // 23: audiourl
                "\"AUDIOTIME\" TEXT," + // 24: audiotime
                "\"TAGCOLOR\" TEXT," + // 25: tagcolor
                "\"TAGNAME\" TEXT," + // 26: tagname
                "\"SITEID\" TEXT," + // 27: siteid
                "\"SITENAME\" TEXT );"); // 28: sitename
    }

    /**
     * With ifExists false, a missing table makes execSQL fail; either way the table's rows are
     * gone after a successful call.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        // Wraps the Android statement so both overloads use the single binding routine below.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // Null fields are left unbound rather than bound as NULL explicitly, so clearing first is
        // required. Otherwise a reused statement would carry the previous entity's value into
        // every position this entity leaves null.
        stmt.clearBindings();

        String titleid = entity.getTitleid();
        // A null titleid leaves position 1 as NULL, which the NOT NULL primary key rejects, so the
        // write fails. Callers must set titleid before saving.
        if (titleid != null) {
            stmt.bindString(1, titleid);
        }

        // Each remaining field is bound only when non-null, at its ordinal plus one. For example,
        // resourceid has ordinal 1 and goes to position 2, while a null value stays NULL after
        // clearBindings.
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(2, resourceid);
        }

        String resname = entity.getResname();
        if (resname != null) {
            stmt.bindString(3, resname);
        }

        String titletext = entity.getTitletext();
        if (titletext != null) {
            stmt.bindString(4, titletext);
        }

        String titlesubtext = entity.getTitlesubtext();
        if (titlesubtext != null) {
            stmt.bindString(5, titlesubtext);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }

        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(7, imageurl);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }

        // time has ordinal 8 and goes to position 9; it is bound as plain text with no parsing.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }

        String topid = entity.getTopid();
        if (topid != null) {
            stmt.bindString(11, topid);
        }

        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(12, orderid);
        }

        String poitype = entity.getPoitype();
        if (poitype != null) {
            stmt.bindString(13, poitype);
        }

        String poilocation = entity.getPoilocation();
        if (poilocation != null) {
            stmt.bindString(14, poilocation);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }

        String infotype = entity.getInfotype();
        if (infotype != null) {
            stmt.bindString(16, infotype);
        }

        String listtype = entity.getListtype();
        if (listtype != null) {
            stmt.bindString(17, listtype);
        }

        String ztid = entity.getZtid();
        if (ztid != null) {
            stmt.bindString(18, ztid);
        }

        String zname = entity.getZname();
        if (zname != null) {
            stmt.bindString(19, zname);
        }

        // The count is bound with bindString, so whatever text the entity holds is stored as is,
        // with no numeric check.
        String commentcount = entity.getCommentcount();
        if (commentcount != null) {
            stmt.bindString(20, commentcount);
        }

        String iscomment = entity.getIscomment();
        if (iscomment != null) {
            stmt.bindString(21, iscomment);
        }

        String sendtime = entity.getSendtime();
        if (sendtime != null) {
            stmt.bindString(22, sendtime);
        }

        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(23, mark);
        }

        String audiourl = entity.getAudiourl();
        if (audiourl != null) {
            stmt.bindString(24, audiourl);
        }

        String audiotime = entity.getAudiotime();
        if (audiotime != null) {
            stmt.bindString(25, audiotime);
        }

        String tagcolor = entity.getTagcolor();
        if (tagcolor != null) {
            stmt.bindString(26, tagcolor);
        }

        String tagname = entity.getTagname();
        if (tagname != null) {
            stmt.bindString(27, tagname);
        }

        // Bound with bindString, whereas ChannelBeanDao binds its siteid with bindLong.
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(28, siteid);
        }

        // sitename has ordinal 28 and is the last parameter, at position 29, matching the 29
        // declared columns.
        String sitename = entity.getSitename();
        if (sitename != null) {
            stmt.bindString(29, sitename);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor, and the key is the first
        // column of that block.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from 29 consecutive columns. With offset 2, for example, subtitle
        // (ordinal 5) is read from cursor column 7. A SQL NULL becomes a Java null rather than an
        // empty string.
        InfoBean entity = new InfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // titleid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // titletext
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // titlesubtext
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subtitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageurl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // source
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // topid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // orderid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // poitype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // poilocation
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // infotype
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // listtype
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ztid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // zname
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // commentcount
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // iscomment
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // sendtime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // mark
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // audiourl
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // audiotime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // tagcolor
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // tagname
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // siteid
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // sitename
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        // Overwrites every field of an existing instance with the same mapping as the overload
        // above. A NULL column therefore sets the field to null instead of leaving its earlier
        // value.
        entity.setTitleid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResourceid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitletext(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitlesubtext(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubtitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTopid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOrderid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPoitype(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPoilocation(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInfotype(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setListtype(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setZtid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setZname(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCommentcount(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIscomment(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSendtime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMark(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAudiourl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAudiotime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTagcolor(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTagname(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Read with getString, matching the TEXT column and the String field.
        entity.setSiteid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSitename(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }

    @Override
    protected final String updateKeyAfterInsert(InfoBean entity, long rowId) {
        // The key is titleid, not the SQLite row id, so rowId is ignored and the entity's own key
        // is returned unchanged.
        return entity.getTitleid();
    }

    @Override
    public String getKey(InfoBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTitleid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfoBean entity) {
        // This dereferences entity, so the argument must be non-null. It returns true only once
        // titleid has been set.
        return entity.getTitleid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks this entity type as updatable for the base DAO.
        return true;
    }

}
