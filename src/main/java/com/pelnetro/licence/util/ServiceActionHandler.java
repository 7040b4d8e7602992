/*
 * Dispatches a tapped service entry to the matching screen by its serviceActionType, after
 * checking the feature codes in the stored user's content field and the user's real-name status.
 * Results go back through a DzzzCallback looked up by the callbackId that handleAction stores on
 * the single shared instance. So notifySuccess and notifyFailure report to whichever caller last
 * went through handleAction, even when the public open methods are called directly. Failure codes
 * used are 11 for bad data, 3 for a feature not enabled, 10 for a user who is not real-name
 * verified, and 12 for no user.
 */
package com.pelnetro.licence.util;

import android.app.Activity;
import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.eid.EIDActivity;
import com.pelnetro.licence.ui.license.LicenseClassifyActivity;
import com.pelnetro.licence.ui.license.NewProverApplayActivity;
import com.pelnetro.licence.ui.license.ProveClassifyActivity;
import com.pelnetro.licence.ui.license.RepairLicenseActivity;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.print.WelbeNiaMainActivity;
import com.pelnetro.licence.ui.settings.MessageAlertActivity;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 根据serviceActionType处理对应逻辑的工具类。
 */
public class ServiceActionHandler {
    /**
     * Set by each handleAction call and read by both notify methods. It is never cleared, so later
     * calls on this shared instance reuse the last id.
     */
    private String callbackId;

    private ServiceActionHandler() {
    }

    public static ServiceActionHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder-class idiom: the instance is created when getInstance first touches this class, and
     * JVM class initialisation makes that happen once.
     */
    private static class SingletonHolder {
        private static ServiceActionHandler INSTANCE = new ServiceActionHandler();
    }

    /**
     * Reports a failure to the registered callback. It does nothing when no id is stored or the
     * manager has no callback for it, so callers need not check first.
     */
    private void notifyFailure(int code, String errorMsg) {
        if (!TextUtils.isEmpty(callbackId)) {
            DzzzCallback callback = CallbackManager.getInstance().getCallback(callbackId);
            if (callback == null) {
                return;
            }
            callback.onFail(new DzzzException(code, errorMsg));
        }
    }

    /**
     * Checks features against the application's stored user, not the User passed to handleAction.
     * Content is split on commas and compared by exact string equality: for content "SYS,ZZ" the
     * name "ZZ" matches, but "Z" and " ZZ" (with a leading space) do not. No user or empty content
     * means no features.
     */
    private boolean hasPermission(String permissionName) {
        User user = DzzzApplication.getInstance().getUser2();
        if (user == null || TextUtils.isEmpty(user.content)) {
            return false;
        }
        List<String> permList = Arrays.asList(user.content.split(","));
        return permList.contains(permissionName);
    }

    /**
     * Success is always reported with the value 0; a missing id or callback is silently ignored,
     * as in notifyFailure.
     */
    private void notifySuccess() {
        if (!TextUtils.isEmpty(callbackId)) {
            DzzzCallback callback = CallbackManager.getInstance().getCallback(callbackId);
            if (callback == null) {
                return;
            }
            callback.onSuccess(0);
        }
    }

    /**
     * Builds QR data for the identity scene code from the entity and opens the QR screen. A null
     * entity or an empty serial number fails with code 11 before anything opens.
     */
    public void openIdentityQrCode(Activity activity, ServiceEntity serviceEntity, User user) {
        if (serviceEntity == null || TextUtils.isEmpty(serviceEntity.serviceSerialNumber)) {
            notifyFailure(11, "数据格式有误");
            return;
        }
        // Security level "4" is the one value that turns on the face check in the QR screen; every
        // other level, including null, leaves it off.
        boolean needFace = "4".equals(serviceEntity.serviceSecurityLevel);
        QRData applyQrData = new QRData();
        applyQrData.isLicenseCode = false;
        applyQrData.titleName = serviceEntity.serviceName;
        applyQrData.applicationId = serviceEntity.serviceSerialNumber;
        applyQrData.applicationName = serviceEntity.serviceName;
        applyQrData.serviceSecurityLevel = serviceEntity.serviceSecurityLevel;
        applyQrData.description = serviceEntity.serviceDescription;
        applyQrData.des = "居民身份证网上功能凭证[灰证]";
        applyQrData.licenseNames = "我的数字身份";
        applyQrData.isShowDatileBtn = false;
        applyQrData.isFace = needFace;
        QRCodeActivity.startWithUser(activity, applyQrData, user);
        notifySuccess();
    }

    /**
     * Stores callbackId first so every notify call from this dispatch, including those inside the
     * helpers below, reaches this caller's callback. An action type that matches no case reports
     * nothing.
     */
    public void handleAction(Activity activity, final ServiceEntity entity, final User user, String callbackId) {
        this.callbackId = callbackId;
        if (TextUtils.isEmpty(entity.serviceActionType)) {
            notifyFailure(11, "数据格式有误");
            return;
        }
        switch (entity.serviceActionType) {
            // Feature code SYS gates the scanner, and openScanner then also requires isRealName
            // "1".
            case "scan":
                if (!hasPermission("SYS")) {
                    notifyFailure(3, "该功能未开通");
                } else {
                    openScanner(activity, user);
                }
                break;
            case "reminderSettings":
                if (!isRealNameVerified(activity, user, entity)) {
                    notifyFailure(10, "当前用户未实名!");
                } else {
                    MessageAlertActivity.start(activity);
                }
                break;
            case "digitalCertificate":
                if (!isRealNameVerified(activity, user, entity)) {
                    notifyFailure(10, "当前用户未实名!");
                }
                break;
            case "licenceCode":
                if (!isRealNameVerified(activity, user, entity)) {
                    notifyFailure(10, "当前用户未实名!");
                } else {
                    // The entity's name serves as both title and application name, its catalog id
                    // becomes the licence type code, and the detail button stays hidden.
                    openLicenseQrCode(activity, entity.serviceName, entity.serviceSerialNumber, entity.serviceName, entity.serviceCatalogId, user, entity.serviceDescription, entity.serviceSecurityLevel, false);
                }
                break;
            case "idCode":
                if (!hasPermission("SFM")) {
                    notifyFailure(3, "该功能未开通");
                } else if (!TextUtils.isEmpty(user.appEidCode)) {
                    EIDActivity.start(activity);
                } else {
                    openRealNameQrCode(activity, entity, user, entity.serviceDescription, entity.serviceName);
                }
                break;
            case "H5":
                // No permission or real-name check applies here: the entity's href opens as a web
                // page titled with the service name.
                WebActivity.startWithTitle(activity, entity.href, entity.serviceName);
                notifySuccess();
                break;
            case "licenceList":
                if (!hasPermission("ZZ")) {
                    notifyFailure(3, "该功能未开通");
                } else {
                    // isRealNameVerified also accepts security level "3" whatever the user's
                    // status, so for such entries an unverified user still reaches the licence
                    // list.
                    boolean isOk = isRealNameVerified(activity, user, entity);
                    if (isOk) {
                        LicenseClassifyActivity.start(activity);
                        notifySuccess();
                    }
                }
                break;
            case "agentLicenses":
                if (!hasPermission("DLZZ")) {
                    notifyFailure(3, "该功能未开通");
                } else {
                    SpecialLicenseActivity.start(activity);
                }
                break;
            case "selfServicePrinting":
                if (!hasPermission("DZYM")) {
                    notifyFailure(3, "该功能未开通");
                } else {
                    boolean isOk2 = isRealNameVerified(activity, user, entity);
                    if (isOk2) {
                        // This check is stricter than isRealNameVerified. An entry with security
                        // level "3" lets isOk2 pass, but a user whose isRealName is "0" still gets
                        // code 10 here, and printing does not open.
                        if ("1".equals(user.isRealName)) {
                            WelbeNiaMainActivity.startWithDetails(activity, entity.serviceDescription, entity.serviceSerialNumber, entity.serviceName);
                            notifySuccess();
                        } else {
                            notifyFailure(10, "用户未实名");
                        }
                    }
                }
                break;
            case "cardList":
                if (!hasPermission("KB")) {
                    notifyFailure(3, "该功能未开通");
                } else {
                    boolean isOk3 = isRealNameVerified(activity, user, entity);
                    if (isOk3) {
                        KaoBaoClassifyActivity.start(activity);
                        notifySuccess();
                    } else {
                        notifyFailure(10, "用户未实名");
                    }
                }
                break;
            case "certificateList":
                if (!hasPermission("ZM")) {
                    notifyFailure(3, "该功能未开通");
                } else {
                    boolean isOk4 = isRealNameVerified(activity, user, entity);
                    if (isOk4) {
                        ProveClassifyActivity.launch(activity);
                        notifySuccess();
                    } else {
                        notifyFailure(10, "用户未实名");
                    }
                }
                break;
            case "supplement":
                // Uses the same gate as the neighbouring cases with the branches swapped: feature
                // BZDJ, then the real-name check, then the repair screen.
                if (hasPermission("BZDJ")) {
                    boolean isOk5 = isRealNameVerified(activity, user, entity);
                    if (isOk5) {
                        RepairLicenseActivity.start(activity);
                        notifySuccess();
                    } else {
                        notifyFailure(10, "用户未实名");
                    }
                } else {
                    notifyFailure(3, "该功能未开通");
                }
                break;
            case "application":
                if (!hasPermission("ZMSQ")) {
                    notifyFailure(3, "该功能未开通");
                } else {
                    boolean isOk6 = isRealNameVerified(activity, user, entity);
                    if (isOk6) {
                        NewProverApplayActivity.start(activity);
                        notifySuccess();
                    } else {
                        notifyFailure(10, "用户未实名");
                    }
                }
                break;
            case "netCard":
                // No feature code is checked for netCard; only the real-name check runs before
                // handleNetCard and the success report.
                boolean isOk7 = isRealNameVerified(activity, user, entity);
                if (isOk7) {
                    handleNetCard(activity, user);
                    notifySuccess();
                } else {
                    notifyFailure(10, "用户未实名");
                }
                break;
            case "sceneCode":
                // Shares feature code SFM with idCode, but always goes to the identity scene code
                // without looking at appEidCode.
                if (!hasPermission("SFM")) {
                    notifyFailure(3, "该功能未开通");
                } else {
                    openIdentityQrCode(activity, entity, user);
                }
                break;
        }
    }

    /**
     * Works like openIdentityQrCode but requires a real-name user, takes title and description
     * from the arguments, and sets licenseApplica to 2. A null user gives code 12, and an
     * isRealName other than "1" gives code 10. isRealName must be non-null because equals is
     * called on it.
     */
    public void openRealNameQrCode(Activity activity, ServiceEntity serviceEntity, User user, String serviceDescription, String serviceName) {
        if (user != null) {
            if (user.isRealName.equals("1")) {
                QRData applyQrData = new QRData();
                applyQrData.isLicenseCode = false;
                applyQrData.titleName = serviceName;
                applyQrData.applicationId = serviceEntity.serviceSerialNumber;
                applyQrData.applicationName = serviceName;
                applyQrData.serviceSecurityLevel = serviceEntity.serviceSecurityLevel;
                applyQrData.description = serviceDescription;
                applyQrData.des = "居民身份证网上功能凭证[灰证]";
                applyQrData.licenseNames = "我的数字身份";
                applyQrData.isShowDatileBtn = false;
                applyQrData.isFace = "4".equals(serviceEntity.serviceSecurityLevel);
                applyQrData.licenseApplica = 2;
                QRCodeActivity.startWithUser(activity, applyQrData, user);
                notifySuccess();
            } else {
                notifyFailure(10, "用户未实名");
            }
        } else {
            notifyFailure(12, "用户信息为空");
        }
    }

    /**
     * A null user reports code 12 and an unverified one code 10. The scanner opens only when
     * isRealName is "1".
     */
    public void openScanner(Activity activity, User user) {
        if (user != null) {
            if ("1".equals(user.isRealName)) {
                ZxingActivity.start(activity);
                notifySuccess();
            } else {
                notifyFailure(10, "用户未实名");
            }
        } else {
            notifyFailure(12, "用户信息为空");
        }
    }

    /**
     * Opens the QR screen for a licence code built from separate arguments. There is no real-name
     * check here, so callers do it first; a null user is the one failure reported, with code 12.
     * The face check follows the same level "4" rule.
     */
    public void openLicenseQrCode(Activity activity, String titleName, String applicationId, String applicationName, String licenseTypeCode, User user, String description, String serviceSecurityLevel, boolean isShowDatileBtn) {
        if (user != null) {
            QRData applyQrData = new QRData();
            applyQrData.titleName = titleName;
            applyQrData.applicationId = applicationId;
            applyQrData.applicationName = applicationName;
            applyQrData.licenseTypeCode = licenseTypeCode;
            applyQrData.description = description;
            applyQrData.serviceSecurityLevel = serviceSecurityLevel;
            applyQrData.isFace = "4".equals(serviceSecurityLevel);
            applyQrData.licenseApplica = 2;
            applyQrData.isShowDatileBtn = isShowDatileBtn;
            QRCodeActivity.startWithUser(activity, applyQrData, user);
            notifySuccess();
        } else {
            notifyFailure(12, "用户信息为空");
        }
    }

    /**
     * Returns true when the entry has security level "3" or the user is real-name verified, and
     * always false for a null user. For example, level "3" with isRealName "0" gives true, while
     * level "2" with isRealName "0" gives false. Nothing is sent to the callback here, so callers
     * report their own failure.
     */
    public boolean isRealNameVerified(Activity activity, User user, ServiceEntity serviceEntity) {
        if (user != null) {
            if ("3".equals(serviceEntity.serviceSecurityLevel) || "1".equals(user.isRealName)) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Called by the netCard case after its real-name check; the caller reports success once this
     * returns.
     */
    public void handleNetCard(Activity activity, User user) {
    }
}
