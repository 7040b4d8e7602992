/*
 * Maps UserInfoBean objects to the USER_INFO_BEAN table for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues writes an entity into insert and update statements,
 * and readKey and the two readEntity methods rebuild it from a cursor row. The key is the String
 * userId in a TEXT PRIMARY KEY NOT NULL column, so it must be set before insert, and the SQLite
 * rowid plays no part in it. Of the 31 columns, 24 are TEXT, including the key, two hold primitive
 * ints, and five hold booleans stored as INTEGER 1 or 0; the non-String columns are all NOT NULL
 * and skip null checks.
 */
package com.eldero.android.product.beandao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.user.model.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_BEAN".
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    /**
     * Must match the table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Holds one Property per column. The first argument is the cursor index relative to offset,
     * and one less than the bind index; the fourth marks the key. For example, AuthLevel has
     * ordinal 9, so it is read at offset + 9 and bound at parameter 10.
     */
    public static class Properties {
        /**
         * The key property. It is a TEXT key, so it is not tied to the rowid and must be filled in
         * by the caller.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property AccessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property RefreshToken = new Property(2, String.class, "refreshToken", false, "REFRESH_TOKEN");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property IdCode = new Property(4, String.class, "idCode", false, "ID_CODE");
        public final static Property RealName = new Property(5, String.class, "realName", false, "REAL_NAME");
        public final static Property DisplayName = new Property(6, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property AvatarUuid = new Property(7, String.class, "avatarUuid", false, "AVATAR_UUID");
        public final static Property AvatarUrl = new Property(8, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * Declared as int.class, so authLevel cannot be null; this is why its column is INTEGER
         * NOT NULL. Gender, at ordinal 12, follows the same rule.
         */
        public final static Property AuthLevel = new Property(9, int.class, "authLevel", false, "AUTH_LEVEL");
        public final static Property Nation = new Property(10, String.class, "nation", false, "NATION");
        public final static Property Birth = new Property(11, String.class, "birth", false, "BIRTH");
        public final static Property Gender = new Property(12, int.class, "gender", false, "GENDER");
        public final static Property Addresses = new Property(13, String.class, "addresses", false, "ADDRESSES");
        public final static Property FullName = new Property(14, String.class, "fullName", false, "FULL_NAME");
        public final static Property Phone = new Property(15, String.class, "phone", false, "PHONE");
        public final static Property DepartmentName = new Property(16, String.class, "departmentName", false, "DEPARTMENT_NAME");
        public final static Property Photo = new Property(17, String.class, "photo", false, "PHOTO");
        /**
         * A boolean property. SQLite has no boolean type, so the column is INTEGER NOT NULL
         * holding 1 for true and 0 for false. The same applies to ordinals 19, 21, 22 and 23.
         */
        public final static Property RealNameFlag = new Property(18, boolean.class, "realNameFlag", false, "REAL_NAME_FLAG");
        public final static Property EnableRealName = new Property(19, boolean.class, "enableRealName", false, "ENABLE_REAL_NAME");
        public final static Property ServerTime = new Property(20, String.class, "serverTime", false, "SERVER_TIME");
        public final static Property Admin = new Property(21, boolean.class, "admin", false, "ADMIN");
        public final static Property NeedModifyPwd = new Property(22, boolean.class, "needModifyPwd", false, "NEED_MODIFY_PWD");
        public final static Property ExpiredReminder = new Property(23, boolean.class, "expiredReminder", false, "EXPIRED_REMINDER");
        public final static Property Usertype = new Property(24, String.class, "usertype", false, "USERTYPE");
        public final static Property CompanyName = new Property(25, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property LegalRepresentative = new Property(26, String.class, "legalRepresentative", false, "LEGAL_REPRESENTATIVE");
        public final static Property LegalIdCode = new Property(27, String.class, "legalIdCode", false, "LEGAL_ID_CODE");
        public final static Property LegalGender = new Property(28, String.class, "legalGender", false, "LEGAL_GENDER");
        public final static Property LegalNation = new Property(29, String.class, "legalNation", false, "LEGAL_NATION");
        public final static Property LegalType = new Property(30, String.class, "legalType", false, "LEGAL_TYPE");
    }

    /**
     * Builds the DAO from a DaoConfig alone; the config supplies the database and the table
     * metadata.
     */
    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO as part of a DaoSession, which is handed to AbstractDao with the config.
     */
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS, so running it against
     * an existing table does nothing. With false, it fails if the table exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is PRIMARY KEY NOT NULL, so a row without a userId is rejected and two rows
        // cannot share one. The int and boolean columns are NOT NULL because their Java fields are
        // primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: userId
                "\"ACCESS_TOKEN\" TEXT," + // 1: accessToken
                "\"REFRESH_TOKEN\" TEXT," + // 2: refreshToken
                "\"USERNAME\" TEXT," + // 3: username
                "\"ID_CODE\" TEXT," + // 4: idCode
                "\"REAL_NAME\" TEXT," + // 5: realName
                "\"DISPLAY_NAME\" TEXT," + // 6: displayName
                "\"AVATAR_UUID\" TEXT," + // 7: avatarUuid
                "\"AVATAR_URL\" TEXT," + // 8: avatarUrl
                "\"AUTH_LEVEL\" INTEGER NOT NULL," + // 9: authLevel
                "\"NATION\" TEXT," + // 10: nation
                "\"BIRTH\" TEXT," + // 11: birth
                "\"GENDER\" INTEGER NOT NULL," + // 12: gender
                "\"ADDRESSES\" TEXT," + // 13: addresses
                "\"FULL_NAME\" TEXT," + // 14: fullName
                "\"PHONE\" TEXT," + // 15: phone
                "\"DEPARTMENT_NAME\" TEXT," + // 16: departmentName
                "\"PHOTO\" TEXT," + // 17: photo
                "\"REAL_NAME_FLAG\" INTEGER NOT NULL," + // 18: realNameFlag
                "\"ENABLE_REAL_NAME\" INTEGER NOT NULL," + // 19: enableRealName
                "\"SERVER_TIME\" TEXT," + // 20: serverTime
                "\"ADMIN\" INTEGER NOT NULL," + // 21: admin
                "\"NEED_MODIFY_PWD\" INTEGER NOT NULL," + // 22: needModifyPwd
                "\"EXPIRED_REMINDER\" INTEGER NOT NULL," + // 23: expiredReminder
                "\"USERTYPE\" TEXT," + // 24: usertype
                "\"COMPANY_NAME\" TEXT," + // 25: companyName
                "\"LEGAL_REPRESENTATIVE\" TEXT," + // 26: legalRepresentative
                "\"LEGAL_ID_CODE\" TEXT," + // 27: legalIdCode
                "\"LEGAL_GENDER\" TEXT," + // 28: legalGender
                "\"LEGAL_NATION\" TEXT," + // 29: legalNation
                "\"LEGAL_TYPE\" TEXT );"); // 30: legalType
    }

    /**
     * With ifExists true, a missing table is not an error; with false, the DROP fails when the
     * table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Wraps a raw SQLiteStatement so that both statement types share the binding routine below.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // The statement can be reused across entities, so bindings are cleared first. Every
        // skipped null String then binds as NULL rather than as the previous entity's value.
        stmt.clearBindings();

        // A null userId is left unbound. It reaches the NOT NULL key column as NULL, and the
        // insert is rejected.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        // Each String field that follows is bound at its ordinal plus one and skipped when null;
        // accessToken, for example, has ordinal 1 and binds at parameter 2.
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(3, refreshToken);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }

        String idCode = entity.getIdCode();
        if (idCode != null) {
            stmt.bindString(5, idCode);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(6, realName);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(7, displayName);
        }

        String avatarUuid = entity.getAvatarUuid();
        if (avatarUuid != null) {
            stmt.bindString(8, avatarUuid);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(9, avatarUrl);
        }
        // authLevel is a primitive int, widened to long by bindLong and bound on every call. Its
        // parameter is 10, which is ordinal 9 plus one.
        stmt.bindLong(10, entity.getAuthLevel());

        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(11, nation);
        }

        String birth = entity.getBirth();
        if (birth != null) {
            stmt.bindString(12, birth);
        }
        // gender is bound in the same way at parameter 13, which is ordinal 12 plus one.
        stmt.bindLong(13, entity.getGender());

        String addresses = entity.getAddresses();
        if (addresses != null) {
            stmt.bindString(14, addresses);
        }

        String fullName = entity.getFullName();
        if (fullName != null) {
            stmt.bindString(15, fullName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(16, phone);
        }

        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(17, departmentName);
        }

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(18, photo);
        }
        // The two booleans are turned into 1L or 0L because SQLite stores them as integers. For
        // example, realNameFlag true is written as 1 at parameter 19, and enableRealName false as
        // 0 at parameter 20.
        stmt.bindLong(19, entity.getRealNameFlag() ? 1L: 0L);
        stmt.bindLong(20, entity.getEnableRealName() ? 1L: 0L);

        String serverTime = entity.getServerTime();
        if (serverTime != null) {
            stmt.bindString(21, serverTime);
        }
        // The same 1-or-0 rule applies to admin, needModifyPwd and expiredReminder at parameters
        // 22 to 24. They sit between serverTime and usertype, matching their column order.
        stmt.bindLong(22, entity.getAdmin() ? 1L: 0L);
        stmt.bindLong(23, entity.getNeedModifyPwd() ? 1L: 0L);
        stmt.bindLong(24, entity.getExpiredReminder() ? 1L: 0L);

        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(25, usertype);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(26, companyName);
        }

        String legalRepresentative = entity.getLegalRepresentative();
        if (legalRepresentative != null) {
            stmt.bindString(27, legalRepresentative);
        }

        String legalIdCode = entity.getLegalIdCode();
        if (legalIdCode != null) {
            stmt.bindString(28, legalIdCode);
        }

        String legalGender = entity.getLegalGender();
        if (legalGender != null) {
            stmt.bindString(29, legalGender);
        }

        String legalNation = entity.getLegalNation();
        if (legalNation != null) {
            stmt.bindString(30, legalNation);
        }

        String legalType = entity.getLegalType();
        if (legalType != null) {
            // The last parameter, 31, belongs to LEGAL_TYPE. A new column would need its bind
            // added here at the next index.
            stmt.bindString(31, legalType);
        }
    }

    /**
     * Reads only the String key from the first of this entity's columns. offset is nonzero when
     * the query places other columns before them.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from the row at offset, passing all 31 values to the constructor in
     * column order. Strings are checked with isNull so that NULL becomes null. The two ints are
     * read with getInt, and the booleans with getShort != 0, without checks, since those columns
     * are NOT NULL. Many adjacent parameters are Strings, so a swapped order would still compile.
     */
    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        UserInfoBean entity = new UserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessToken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // refreshToken
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // idCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // realName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // displayName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatarUuid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatarUrl
            cursor.getInt(offset + 9), // authLevel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nation
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // birth
            cursor.getInt(offset + 12), // gender
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // addresses
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fullName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // phone
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // departmentName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // photo
            cursor.getShort(offset + 18) != 0, // realNameFlag
            cursor.getShort(offset + 19) != 0, // enableRealName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // serverTime
            cursor.getShort(offset + 21) != 0, // admin
            cursor.getShort(offset + 22) != 0, // needModifyPwd
            cursor.getShort(offset + 23) != 0, // expiredReminder
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // usertype
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // companyName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // legalRepresentative
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // legalIdCode
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // legalGender
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // legalNation
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // legalType
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, so an object already
     * held elsewhere is refreshed in place rather than replaced.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRefreshToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIdCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRealName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisplayName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatarUuid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatarUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthLevel(cursor.getInt(offset + 9));
        entity.setNation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBirth(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGender(cursor.getInt(offset + 12));
        entity.setAddresses(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFullName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPhone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDepartmentName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPhoto(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // getShort != 0 turns a stored 1 into true and 0 into false, matching what bindValues
        // writes. Any other nonzero value would also read as true.
        entity.setRealNameFlag(cursor.getShort(offset + 18) != 0);
        entity.setEnableRealName(cursor.getShort(offset + 19) != 0);
        entity.setServerTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAdmin(cursor.getShort(offset + 21) != 0);
        entity.setNeedModifyPwd(cursor.getShort(offset + 22) != 0);
        entity.setExpiredReminder(cursor.getShort(offset + 23) != 0);
        entity.setUsertype(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCompanyName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLegalRepresentative(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLegalIdCode(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLegalGender(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLegalNation(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLegalType(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }

    /**
     * The rowid from the insert is not this table's key, so it is ignored. The userId already on
     * the entity is returned for AbstractDao to use.
     */
    @Override
    protected final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        return entity.getUserId();
    }

    /**
     * Returns null for a null entity instead of throwing; otherwise returns userId, which may
     * itself be null.
     */
    @Override
    public String getKey(UserInfoBean entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. It can return true before any insert, because the caller supplies
     * userId.
     */
    @Override
    public boolean hasKey(UserInfoBean entity) {
        return entity.getUserId() != null;
    }

    /**
     * Returning true tells AbstractDao that entities have setters and may be changed in place, as
     * the second readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
