/*
 * Keeps app settings, session values and cached entities in one LruJsonCache obtained from the
 * Context, each under a fixed string key or a key built from a phone number. Setters write through
 * put or putList, and several of them skip null or empty input so an earlier value stays in place.
 * String getters read with getAsString and turn a missing entry into "" (or "0" for the
 * phone-change count), so callers never see null from them. Object getters read with getAsObject
 * and cast the result, returning null when nothing is stored, except the subject getter, which
 * returns a new empty SubjectEntity. Lists are read back as rx Observables rather than directly.
 */
package com.pelnetro.licence.cache;

import android.content.Context;
import android.text.TextUtils;

import com.pelnetro.licence.entity.CitySerEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.entity.SubjectEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.sdk.config.CunzhengDetailConfig;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.pelnetro.licence.sdk.config.LincenseTabConfig;

import java.util.List;

import rx.Observable;

/**
 * 配置数据缓存
 */

public final class CachConfigDataUtil {

    /**
     * Every method in the class reads and writes this one cache, so keys chosen here must not
     * clash with each other or with phone numbers used as keys.
     */
    LruJsonCache mLruJsonCache;
    private Context mContext;

    public CachConfigDataUtil(Context context) {
        // The cache comes from LruJsonCache.get with the given context; the context is also kept
        // in mContext.
        mLruJsonCache = LruJsonCache.get(context);
        this.mContext = context;
    }

    /**
     * 缓存appKey
     */
    public void setAppKey(String appKey) {
        // A null or empty appKey is ignored, so a key cached earlier is not wiped by a blank
        // value.
        if (!TextUtils.isEmpty(appKey)) {
            mLruJsonCache.put("appKey", appKey);
        }
    }

    /**
     * 获取配置key
     *
     * @return appKey
     */
    public String getAppKey() {
        // The cache is read twice; if no value is stored under "appKey" the method returns ""
        // instead of null.
        return mLruJsonCache.getAsString("appKey") != null ? mLruJsonCache
                .getAsString("appKey") : "";
    }

    /**
     * Removes any key, including per-phone keys such as a PIN stored under the bare number.
     */
    public void remove(String key) {
        mLruJsonCache.remove(key);
    }

    public void clear() {
        mLruJsonCache.clear();
    }

    /**
     * 设置首次注册标志位
     */
    public void setFitstRegister(String isload) {
        // Unlike setAppKey there is no emptiness check, so whatever value is passed is handed to
        // the cache.
        mLruJsonCache.put("firstRegister", isload);
    }

    /**
     * 获取首次注册标志位
     */
    public String getFitstRegister() {
        return mLruJsonCache.getAsString("firstRegister") != null ? mLruJsonCache
                .getAsString("firstRegister") : "";
    }

    /**
     * 缓存功能编码
     */
    public void setFunctionCode(String code) {
        mLruJsonCache.put("functionCode", code);
    }

    /**
     * 获取功能编码
     */
    public String getFunctionCode() {
        return mLruJsonCache.getAsString("functionCode") != null ? mLruJsonCache
                .getAsString("functionCode") : "";
    }

    /**
     * 缓存验证码
     */
    public void setVerifyCode(String verifyCode) {
        mLruJsonCache.put("verifyCode", verifyCode);
    }

    /**
     * 获取验证码
     */
    public String getVerifyCode() {
        return mLruJsonCache.getAsString("verifyCode") != null ? mLruJsonCache
                .getAsString("verifyCode") : "";
    }

    /**
     * 缓存定位信息
     */
    public void setLocationInfo(String locationInfo) {

        mLruJsonCache.put("locationInfo", locationInfo);
    }

    /**
     * Returns "" when no location has been stored.
     */
    public String getLocationInfo() {
        return mLruJsonCache.getAsString("locationInfo") != null ? mLruJsonCache
                .getAsString("locationInfo") : "";
    }

    /**
     * 缓存地区编号
     */
    public void setAreaCode(String areaCode) {
        if (!TextUtils.isEmpty(areaCode)) {
            mLruJsonCache.put("areaCode", areaCode);
        }
    }

    /**
     * 获取地区编号
     */
    public String getAreaCode() {
        return mLruJsonCache.getAsString("areaCode") != null ? mLruJsonCache
                .getAsString("areaCode") : "";
    }

    /**
     * 缓存首页数据
     */

    public void setHomeData(List<CitySerEntity> citySerEntityLists) {
        // A null or empty list is not stored, so the previous home data stays readable through
        // getHomedata.
        if (citySerEntityLists != null && citySerEntityLists.size() > 0) {
            mLruJsonCache.putList("home_data", citySerEntityLists);
        }
    }

    public Observable<List<CitySerEntity>> getHomedata() {

        // Delegates to RxGetList, which asks the cache to convert the stored "home_data" entry
        // into CitySerEntity elements.
        return RxGetList("home_data", CitySerEntity.class);
    }

    /**
     * 缓存PIN码，以手机号为键
     */
    public void setPin(String currentPhoneNum, String pin) {
        // The key is the phone number itself with no prefix, for example phone "123" stores its
        // PIN under key "123"; a null or "" PIN is skipped.
        if (pin != null && !pin.equals("")) {
            mLruJsonCache.put(currentPhoneNum, pin);
        }
    }

    public String getPin(String currentPhoneNum) {
        // Looks up the bare phone number and returns "" when no PIN is stored for it.
        return mLruJsonCache.getAsString(currentPhoneNum) != null ? mLruJsonCache
                .getAsString(currentPhoneNum) : "";
    }

    /**
     * 缓存首页证照数据
     */
    public void setHomeLisenceData(List<LincenseEntity> lincenseEntities) {
        if (lincenseEntities != null && lincenseEntities.size() > 0) {
            // Stored under "home_lisence_data", separate from "home_data"; empty or null lists are
            // skipped.
            mLruJsonCache.putList("home_lisence_data", lincenseEntities);
        }
    }

    public Observable<List<LincenseEntity>> getHomeLisenceData() {
        return RxGetList("home_lisence_data", LincenseEntity.class);
    }

    /***
     * 缓存老的UserID
     */
    public void setOldUserId(String oldUserId) {
        mLruJsonCache.put("oldUserId", oldUserId);
    }

    public String getOldUserId() {
        return mLruJsonCache.getAsString("oldUserId") != null ? mLruJsonCache
                .getAsString("oldUserId") : "";
    }


    /**
     * 设置主色调
     */
    public void setThemeColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            mLruJsonCache.put("setThemeColor", color);
        }
    }

    /**
     * Reads the key "setThemeColor", the same name setThemeColor writes; "" when unset.
     */
    public String getThemeColor() {
        return mLruJsonCache.getAsString("setThemeColor") != null ? mLruJsonCache
                .getAsString("setThemeColor") : "";
    }

    /**
     * 缓存时间
     */
    public void setTime(String time) {
        // The time is kept as a plain string; no format is enforced here.
        mLruJsonCache.put("time", time);
    }

    public String getTime() {
        return mLruJsonCache.getAsString("time") != null ? mLruJsonCache
                .getAsString("time") : "";
    }


    /**
     * 缓存登录ID
     */
    public void setLoginID(String loginID) {
        // Blank login IDs are skipped, so getLoginID keeps returning the last non-empty one.
        if (!TextUtils.isEmpty(loginID)) {
            mLruJsonCache.put("loginID", loginID);
        }
    }
    /**
     * 缓存头部视图关闭标志，以手机号区分
     */
    public void setRepairHeadColse(String currentPhoneNum, String pin) {
        // The key appends "headview" to the phone number, for example "123" becomes "123headview",
        // keeping this flag apart from the PIN stored under "123".
        mLruJsonCache.put(currentPhoneNum + "headview",pin);
    }

    /**
     * Returns the stored string, not a boolean; an unset flag comes back as "".
     */
    public String isRepairHeadColse(String currentPhoneNum) {
    return mLruJsonCache.getAsString(currentPhoneNum + "headview") != null ? mLruJsonCache.getAsString(currentPhoneNum + "headview") : "";
    }
    public String getLoginID() {
        return mLruJsonCache.getAsString("loginID") != null ? mLruJsonCache
                .getAsString("loginID") : "";
    }

    /**
     * 缓存材料ID
     */
    public void setMaterialId(String waterId) {
        // The argument is stored under "materialId" with no emptiness check.
        mLruJsonCache.put("materialId", waterId);
    }

    public String getMaterialId() {
        return mLruJsonCache.getAsString("materialId") != null ? mLruJsonCache
                .getAsString("materialId") : "";
    }

    /***
     * 缓存签名
     */
    public void setAESsignResult(String currentPhoneNum, String AESsignResult) {

        // The key appends "_AES" to the phone number, for example "123" becomes "123_AES", so each
        // number has its own signature entry.
        mLruJsonCache.put(currentPhoneNum + "_AES", AESsignResult);
    }

    public String getAESsignResult(String currentPhoneNum) {
        return mLruJsonCache.getAsString(currentPhoneNum + "_AES") != null ? mLruJsonCache.getAsString(currentPhoneNum + "_AES") : "";
    }

    /**
     * 缓存首次加载证照夹区的标志
     */
    public void setFirstLoadLicensePackage(String FirstLoadLicensePackage) {
        // No check on the value, so an empty string overwrites an earlier flag.
        mLruJsonCache.put("FirstLoadLicensePackage", FirstLoadLicensePackage);
    }

    public String getFirstLoadLicensePackage() {
        return mLruJsonCache.getAsString("FirstLoadLicensePackage") != null ? mLruJsonCache
                .getAsString("FirstLoadLicensePackage") : "";
    }

    /***
     * 缓存用户表
     */
    public void setUser(User user) {
        if (user != null) {
            mLruJsonCache.put("user", user);
        }
    }

    public User getUser() {
        // The stored object is cast to User; an object of another type under "user" would throw
        // ClassCastException.
        return mLruJsonCache.getAsObject("user") != null ? (User) mLruJsonCache
                .getAsObject("user") : null;
    }

    /**
     * Only "user" is removed; the separate "userInfo" entry stays until delUserInfo is called.
     */
    public void delUser() {
        remove("user");
    }
    public void delUserInfo() {
        remove("userInfo");
    }
    /***
     * 缓存用户表详情
     */
    public void setUserInfo(User userInfo) {
        // Uses the same User type as setUser but a different key, so the two entries are read and
        // deleted independently.
        if (userInfo != null) {
            mLruJsonCache.put("userInfo", userInfo);
        }
    }

    public User getUserInfo() {
        return mLruJsonCache.getAsObject("userInfo") != null ? (User) mLruJsonCache
                .getAsObject("userInfo") : null;

    }

    /**
     * 缓存标识，是否显示消息
     */
    public void saveSmsShow(String isSmsShow) {
        // The flag is stored as a string, not a boolean.
        mLruJsonCache.put("isSmsShow", isSmsShow);
    }

    public String getSmsShow() {
        return mLruJsonCache.getAsString("isSmsShow") != null ? mLruJsonCache
                .getAsString("isSmsShow") : "";

    }


    public void saveUUID(String uuid) {
        // Blank UUIDs are skipped so an existing one is kept.
        if (!TextUtils.isEmpty(uuid)) {
            mLruJsonCache.put("uuid", uuid);
        }
    }

    public String getUUID() {
        return mLruJsonCache.getAsString("uuid") != null ? mLruJsonCache
                .getAsString("uuid") : "";
    }


    /**
     * 缓存修改过手机号的次数
     */

    public void setChangePhoneNum(String phonNum) {

        // The count is passed in as a string and stored as given.
        mLruJsonCache.put("change_phone_num", phonNum);
    }

    public String getChangePhoneNum() {
        // Defaults to "0" rather than "", so a count that was never stored still reads as a
        // number.
        return mLruJsonCache.getAsString("change_phone_num") != null ? mLruJsonCache
                .getAsString("change_phone_num") : "0";
    }

    /**
     * rxcache list 缓存
     * @param key
     * @param cls 要转化的实体对象
     */
    public <T> Observable<List<T>> RxGetList(String key, Class cls) {
        // The class parameter is a raw Class, so nothing checks that cls matches T; the caller
        // must pass the element type the list was stored with.
        return mLruJsonCache.RxGetList(key, cls);
    }
    /**
     * 始终返回空字符串
     */
    public <T> String get(String key, boolean needUpdata, Class<T> mClass) {

        // All three arguments are ignored and no cache lookup is made.
        return "";
    }


    /**
     * 存储证照包配置（主题配置）
     */

    public void setLicensePackageConfig(LicensePackageConfig licensePackageConfig) {
        if (licensePackageConfig != null) {
            // A null config is not stored, so getLicensePackageConfig returns null only when
            // nothing was ever cached under this key.
            mLruJsonCache.put("LicensePackageConfig", licensePackageConfig);
        }
    }

    public LicensePackageConfig getLicensePackageConfig() {
        return mLruJsonCache.getAsObject("LicensePackageConfig") != null ? (LicensePackageConfig) mLruJsonCache
                .getAsObject("LicensePackageConfig") : null;
    }

    /**
     * 缓存用户选证照夹区tab选项（主题配置）
     */

    public void setSelectLisenceTabConfig(LincenseTabConfig lincenseTabConfig) {
        if (lincenseTabConfig != null) {
            // The tab choice lives under "SELECTLISENSETAB"; the getter must read the same key.
            mLruJsonCache.put("SELECTLISENSETAB", lincenseTabConfig);
        }
    }

    public LincenseTabConfig getSelectLisenseTabConfig() {
        return mLruJsonCache.getAsObject("SELECTLISENSETAB") != null ? (LincenseTabConfig) mLruJsonCache
                .getAsObject("SELECTLISENSETAB") : null;
    }

    /**
     * 缓存证照详情头部界面配置
     */

    public void setCunzhengLogoConfig(CunzhengDetailConfig cunzhengLogoConfig) {

        if (cunzhengLogoConfig != null) {
            // Stored under "CUNZHENGLOGOCONFIG"; null input leaves any earlier config untouched.
            mLruJsonCache.put("CUNZHENGLOGOCONFIG", cunzhengLogoConfig);
        }
    }

    public CunzhengDetailConfig getCunzhengLogoConfig() {
        return mLruJsonCache.getAsObject("CUNZHENGLOGOCONFIG") != null ? (CunzhengDetailConfig) mLruJsonCache
                .getAsObject("CUNZHENGLOGOCONFIG") : null;

    }


    /**
     * 存储证照领取界面的表单数据
     */
    public void setMaterialWebEntity(MaterialWebEntity materialWebEntity) {
        if (materialWebEntity != null) {
            // Only one form is kept: each non-null call replaces the previous "material_info"
            // entry.
            mLruJsonCache.put("material_info", materialWebEntity);
        }
    }

    /**
     * 取出证照领取表单数据
     */
    public MaterialWebEntity getMaterialWebEntity() {
        // Returns null when no form has been cached, so callers must check before use.
        return mLruJsonCache.getAsObject("material_info") != null ? (MaterialWebEntity) mLruJsonCache
                .getAsObject("material_info") : null;

    }

    /**
     * 存入主体信息
     */
    public void setSubjectInfo(SubjectEntity subject) {
        if (subject != null) {
            mLruJsonCache.put("subject", subject);
        }
    }

    /**
     * 取出主体信息，没有缓存时返回空的主体
     */
    public SubjectEntity getSubjectInfo() {
        // With nothing cached a new SubjectEntity is returned, and it is not written back, so each
        // call without a stored subject gets a fresh empty object.
        return mLruJsonCache.getAsObject("subject") != null ? (SubjectEntity) mLruJsonCache
                .getAsObject("subject") : new SubjectEntity();
    }
}
