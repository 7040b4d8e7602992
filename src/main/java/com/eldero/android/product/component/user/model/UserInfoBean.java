/*
 * Holds one user's account and profile data as private fields behind plain getters and setters,
 * with no behaviour beyond a few null rules. Three setters (addresses, birth, nation) store an
 * empty string when given null. getUsertype substitutes "1" when its field is null. The
 * all-arguments constructor assigns every value directly, so the setters' null rules apply only to
 * values written later through the setters. None of the accessors validate or copy their values,
 * and no call order is required.
 */
package com.eldero.android.product.component.user.model;

import android.support.annotation.Keep;

/**
 * The Android Keep annotation tells code shrinkers to leave this class alone, so its class and
 * member names stay as written in release builds.
 */
@Keep
public class UserInfoBean {
    private String userId;
    private String accessToken;
    private String refreshToken;
    private String username;
    private String idCode;
    private String realName;
    private String displayName;
    private String avatarUuid;
    private String avatarUrl;
    private int authLevel;
    private String nation;
    private String birth;
    private int gender;
    private String addresses;
    private String fullName;
    private String phone;
    private String departmentName;
    private String photo;
    private boolean realNameFlag;
    private boolean enableRealName;
    private String serverTime;
    private boolean admin;
    private boolean needModifyPwd;
    private boolean expiredReminder;
    /**
     * Read only through getUsertype, which reports a null value here as "1"; the field itself can
     * still hold null.
     */
    private String usertype ;
    private String companyName;
    private String legalRepresentative;
    private String legalIdCode;
    private String legalGender;
    private String legalNation;
    private String legalType;



    /**
     * Leaves every field at its Java default: references are null, ints are 0 and booleans are
     * false. Even then, getUsertype already returns "1".
     */
    public UserInfoBean() {
    }

    /**
     * Assigns each argument straight to its field, skipping the null-to-empty handling in
     * setAddresses, setBirth and setNation. A null passed here for those three stays null until
     * the matching setter is called. Many neighbouring parameters are Strings, so two swapped
     * arguments still compile and quietly land in the wrong fields.
     */
    public UserInfoBean(String userId, String accessToken, String refreshToken,
                        String username, String idCode, String realName, String displayName,
                        String avatarUuid, String avatarUrl, int authLevel, String nation, String birth,
                        int gender, String addresses, String fullName, String phone, String departmentName,
                        String photo, boolean realNameFlag, boolean enableRealName, String serverTime,
                        boolean admin, boolean needModifyPwd, boolean expiredReminder,
                        String usertype,String companyName,String legalRepresentative,
                        String legalIdCode, String legalGender, String legalNation,
                        String legalType) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.username = username;
        this.idCode = idCode;
        this.realName = realName;
        this.displayName = displayName;
        this.avatarUuid = avatarUuid;
        this.avatarUrl = avatarUrl;
        this.authLevel = authLevel;
        this.nation = nation;
        this.birth = birth;
        this.gender = gender;
        this.addresses = addresses;
        this.fullName = fullName;
        this.phone = phone;
        this.departmentName = departmentName;
        this.photo = photo;
        this.realNameFlag = realNameFlag;
        this.enableRealName = enableRealName;
        this.serverTime = serverTime;
        this.admin = admin;
        this.needModifyPwd = needModifyPwd;
        this.expiredReminder = expiredReminder;
        this.usertype = usertype ;
        this.companyName = companyName;
        this.legalRepresentative = legalRepresentative;
        this.legalIdCode = legalIdCode;
        this.legalGender = legalGender;
        this.legalNation = legalNation;
        this.legalType = legalType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAddresses() {
        return addresses;
    }

    /**
     * The boolean accessors use the get prefix rather than is, so callers and anything that maps
     * by accessor name must use getAdmin, getEnableRealName and so on.
     */
    public boolean getAdmin() {
        return admin;
    }

    public int getAuthLevel() {
        return authLevel;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAvatarUuid() {
        return avatarUuid;
    }

    public String getBirth() {
        return birth;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean getEnableRealName() {
        return enableRealName;
    }

    public boolean getExpiredReminder() {
        return expiredReminder;
    }

    public String getFullName() {
        return fullName;
    }

    public int getGender() {
        return gender;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getLegalGender() {
        return legalGender;
    }

    public String getLegalIdCode() {
        return legalIdCode;
    }

    public String getLegalNation() {
        return legalNation;
    }

    public String getLegalRepresentative() {
        return legalRepresentative;
    }

    public String getLegalType() {
        return legalType;
    }

    public String getNation() {
        return nation;
    }

    public boolean getNeedModifyPwd() {
        return needModifyPwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealName() {
        return realName;
    }

    public boolean getRealNameFlag() {
        return realNameFlag;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Applies the default when the value is read rather than when it is written. For example,
     * after new UserInfoBean() this returns "1". After setUsertype("2") it returns "2", and after
     * setUsertype(null) it returns "1" again. An empty string is returned as it is, because only
     * null is replaced.
     */
    public String getUsertype() {
        if(null == usertype) {
            return "1";
        }
        return usertype;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Turns null into "" so that later reads of this field never see null once this setter has
     * run. The field is still null if it was only ever given null through the constructor.
     */
    public void setAddresses(String addresses) {
        if(null == addresses) {
            this.addresses = "" ;
        }else {
            this.addresses = addresses;
        }
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setAuthLevel(int authLevel) {
        this.authLevel = authLevel;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setAvatarUuid(String avatarUuid) {
        this.avatarUuid = avatarUuid;
    }

    /**
     * Same null rule as setAddresses: setBirth(null) leaves getBirth() returning "", while any
     * non-null string, including an empty one, is stored unchanged.
     */
    public void setBirth(String birth) {
        if(null == birth) {
            this.birth = "" ;
        }else {
            this.birth = birth;
        }
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEnableRealName(boolean enableRealName) {
        this.enableRealName = enableRealName;
    }

    public void setExpiredReminder(boolean expiredReminder) {
        this.expiredReminder = expiredReminder;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setLegalGender(String legalGender) {
        this.legalGender = legalGender;
    }

    public void setLegalIdCode(String legalIdCode) {
        this.legalIdCode = legalIdCode;
    }

    public void setLegalNation(String legalNation) {
        this.legalNation = legalNation;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        this.legalRepresentative = legalRepresentative;
    }

    public void setLegalType(String legalType) {
        this.legalType = legalType;
    }

    /**
     * Same null rule again: setNation(null) stores "", so getNation() returns "" instead of null
     * afterwards.
     */
    public void setNation(String nation) {
        if(null == nation) {
            this.nation = "" ;
        }else {
            this.nation = nation;
        }
    }

    public void setNeedModifyPwd(boolean needModifyPwd) {
        this.needModifyPwd = needModifyPwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameFlag(boolean realNameFlag) {
        this.realNameFlag = realNameFlag;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Stores null unchanged, unlike setAddresses, setBirth and setNation. The "1" default comes
     * only from getUsertype, so code that reads the field directly would see null.
     */
    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
