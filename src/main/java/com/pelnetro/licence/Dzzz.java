/*
 * Static entry point for the SDK that holds no state of its own except the host Application. Apart
 * from setApplication and getmApplication, every method obtains the ServiceRouter singleton on
 * each call and forwards its arguments to it, either unchanged or with fixed empty-string
 * defaults. Most methods pass the caller's DzzzCallback along, so results arrive through that
 * callback rather than as return values. getVersionNo is the only router call whose result is
 * returned directly. init is the method that starts a login with the app credentials.
 */
package com.pelnetro.licence;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.sdk.config.CunzhengDetailConfig;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.pelnetro.licence.sdk.config.LincenseTabConfig;
import com.pelnetro.licence.util.ShowAuthErrorDialog;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import licence.router.ServiceRouter;

/**
 * @function 对外暴露的sdk api接口
 */

public final class Dzzz {

    /**
     * Shared by reference through static accessors with no synchronization; it stays null until
     * setApplication is called, and a later call replaces it.
     */
    private static Application mApplication;

    /**
     * Nothing in this class calls it, so the host must call it before anything reads
     * getmApplication.
     */
    public static void setApplication(Application application) {
        mApplication = application;
    }

    /**
     * Returns whatever was stored last, or null if setApplication was never called.
     */
    public static Application getmApplication() {
        return mApplication;
    }

    /**
     * 初始化sdk
     *
     * @param activity
     * @param appId
     * @param appKey
     * @param appToken
     * @param callback
     */
    public static void init(@NotNull Activity activity,
                            @NotNull String appId,
                            @NotNull String appKey,
                            @NotNull String appToken,
                            DzzzCallback callback) {
        // The login is requested through the router first, with the caller's callback, before any
        // UI work is posted.
        ServiceRouter.getInstance()
                .login(appId, appKey, appToken, callback);
        // The activity is checked even though it is annotated @NotNull, so a null activity still
        // triggers the login but skips the dialog.
        if (activity != null){
            // The dialog is built on the UI thread from the activity, right after the login is
            // requested and without waiting for the callback.
            activity.runOnUiThread(() -> {
                new ShowAuthErrorDialog(activity);
            });
        }
    }

    /**
     * 设置用户信息
     *
     * @param user
     * @param callback
     */
    public static void setUserInfo(@NotNull User user, DzzzCallback callback) {
        // The user and callback go unchanged to the router's save call.
        ServiceRouter.getInstance()
                .saveUserInfo(user, callback);
    }

    /**
     * 更新用户信息
     *
     * @param user
     * @param callback
     */
    public static void updateUserInfo(@NotNull User user, DzzzCallback callback) {
        // An update goes through the router's auth-code fetch for the current user, not the save
        // path that setUserInfo uses, so the two methods are not interchangeable.
        ServiceRouter.getInstance()
                .fetchAuthCodeForCurrentUser(user, callback);
    }

    /**
     * 清除用户信息
     */
    public static void delUserInfo() {
        // Takes no callback, so this call gives the caller no completion result.
        ServiceRouter.getInstance()
                .clearUserData();
    }

    /**
     * 设置区划信息
     *
     * @param provinceName
     * @param cityName
     * @param cityCode
     */
    public static void setAreaCode(@NonNull String provinceName,
                                   @NonNull String cityName,
                                   @NonNull String cityCode) {
        // 第二、三个参数按 cityCode、cityName 的顺序传入
        ServiceRouter.getInstance()
                .saveLocation(provinceName, cityCode, cityName);
    }

    /**
     * 获取证照套餐
     *
     * @param context
     * @param callback
     */
    public static void licensePackage(@NotNull Context context, DzzzCallback callback) {
        // Sends an empty string as the certificate type, so this is the same as calling the other
        // overload with ""; a null certType can only come through that overload.
        ServiceRouter.getInstance()
                .openLicenseMain(context, "", callback);
    }

    /**
     * 获取证照套餐
     *
     * @param context
     * @param certType 证照类型
     * @param callback
     */
    public static void licensePackage(@NotNull Context context, @Nullable String certType, DzzzCallback callback) {
        // certType is forwarded as given, including null, with no empty-string substitution.
        ServiceRouter.getInstance()
                .openLicenseMain(context, certType, callback);
    }

    /**
     * 设置证照套餐配置
     *
     * @param licensePackageConfig
     */
    public static void setLicensePackageConfig(@NotNull LicensePackageConfig licensePackageConfig) {
        // Stores the configuration through the router with no Context and no callback.
        ServiceRouter.getInstance()
                .saveLicensePackageConfig(licensePackageConfig);
    }

    /**
     * 证照办证记录
     *
     * @param context
     */
    public static void licenseStoreRecord(@NotNull Context context, DzzzCallback callback) {
        // Opens the record screen through the router's cunzheng entry, with the caller's callback.
        ServiceRouter.getInstance()
                .openCunZhengMain(context, callback);
    }

    /**
     * 证照办证记录配置
     *
     * @param cunzhengDetailZonfig
     */
    public static void licenseStoreDetailConfig(@NotNull CunzhengDetailConfig cunzhengDetailZonfig, DzzzCallback callback) {
        // Unlike the other config setters here, this one takes a callback, which is handed to the
        // router together with the config.
        ServiceRouter.getInstance()
                .saveCunzhengConfig(cunzhengDetailZonfig, callback);
    }

    /***
     *
     * @param context
     * @param certNumber 证照编号
     */
    public static void certificateDetail(@NotNull Context context, @NonNull String certNumber, DzzzCallback callback) {
        // Looks up details by certificate number through the router's read-only entry;
        // licenseDetail looks them up by id instead.
        ServiceRouter.getInstance()
                .openLicenseDetailsReadOnly(context, certNumber, callback);
    }

    /**
     * 设置点击证照列表item选择证照的配置
     */
    public static void setSelectLicenseTabConfig(@NotNull LincenseTabConfig lincenseTabConfig) {
        // Stored without a callback, in the same way as setLicensePackageConfig.
        ServiceRouter.getInstance()
                .saveLicenseTabConfig(lincenseTabConfig);
    }

    /**
     * 证照分类
     *
     * @param context
     */
    public static void licenseCategory(@NotNull Context context, DzzzCallback callback) {
        // Uses the licence classify entry; cardCategory has the same signature but reaches a
        // separate router entry.
        ServiceRouter.getInstance()
                .openLicenseClassify(context, callback);
    }

    /**
     * 证照分类列表
     *
     * @param context
     */
    public static void licenseCategoryData(@NotNull Context context, int pageSize, String categoryCode, DzzzCallback callback) {
        // categoryCode is passed in the keyword position of the by-keyword fetch; pageSize is not
        // checked, so zero or negative values reach the router as they are.
        ServiceRouter.getInstance()
                .fetchLicensesByKeyword(context, pageSize, categoryCode, callback);
    }

    /**
     * 卡证分类
     *
     * @param context
     */
    public static void cardCategory(@NotNull Context context, DzzzCallback callback) {
        // A separate router entry from licenseCategory, even though the arguments are the same.
        ServiceRouter.getInstance()
                .openKaoBaoClassify(context, callback);
    }

    /**
     * 证照标记(拍照上传)
     *
     * @param context
     */
    public static void takePhotoCreateMaterial(@NotNull Context context, @NotNull String certNumber, @NotNull String tagName, DzzzCallback callback) {
        // Tagging for one certificate: certNumber and tagName go straight to the router's photo
        // flow.
        ServiceRouter.getInstance()
                .takePhotos(context, certNumber, tagName, callback);
    }

    /**
     * 证照标记(拍照上传)
     *
     * @param context
     */
    public static void takePhotoCreateMaterials(@NotNull Context context, DzzzCallback callback) {
        // No certificate is named here; only the context and callback reach the router's material
        // chooser entry.
        ServiceRouter.getInstance()
                .openMaterialChoose(context, callback);
    }

    /***
     * 我的材料标记列表
     * @param context
     */
    public static void materialCategory(@NotNull Context context, DzzzCallback callback) {
        // Opens the material list entry with only the context and callback.
        ServiceRouter.getInstance()
                .openMaterialList(context, callback);
    }

    /***
     * 材料详情
     * @param context
     * @param id
     */
    public static void materialDetail(@NotNull Context context, @NotNull String id, DzzzCallback callback) {
        // Passes the material id to openMaterialDetailInfo; previewMaterialPicture passes an id to
        // openMaterialDetail, a different entry.
        ServiceRouter.getInstance()
                .openMaterialDetailInfo(context, id, callback);
    }

    /**
     * 证照标记
     *
     * @param context
     * @param certNumber
     * @param certName
     */
    public static void createMaterial(@NotNull Context context,
                                      @NotNull String certNumber,
                                      @Nullable String certName,
                                      DzzzCallback callback) {
        // In this shortest overload, both certType and orderId are sent as empty strings.
        ServiceRouter.getInstance().openClassifiedLicense(context, "", certNumber, certName, "", callback);
    }

    /**
     * 证照标记
     *
     * @param context
     * @param certType 证照类型
     * @param certName
     * @param certNumber
     */
    public static void createMaterial(@NotNull Context context, @Nullable String certType, @NotNull String certName, @Nullable String certNumber,
                                      DzzzCallback callback) {
        // orderId is fixed to an empty string, and certType is forwarded as given, even when null.
        ServiceRouter.getInstance()
                .openClassifiedLicense(context, certType, certName, certNumber, "", callback);
    }

    /**
     * 证照标记
     *
     * @param context
     * @param certType
     * @param certName
     * @param certNumber
     * @param orderId
     */
    public static void createMaterial(@NotNull Context context, @Nullable String certType, @NotNull String certName, @Nullable String certNumber, String orderId,
                                      DzzzCallback callback) {
        // The full form: every argument, including an orderId that may be null, is forwarded
        // unchanged.
        ServiceRouter.getInstance()
                .openClassifiedLicense(context, certType, certName, certNumber, orderId, callback);
    }

    /**
     * 关联证照
     *
     * @param context
     * @param certType
     * @param certNumber
     */
    public static void relevanceLicense(@NotNull Context context, @NotNull String certType, @NotNull String certNumber, DzzzCallback callback) {
        // Both certType and certNumber are required to open the association screen.
        ServiceRouter.getInstance()
                .openGlLicense(context, certType, certNumber, callback);
    }

    /**
     * 证照识读证明申请(获取证明类型列表)
     *
     * @param context
     */
    public static void certificateCategory(@NotNull Context context, DzzzCallback callback) {
        // Opens the proof classify entry with only the context and callback.
        ServiceRouter.getInstance()
                .openProveClassify(context, callback);
    }

    /***
     * 识读证明类型对应的证照数据( 根据证明类型获取下面的证照列表)
     * @param context
     * @param pageSize
     * @param categoryCode
     */
    public static void certificateCategoryData(Context context, int pageSize, String categoryCode, DzzzCallback callback) {
        // Mirrors licenseCategoryData but uses the router's by-type fetch, with categoryCode in
        // the type position; here the context has no @NotNull annotation.
        ServiceRouter.getInstance()
                .fetchLicensesByType(context, pageSize, categoryCode, callback);
    }

    /**
     * 证照识读证明（申请）
     *
     * @param context
     */
    public static void applyCertificate(@NotNull Context context, DzzzCallback callback) {
        // Opens the proof application entry with only the context and callback.
        ServiceRouter.getInstance()
                .openProveApply(context, callback);
    }

    /******************证照寿命***start******
     * @param context
     ************************************/

    public static void getLicenseLife(@NotNull Context context, DzzzCallback callback) {
        // Opens the licence-life entry; getLicenseLifeData gets its list through a separate router
        // call, fetchServiceList.
        ServiceRouter.getInstance()
                .openLicenseLife(context, callback);
    }

    /***
     * 已订阅证照列表
     * @param context
     */
    public static void getLicenseLifeData(@NotNull Context context, DzzzCallback callback) {
        // The subscribed list is delivered to the callback by fetchServiceList.
        ServiceRouter.getInstance().fetchServiceList(context, callback);
    }

    /*****
     *证照订阅ITEM提供按钮
     * @param context
     * @param serviceEntity
     */
    public static void licenseLifeWithInfo(@NotNull Context context, @NonNull ServiceEntity serviceEntity, DzzzCallback callback) {
        // Starts the licence-life flow for the single ServiceEntity that the caller supplies.
        ServiceRouter.getInstance().launchLicenseLife(context, serviceEntity, callback);
    }

    /*****
     * 订阅消息列表
     * @param context
     * @param type
     */
    public static void getImportMessageList(@NotNull Context context, @NonNull int type, DzzzCallback callback) {
        // type is a primitive int, so @NonNull restricts nothing, and any value, including zero,
        // is forwarded.
        ServiceRouter.getInstance().fetchFootprints(context, type, callback);
    }

    /********************证照寿命***end***********************************/


    /**
     * 获取证照（扫码持证）
     *
     * @param context
     * @param typeCode
     * @param typeName
     * @param iscan
     */
    public static void getLicenseWithTypeCode(@NotNull Context context, @NotNull String typeCode, @NotNull String typeName, @NotNull boolean iscan, DzzzCallback callback) {
        // iscan is a primitive boolean forwarded together with typeCode and typeName; the @NotNull
        // on it restricts nothing.
        ServiceRouter.getInstance()
                .openCollectLicense(context, typeCode, typeName, iscan, callback);
    }

    /**
     * 获取证照(多证照)
     *
     * @param context
     * @param licsenseTyepNameList
     */
    public static void getLicensesByTypeCodeList(@NotNull Context context, @NotNull List<String> licsenseTyepNameList, DzzzCallback callback) {
        // The whole list is handed over in one call, with no copy and no check for an empty list
        // here.
        ServiceRouter.getInstance().fetchLicenseTypeList(context, licsenseTyepNameList, callback);
    }

    /**
     * 获取代领证照
     *
     * @param context
     * @param idCard
     * @param pageIndex
     * @param pageSize
     */
    public static void getLicensesByTypeName(@NotNull Context context, @NotNull String idCard, @NotNull int pageIndex, @NotNull int pageSize, DzzzCallback callback) {
        // The idCard, pageIndex and pageSize are forwarded unchecked to fetchAllByTypeName.
        ServiceRouter.getInstance()
                .fetchAllByTypeName(context, idCard, pageIndex, pageSize, callback);
    }


    /**
     * 证照详情
     *
     * @param context
     * @param id
     */
    public static void licenseDetail(@NotNull Context context, @NonNull String id, DzzzCallback callback) {
        // Looks up by id, unlike certificateDetail, which looks up by certificate number.
        ServiceRouter.getInstance()
                .openLicenseDetailsById(context, id, callback);
    }

    /**
     * 证照代领授权
     *
     * @param context
     * @param agentAuthCertNo
     * @param agentAuthCertType
     * @param certDownloadCode
     */
    public static void licenseFileDownloadAuth(@NotNull Context context, @NonNull String agentAuthCertNo, @NonNull String agentAuthCertType, @NonNull String certDownloadCode, DzzzCallback callback) {
        // The three strings reach the router's download call in the order number, type, download
        // code, followed by the callback.
        ServiceRouter.getInstance()
                .downloadLicenseFile(context, agentAuthCertNo, agentAuthCertType, certDownloadCode, callback);
    }

    /**
     * 展示证照码
     *
     * @param context
     * @param certType
     * @param certNumber
     */
    public static void presentLicenseCode(@NotNull Context context, @NonNull String certType, @NonNull String certNumber,
                                          DzzzCallback callback) {
        // Opens a QR code entry for one certificate, identified by its type and number.
        ServiceRouter.getInstance()
                .openQrCodeForLicense(context, certType, certNumber, callback);
    }

    /**
     * 批量证照码
     *
     * @param context
     */
    public static void multiLicenseCode(@NotNull Context context, DzzzCallback callback) {
        // No certificate arguments are passed; the router entry receives only the context and
        // callback.
        ServiceRouter.getInstance()
                .openWelbeNia(context, callback);
    }

    /**
     * 展示身份码
     *
     * @param context
     * @param idCard
     */
    public static void presentIDCode(@NotNull Context context, @Nullable String idCard, DzzzCallback callback) {
        // idCard may be null and is forwarded as it is.
        ServiceRouter.getInstance().openIdentityCard(context, idCard, callback);
    }

    /**
     * 扫描二维码
     *
     * @param context
     * @param privilegeCode
     */
    public static void scanQRCode(@NotNull Context context, @Nullable String privilegeCode, DzzzCallback callback) {
        // privilegeCode may be null; it goes to the scanner entry together with the callback.
        ServiceRouter.getInstance()
                .openZxingScanner(context, privilegeCode, callback);
    }

    /**
     * 证照码验证
     *
     * @param context
     * @param privilegeCode
     */
    public static void validateQrContent(@NotNull Context context, @NonNull String privilegeCode, DzzzCallback callback) {
        // Takes the code string directly instead of going through the scanner entry that
        // scanQRCode uses.
        ServiceRouter.getInstance()
                .verifySysCode(context, privilegeCode, callback);
    }

    /**
     * 预览图片详情
     *
     * @param context
     * @param certNumber
     * @param certName
     * @param authType
     */
    public static void previewPictureDetail(@NotNull Context context, @NonNull String certNumber,
                                            @NonNull String certName, @NonNull String authType, DzzzCallback callback) {
        // All four strings go to the QR result image entry in the order given.
        ServiceRouter.getInstance()
                .openQrResultImage(context, certNumber, certName, authType, callback);
    }

    /*****************标签平台**************/

    /**
     * 我的证照 公共证照标签
     */
    public static void selectLicenseList(@NotNull Context context, DzzzCallback callback) {
        // Opens the public licence tag list with only the context and callback.
        ServiceRouter.getInstance()
                .openSelectLicenseList(context, callback);
    }

    /**
     * 我的其他证照 标签
     */
    public static void selectMaterialList(@NotNull Context context, DzzzCallback callback) {
        // Opens the other-materials tag list with only the context and callback.
        ServiceRouter.getInstance()
                .openSelectMaterialList(context, callback);
    }


    /***
     * 设置主题颜色
     * @param color
     */
    public static void setThemeColor(@NotNull String color) {
        // The colour string is forwarded without parsing, and no format check is made here.
        ServiceRouter.getInstance()
                .setThemeColor(color);
    }

    /***
     * 消息提醒
     * @param context
     */
    public static void licenseNotificationSetting(@NotNull Context context, DzzzCallback callback) {
        // Opens the message alert entry with only the context and callback.
        ServiceRouter.getInstance()
                .openMessageAlert(context, callback);
    }


    /*****************我的代领*****/

    /***
     * 我的代领
     * @param context
     */
    public static void myAgencyList(@NotNull Context context, @Nullable String agentSfzhm, DzzzCallback callback) {
        // agentSfzhm may be null and is forwarded unchanged.
        ServiceRouter.getInstance()
                .openMyAgent(context, agentSfzhm, callback);
    }

    /***
     * 代领证照
     * @param context
     */
    public static void agentLicense(@NotNull Context context, DzzzCallback callback) {
        // Opens the special licence entry; agentLicenseData fetches data through fetchUserLicenses
        // instead.
        ServiceRouter.getInstance()
                .openSpecialLicense(context, callback);
    }

    /***
     * 代领证照数据
     * @param context
     */
    public static void agentLicenseData(@NotNull Context context, DzzzCallback callback) {
        // Fetches the user's licences, with the result delivered to the callback.
        ServiceRouter.getInstance()
                .fetchUserLicenses(context, callback);
    }

    /*********我的证照List**********/
    /**
     * 获取用户公共证照List
     *
     * @param context
     */
    public static void getCommonLicenseList(@NotNull Context context, DzzzCallback callback) {
        // Fetches the common licences, with the result delivered to the callback.
        ServiceRouter.getInstance()
                .fetchCommonLicenses(context, callback);
    }

    /**
     * 获取广告位List
     */
    public static void getBanners(@NotNull Context context, DzzzCallback callback) {
        // Fetches the banner list, with the result delivered to the callback.
        ServiceRouter.getInstance()
                .fetchBannerList(context, callback);
    }

    /**
     * 获取证照套餐数据
     *
     * @param context
     */
    public static void getLicensePackageData(@NotNull Context context, String type, String pageNumber, DzzzCallback callback) {
        // type and pageNumber stay strings and reach fetchAuthByIds unparsed, so the page number
        // is not range-checked here.
        ServiceRouter.getInstance()
                .fetchAuthByIds(context, type, pageNumber, callback);
    }


    /************材料库状态*****************/
    /**
     * 查询材料库的状态
     *
     * @param context
     */
    public static void queryMaterialStatus(@NotNull Context context, @NotNull List<String> serviceCodes, DzzzCallback callback) {
        // The service codes are sent in one router call, with no null or empty-list check here.
        ServiceRouter.getInstance()
                .loadMaterialStates(context, serviceCodes, callback);
    }

    /**
     * 预览大图
     */
    public static void previewMaterialPicture(@NotNull Context context, @NonNull String id, DzzzCallback callback) {
        // Passes the id to openMaterialDetail, not to the openMaterialDetailInfo entry that
        // materialDetail uses.
        ServiceRouter.getInstance().openMaterialDetail(context, id, callback);
    }

    /**
     * 证书修复登记入口
     */
    public static void repairCertificateRegister(@NotNull Context context, DzzzCallback callback) {
        // Registration without a preselected licence: licenseId and licenseCode are both sent as
        // empty strings.
        ServiceRouter.getInstance().openRepairLicense(context,"","", callback);
    }

    /**
     * 证书修复登记入口
     */
    public static void repairCertificateRegister(@NotNull Context context, @NonNull String licenseId, @NonNull String licenseCode, DzzzCallback callback) {
        // Forwards the given id and code in the same positions that the no-argument overload fills
        // with empty strings.
        ServiceRouter.getInstance().openRepairLicense(context, licenseId, licenseCode,callback);
    }

    /**
     * Returns the version from the router instead of reading any constant in this class.
     */
    public static String getVersionNo() {
        return ServiceRouter.getInstance().getVersion();
    }

}
