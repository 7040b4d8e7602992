/*
 * Holds account and session data that Gson parses from the JSON keys in each @SerializedName, and
 * it stays Serializable through SerialiBaseEntity. Most String fields start as an empty string, so
 * a key missing from the JSON leaves "" rather than null. refreshToken, autoAuth, authLogoStatus,
 * authDesc, appEidCode, appLogoUrl, authStatement, content, idCard, cardType and license have no
 * initializer and stay null.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User extends SerialiBaseEntity {

    @Expose
    @SerializedName("expiresIn")
    public String expiresIn = "";
    @Expose
    @SerializedName("refreshToken")
    public String refreshToken;
    @Expose
    @SerializedName("tosignId")
    public String tosignId = "";
    @Expose
    @SerializedName("token")
    public String token = "";
    @Expose
    @SerializedName("userId")
    public String userId = "";
    @Expose
    @SerializedName("userName")
    public String userName = "";
    /**
     * The JSON key userPhone maps to the field phone, and userSex below maps to sex. Only the
     * annotation string has to match the key in the JSON.
     */
    @Expose
    @SerializedName("userPhone")
    public String phone = "";
    /**
     * This is an int, so a missing key leaves 0.
     */
    @Expose
    @SerializedName("loginErrorCount")
    public int loginErrorCount;
    @Expose
    @SerializedName("loginErrorTime")
    public String loginErrorTime = "";
    public String status;
    @Expose
    @SerializedName("autoAuth")
    public String autoAuth;
    @Expose
    @SerializedName("userSex")
    public String sex = "";
    @Expose
    @SerializedName("userPhoto")
    public String userPhoto = "";
    @Expose
    @SerializedName("authLogoStatus")
    public String authLogoStatus;
    @Expose
    @SerializedName("authDesc")
    public String authDesc;
    @Expose
    @SerializedName("isRealName")
    public String isRealName = "";

    @Expose
    @SerializedName("securityPasswdStatus")
    public String securityPasswdStatus = "";

    @Expose
    @SerializedName("securityPasswd")
    public String securityPasswd = "";

    @Expose
    @SerializedName("retryCount")
    public String retryCount = "";

    @Expose
    @SerializedName("verifyCode")
    public String verifyCode = "";

    public String source;

    public String osType;

    @Expose
    @SerializedName("userIdCard")
    public String userIdCard = "";

    @Expose
    @SerializedName("appEidCode")
    public String appEidCode;

    @Expose
    @SerializedName("appLogoUrl")
    public String appLogoUrl;

    @Expose
    @SerializedName("address")
    public String address = "";

    @Expose
    @SerializedName("userRealPhoto")
    public String userRealPhoto = "";

    @Expose
    @SerializedName("lastLoginTime")
    public String lastLoginTime = "";

    @Expose
    @SerializedName("authStatement")
    public String authStatement;

    /**
     * Java serialization of a User also serializes this object, which throws
     * NotSerializableException unless AcrossRegion is Serializable.
     */
    @Expose
    @SerializedName("acrossRegion")
    public AcrossRegion acrossRegion;

    @Expose
    @SerializedName("isRealLicense")
    public String isRealLicense = "";

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("idCard")
    public String idCard;

    @Expose
    @SerializedName("cardType")
    public String cardType;

    @Expose
    @SerializedName("license")
    public String license;


}
