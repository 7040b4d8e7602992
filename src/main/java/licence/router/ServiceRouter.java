/*
 * Gives a host app one shared router through which it opens the licence screens and calls the
 * licence, user and login APIs, reporting every outcome through a DzzzCallback. Most public
 * methods follow the same order: store their arguments and a service code in fields, require an
 * active cached user, check the user's function permissions, record a function code, then open a
 * screen or subscribe to a request. When no active user is cached, autoAuthOrPrompt authenticates
 * or registers the user and then replays the stored request through dispatchByFunctionCode. login
 * caches the user and the decrypted permission list that every permission check reads.
 */
package licence.router;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import sign.LoginTask;
import sign.SignCallback;

import com.google.gson.Gson;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.AllApps;
import com.pelnetro.licence.entity.AuthCodeEntity;
import com.pelnetro.licence.entity.AuthEntity;
import com.pelnetro.licence.entity.BannerEntity;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.entity.FromEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.MaterialA7Entity;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.entity.MaterialstateEntity;
import com.pelnetro.licence.entity.QRData;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.ServiceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.VerifyTempEntity;
import com.pelnetro.licence.entity.WindowLincenseEntity;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.entity.relevanceLicenseEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.sdk.config.CunzhengDetailConfig;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.pelnetro.licence.sdk.config.LincenseTabConfig;
import com.pelnetro.licence.ui.AuthActivity;
import com.pelnetro.licence.ui.AuthListener;
import com.pelnetro.licence.ui.CunZhengMainActivity;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseStateActivity;
import com.pelnetro.licence.ui.collect.MultiLicenseListActivity;
import com.pelnetro.licence.ui.eid.EIDActivity;
import com.pelnetro.licence.ui.license.BatchLicenseActivity;
import com.pelnetro.licence.ui.license.LicenseClassifyActivity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.LincenseMianActivity;
import com.pelnetro.licence.ui.license.NewProverApplayActivity;
import com.pelnetro.licence.ui.license.ProveClassifyActivity;
import com.pelnetro.licence.ui.license.QrResultImageActivity;
import com.pelnetro.licence.ui.license.RepairLicenseActivity;
import com.pelnetro.licence.ui.license.SelectLicenseListActivity;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.material.MaterialChooseActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialListActivity;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.license.material.TakePhotosActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialListActivity;
import com.pelnetro.licence.ui.license.print.WelbeNiaMainActivity;
import com.pelnetro.licence.ui.lisencelife.LicenseLifeView;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.ui.multisign.MyAgentActivity;
import com.pelnetro.licence.ui.settings.MessageAlertActivity;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.ui.zxing.WindowsQrCodeLoginActivity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.ui.zxing.ZxingNoDataActivity;
import com.pelnetro.licence.util.DeviceUtil;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.ServiceActionHandler;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.util.permissionUtil.PermissionCallback;
import com.pelnetro.licence.util.permissionUtil.PermissionHelper;

import crypto.CryptoManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;

import rx.Observer;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述：Router类   所有的外部接口都以这个为统一出口
 */

public final class ServiceRouter {
    /**
     * Holds every Rx subscription the router starts; each API call adds its subscription here as
     * soon as it is made.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Created lazily by getInstance. All callers share this one router, so they also share the
     * request fields below, and each new entry call overwrites the values the previous call
     * stored.
     */
    private static ServiceRouter instance = null;
    /**
     * The Context from the most recent entry call. openMaterialWeb starts its screen with this
     * field and the permission dialogs in requestPhonePermission are built on it, so it must still
     * be usable when those asynchronous paths run.
     */
    private Context context;
    //入参
    String[] permissions = new String[]{""};
    /**
     * Code passed to verifySysCode or verifySysCodeAgain. It is kept so that a permission retry
     * and the SYS_VERIFY replay can reuse it after the original call has returned.
     */
    private String verifyParam;
    /**
     * Title or content argument of the last entry call that takes one; the SYS, SFM, ZJB, WDDB and
     * CLZZ cases of dispatchByFunctionCode read it back.
     */
    private String content;
    /**
     * Chooses which entry method dispatchByFunctionCode calls when a request is replayed. Each
     * entry method sets it before its user check, so a replay after authentication targets the
     * method that stored it.
     */
    private String serviceCode;
    /**
     * licenseNo and licenseType hold either the two ids of fetchAuthByIds or the type and
     * certificate codes of downloadLicenseFile. fetchAuthId reads them for its second request.
     */
    private String licenseNo;
    private String licenseType;
    /**
     * Template id from downloadLicenseFile; only the LICENSEDOWNLOADFILE case reads it.
     */
    private String licenseSerial;
    /**
     * Search keyword for the ZZDATA and ZMDATA cases, and also the licence id that openGlLicense
     * stores for the GLZZ case.
     */
    private String keyword;
    /**
     * Page number for the paged queries. It stays 0 until a paged entry method stores one, and the
     * ZZDATA, ZMDATA, XXLB and ZZTYPENAME cases replay it.
     */
    private int pageIndex = 0;
    /**
     * Type name searched by fetchAllByTypeName, replayed by ZZTYPENAME together with pageIndex and
     * pageSize.
     */
    private String typeName;
    /**
     * Holds the licence id for ZZEWM and the title for ZZTP, because both entry methods store
     * their first argument here.
     */
    private String licenseIds;
    /**
     * Shared by several entry methods: the certificate name for BZDJ and LQZZ, the tag code for
     * ZZEWM and the type id for ZZTP.
     */
    private String certName;
    /**
     * The natural argument of openQrResultImage, read back by the ZZTP case.
     */
    private String qrType;
    /**
     * Page size for fetchAllByTypeName. It has no default and is 0 until that method stores one.
     */
    private int pageSize;
    /**
     * Licence code from openCollectLicense, read back by the LQZZ case.
     */
    private String tycertcatCode;
    /**
     * Content argument of openGlLicense, replayed as its first argument by GLZZ.
     */
    private String extraCode;
    /**
     * Type code for BZDJ, and the instance id for CLZZ. classifyCode and classifyName below carry
     * the CLZZ document type and signer id.
     */
    private String subtype;
    private String classifyCode;
    private String classifyName;
    /**
     * Stored natural flag of openCollectLicense. The LQZZ replay uses it to choose between the
     * collection screen and a direct licence lookup.
     */
    private boolean collectFlag;
    /**
     * Material id for the CLXQ and CLTP cases, stored by openMaterialDetailInfo and
     * openMaterialDetail.
     */
    private String materialId;
    /**
     * The list passed to fetchLicenseTypeList, kept by reference for the ZZTYPELIST replay. If the
     * caller later changes that list, the replay sees the changes.
     */
    private List<String> licenseTypes;
    /**
     * Material ids for the CLZTCX replay of loadMaterialStates, stored by reference like
     * licenseTypes.
     */
    private List<String> materialIds;

    /**
     * Decrypts a field using an algorithm and key alias carried in the token's last dot-separated
     * segment, written as algorithm-alias. For a token "h.p.ALG-KEY", the last segment "ALG-KEY"
     * gives algorithm "ALG" and alias "KEY". The result is an empty string when the token is
     * empty, has no dot, has a last segment with no dash or an empty part, or when decryption
     * throws. Otherwise it is the decrypted text with every space removed. login stores the result
     * as the user's content, the list read by hasFunctionPermission.
     */
    private String decryptField(String encryptField, String token) {
        String[] tokens;
        String algorithm = "";
        String alias = "";
        String code;

        if (TextUtils.isEmpty(token)) {
            code = "";
        } else {
            // split takes a regular expression, so the dot is escaped. An unescaped "." would
            // treat every character as a separator and leave no segments.
            tokens = token.split("\\.");
            if (tokens.length > 1) {
                // Only the last segment is read. When it has more than two dash-separated parts,
                // the extra parts are ignored: "A-B-C" gives algorithm "A" and alias "B".
                String[] temp = tokens[tokens.length - 1].split("-");
                if (temp.length > 1) {
                    algorithm = temp[0];
                    alias = temp[1];
                }
            }
            // Both values must be present. A missing algorithm or alias skips decryption and
            // returns an empty result.
            if (TextUtils.isEmpty(algorithm) || TextUtils.isEmpty(alias)) {
                code = "";
            } else {
                code = "";
                try {
                    code = CryptoManager.getInstance().decrypt(encryptField, algorithm, alias);
                    if (!TextUtils.isEmpty(code)) {
                        // Spaces are stripped, so decrypted text such as "ZZ, CYZZ" becomes
                        // "ZZ,CYZZ". It then splits into exact function codes for
                        // hasFunctionPermission.
                        code = code.replace(" ", "");
                    }
                } catch (Exception e) {
                    // A decryption failure is only printed. code stays empty, which leaves the
                    // user with no function permissions.
                    e.printStackTrace();
                }
            }
        }
        return code;
    }

    /**
     * 创建Router的唯一实例  使用双重检查加锁确认实例线程安全
     * @return ServiceRouter唯一实例化对象
     */
    public static ServiceRouter getInstance() {
        // The outer null test skips the class lock once the router exists. The inner test catches
        // the case where another thread created the instance while this one waited for the lock.
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }


    /**
     * Reports a failure with the given code and a fixed message; a null callback is skipped. Every
     * caller in this class passes 3, which it sends when the user lacks the function permission.
     */
    private void failUnsupported(int code, final DzzzCallback callback) {
        if (callback != null) {
            callback.onFail(new DzzzException(code,"\u8be5\u529f\u80fd\u672a\u5f00\u901a"));
        }
    }


    /**
     * 获取随机因子
     * @param loginTask
     */
    private void fetchRandomCode(final LoginTask loginTask, final DzzzCallback callback) {
        // Called from the LoginTask's onNeedRandomCode during signAndSubmit. It requests a random
        // code tied to the cached user's phone and this device, and passes a non-empty value back
        // through loginTask.setRandomCode. A missing user or phone shows a toast and returns
        // without notifying the callback.
        CachConfigDataUtil fileUtil = DzzzApplication.getSdkComponent().getConfigCache();
        User user = fileUtil.getUser();
        if (user == null || TextUtils.isEmpty(user.phone)) {
            ToastUtil.show("\u7528\u6237\u624b\u673a\u53f7\u4e3a\u7a7a");
            return;
        }
        String mobile = user.phone;
        //设备id
        String deviceId = DeviceUtil.getDeviceId();
        // Fixed app id and app key sent with each random-code request; extraParams is sent as an
        // empty string.
        String appId = "7";
        String appKey = "DEFAULT";
        String extraParams = "";
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi().makeRandomCode(mobile, deviceId, appId, appKey, extraParams)
                .subscribe(new Observer<RadomCode>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only MyException errors with a non-empty message reach the callback, as
                        // code 16. Any other error produces no callback.
                        if (e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                String msg = TextUtils.isEmpty(((MyException) e).getMsg()) ? "" : ((MyException) e).getMsg();
                                callback.onFail(new DzzzException(16,msg));
                            }
                        }
                    }

                    @Override
                    public void onNext(RadomCode ret) {
                        // A null reply or an empty value fails with code 16 and a fixed message,
                        // instead of passing an empty code to the LoginTask.
                        if (ret != null && !TextUtils.isEmpty(ret.value)) {
                            //获取成功
                            loginTask.setRandomCode(ret.value);
                        } else {
                            callback.onFail(new DzzzException(16,"\u968f\u673a\u56e0\u5b50\u751f\u4ea7\u5931\u8d25"));
                        }
                    }
                }));
    }

    /**
     * Sends a registration update authorised by authCode, then merges the reply into the cached
     * user. It runs after fetchAuthCodeForUser or unbindUser has obtained the code. It fails with
     * code 5 when there is no cached user, no param, no authCode or no idCard in param. On success
     * it reports onSuccess(0); a null reply produces no callback.
     */
    private void updateUserInfo(final User param, final String authCode, final DzzzCallback callback) {
        final User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        String userName = "";
        String userSex = "";
        String userPhone = "";
        String cardType = "";
        String base64Str = "";
        // The order of the tests matters. param.idCard is read only after param has passed the
        // null test, because || stops at the first true condition.
        if (user == null || param == null || TextUtils.isEmpty(authCode) || TextUtils.isEmpty(param.idCard)) {
            if (callback != null) {
                callback.onFail(new DzzzException(5,"\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a!"));
            }
            return;
        }
        // Each field prefers the value in param and falls back to the cached user's value, so a
        // caller need only fill in the fields that change. idCard has no fallback and was required
        // above.
        userName = param.userName;
        if (TextUtils.isEmpty(userName)) {
            userName = user.userName;
        }
        userSex = param.sex;
        if (TextUtils.isEmpty(userSex)) {
            userSex = user.sex;
        }
        userPhone = param.phone;
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = user.phone;
        }
        cardType = param.cardType;
        // cardType falls back twice: first to the cached user's value, then to "01". With both
        // empty, the request sends "01".
        if (TextUtils.isEmpty(cardType)) {
            cardType = user.cardType;
            if (TextUtils.isEmpty(cardType)) {
                cardType = "01";
            }
        }
        // The photo follows the same chain and ends in the placeholder "USER_REAL_PHOTO_EMPTY".
        // saveUserInfo and submitUserInfo send the same placeholder when no photo is supplied.
        base64Str = param.userRealPhoto;
        if (TextUtils.isEmpty(base64Str)) {
            base64Str = user.userRealPhoto;
            if (TextUtils.isEmpty(base64Str)) {
                base64Str = "USER_REAL_PHOTO_EMPTY";
            }
        }
        // The request carries the merged values, but the idCard always comes from param.
        subscriptions.add(DzzzApplication.getSdkComponent().getUserApi().updateUserRegistration(authCode, userName, userSex, userPhone, param.idCard, cardType, base64Str)
                .subscribe(new Subscriber<User>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            if (e instanceof MyException) {
                                if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                    // Code 15 with a fixed prefix followed by the server message.
                                    // Errors that are not MyException, or that have an empty
                                    // message, give no callback.
                                    DzzzException dzzzException = new DzzzException(15,"\u66f4\u65b0\u7528\u6237\u4fe1\u606f\u5931\u8d25! - " + ((MyException) e).getMsg());
                                    callback.onFail(dzzzException);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(User ret) {
                        // Only non-empty reply fields overwrite the cached user captured before
                        // the request. A field missing from the reply keeps its old value instead
                        // of being blanked.
                        if (ret != null) {
                            //更新用户信息
                            if (!TextUtils.isEmpty(ret.userId)) {
                                user.userId = ret.userId;
                            }
                            if (!TextUtils.isEmpty(ret.userName)) {
                                user.userName = ret.userName;
                            }
                            // The returned id card number is written to both userIdCard and
                            // idCard, keeping in step the two fields that the rest of the class
                            // reads.
                            if (!TextUtils.isEmpty(ret.userIdCard)) {
                                user.userIdCard = ret.userIdCard;
                                user.idCard = ret.userIdCard;
                            }
                            if (!TextUtils.isEmpty(ret.phone)) {
                                user.phone = ret.phone;
                            }
                            if (!TextUtils.isEmpty(ret.sex)) {
                                user.sex = ret.sex;
                            }
                            if (!TextUtils.isEmpty(ret.isRealName)) {
                                user.isRealName = ret.isRealName;
                            }
                            if (!TextUtils.isEmpty(ret.lastLoginTime)) {
                                user.lastLoginTime = ret.lastLoginTime;
                            }
                            if (!TextUtils.isEmpty(ret.securityPasswd)) {
                                user.securityPasswd = ret.securityPasswd;
                            }
                            if (!TextUtils.isEmpty(ret.securityPasswdStatus)) {
                                user.securityPasswdStatus = ret.securityPasswdStatus;
                            }
                            if (!TextUtils.isEmpty(ret.securityPasswdStatus)) {
                                user.securityPasswdStatus = ret.securityPasswdStatus;
                            }
                            if (!TextUtils.isEmpty(ret.isRealLicense)) {
                                user.isRealLicense = ret.isRealLicense;
                            }
                            if (!TextUtils.isEmpty(ret.cardType)) {
                                user.cardType = ret.cardType;
                            }
                            if (!TextUtils.isEmpty(ret.tosignId)) {
                                user.tosignId = ret.tosignId;
                            }
                            // The merged user is saved before the callback runs, so a caller
                            // reacting to onSuccess already sees the new values in the cache.
                            DzzzApplication.getSdkComponent().getConfigCache().setUser(user);

                            if (callback != null) {
                                callback.onSuccess(0);
                            }
                        }
                    }
                }));
    }

    /**
     * Reports code 7 with the given message. dispatchQrContent uses it when no handler matches the
     * scanned text.
     */
    private void failWithMessage(String msg, final DzzzCallback callback) {
        if (callback != null) {
            callback.onFail(new DzzzException(7,msg));
        }
    }

    /**
     * First of two steps. It asks for a list authorisation id for the two ids, then passes that id
     * to fetchJsonResult. The second step reads licenseNo and licenseType from the fields rather
     * than from the parameters; fetchAuthByIds sets those fields to the same two values just
     * before calling. A reported error gives code 3.
     */
    private void fetchAuthId(String paramId1, String paramId2, final DzzzCallback callback) {
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .getLicenseListAuth(paramId1, paramId2)
                .subscribe(new Subscriber<AuthEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            if (e instanceof MyException) {
                                if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                    DzzzException dzzzException = new DzzzException(3, ((MyException) e).getMsg());
                                    callback.onFail(dzzzException);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(AuthEntity ret) {
                        if (ret != null && !TextUtils.isEmpty(ret.listAuthId)) {
                            // Continues the chain with the fields and the new id, and the same
                            // callback, which fetchJsonResult answers.
                            fetchJsonResult(licenseNo, licenseType, ret.listAuthId, callback);
                        } else {
                            if (callback != null) {
                                // A null reply or an empty listAuthId is treated as failure code 4
                                // with an empty message.
                                DzzzException dzzzException = new DzzzException(4, "");
                                callback.onFail(dzzzException);
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches a form URL for the material instance and document type, optionally adds the signer
     * id, and opens the URL in MaterialWebActivity. On success this method does not answer the
     * callback directly; it stores the callback on the application object. A null reply or an
     * empty URL gives no callback.
     */
    private void openMaterialWeb(final String title, final String instanceId, final String docType, final String signerId, final DzzzCallback callback) {
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .getMaterialFormUrl(instanceId, docType)
                .subscribe(new Observer<FromEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null && e != null && e instanceof MyException && !TextUtils.isEmpty(((MyException) e).getMsg())) {
                            DzzzException dzzzException = new DzzzException(16,((MyException) e).getMsg());
                            callback.onFail(dzzzException);
                        }
                    }

                    @Override
                    public void onNext(FromEntity ret) {
                        if (ret != null && !TextUtils.isEmpty(ret.url)) {
                            String url = ret.url;
                            // The signer id is added as an instanceId query parameter, joined with
                            // & when the URL already has a query and with ? otherwise. For
                            // example, "form?a=1" becomes "form?a=1&instanceId=S" and "form"
                            // becomes "form?instanceId=S". An empty signer id adds nothing.
                            if (!TextUtils.isEmpty(signerId)) {
                                if (url.contains("?")) {
                                    url += "&instanceId=" + signerId;
                                } else {
                                    url += "?instanceId=" + signerId;
                                }
                            }
                            // Starts the screen with the context field, which
                            // openClassifiedLicense set to its own argument just before calling.
                            // The title is an empty string when none was given.
                            MaterialWebActivity.startWithUrlAndTitle(context, url, TextUtils.isEmpty(title) ? "" : title);
                            // Storing the callback on the application object is the only way this
                            // path can report a later result.
                            DzzzApplication.getInstance().setCallback(callback);
                        }
                    }
                }));

    }

    /**
     * Sends the material ids as one JSON array string and returns the states as a JSON string. A
     * null or empty state list fails with code 16 and an empty message. A reported error shows a
     * toast and also fails with code 16.
     */
    private void fetchMaterialStates(List<String> params, final DzzzCallback callback) {
        Gson gson = new Gson();
        // Gson turns the id list into a JSON array: ids m1 and m2 become the text ["m1","m2"], and
        // a null list becomes the text null.
        String param = gson.toJson(params);

        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .queryMaterialState(param)
                .subscribe(new Observer<List<MaterialstateEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                ToastUtil.show(((MyException) e).getMsg());
                                if (callback != null) {
                                    callback.onFail(new DzzzException(16,((MyException) e).getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(List<MaterialstateEntity> ret) {
                        if (ret != null && ret.size() > 0) {

                            // The Gson instance created above is captured by the observer and
                            // turns the reply back into text for the callback.
                            String result = gson.toJson(ret);

                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(new DzzzException(16,""));
                            }
                        }
                    }
                }));
    }

    /**
     * Reports onSuccess(0), the value the screen-opening entry methods use to mean the screen was
     * started.
     */
    private void notifySuccess(final DzzzCallback callback) {
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    /**
     * Records the function code for the current operation in the config cache. Entry methods call
     * it after the permission check and before starting work; login, unbindUser and syncServerTime
     * also set it.
     */
    private void setFunctionCode(String code) {
        DzzzApplication.getSdkComponent().getConfigCache().setFunctionCode(code);
    }

    /**
     * Calls selectAgentLicense for the user id and returns the list as a JSON string. A null or
     * empty list fails with code 16.
     */
    private void fetchLicenseList(String userId, final DzzzCallback callback) {
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .selectAgentLicense(userId)
                .subscribe(new Observer<List<LincenseEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null && e instanceof MyException && !TextUtils.isEmpty(((MyException) e).getMsg())) {
                            DzzzException dzzzException = new DzzzException(16,((MyException) e).getMsg());
                            callback.onFail(dzzzException);
                        }
                    }

                    @Override
                    public void onNext(List<LincenseEntity> ret) {
                        // Success requires at least one entry; an empty list is reported as a
                        // failure, not as [].
                        if (ret != null && ret.size() > 0) {

                            String result = new Gson().toJson(ret);

                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } else {
                            if (callback != null) {
                                DzzzException dzzzException = new DzzzException(16,"");
                                callback.onFail(dzzzException);
                            }
                        }
                    }
                }));
    }

    /**
     * First step of a profile update. It gets an auth code for the user id, then passes that code
     * and param to updateUserInfo. A reported error, or a reply with no code, fails with code 6.
     */
    private void fetchAuthCodeForUser(String userId, final User param, final DzzzCallback callback) {
        subscriptions.add(DzzzApplication.getSdkComponent().getUserApi().getAuthCode(userId)
                .subscribe(new Subscriber<AuthCodeEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            if (e instanceof MyException) {
                                if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                    DzzzException dzzzException = new DzzzException(6, "" + ((MyException) e).getMsg());
                                    callback.onFail(dzzzException);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(AuthCodeEntity ret) {
                        if (ret != null && !TextUtils.isEmpty(ret.authCode)) {
                            updateUserInfo(param, ret.authCode, callback);
                        } else {
                            if (callback != null) {
                                DzzzException dzzzException = new DzzzException(6, "");
                                callback.onFail(dzzzException);
                            }
                        }
                    }
                }));
    }

    /**
     * Requests licences by an authorisation id and returns the reply re-serialized to JSON with
     * the component's shared Gson. Because the reply is typed Object, whatever structure the
     * request produced comes back as text. A null reply gives no callback, and a reported error
     * gives code 4.
     */
    private void fetchJsonResult(String authId1, String authId2, String authId, final DzzzCallback callback) {
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .getLicenseListByAuth(authId1, authId2, authId)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            if (e instanceof MyException && !TextUtils.isEmpty(((MyException) e).getMsg())) {
                                DzzzException dzzzException = new DzzzException(4, "" + ((MyException) e).getMsg());
                                callback.onFail(dzzzException);
                            }
                        }
                    }

                    @Override
                    public void onNext(Object ret) {
                        if (callback != null && ret != null) {
                            Gson gson = DzzzApplication.getSdkComponent().getGson();
                            String result = gson.toJson(ret);
                            callback.onSuccess(result);
                        }
                    }
                }));
    }

    /**
     * Shared by the keyword search (type "1") and the type search (type "2"). The request is built
     * from the cached user's id card number, the province part of the stored area code, the search
     * type, the page, a fixed page size of 10 and the keyword. Success needs a non-empty list, and
     * the whole page object is returned as JSON. A missing id card reports code 5 and a missing
     * area code reports code 8.
     */
    private void fetchLicensePage(String pageIndex, String keyword, String type, final DzzzCallback callback) {
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        final String userId;
        if (user != null && !TextUtils.isEmpty(user.userIdCard)) {
            userId = user.userIdCard;
        } else {
            userId = "";
            if (callback != null) {
                callback.onFail(new DzzzException(5,""));
            }
        }
        String areaCode = "";
        String areaCode2 = DzzzApplication.getSdkComponent().getConfigCache().getAreaCode();
        if (!TextUtils.isEmpty(areaCode2)) {
            // saveLocation stores the area code as "province,city", so "330000,330100" gives
            // "330000". Any other number of parts leaves areaCode empty.
            String[] ret = areaCode2.split(",");
            if (ret.length == 2) {
                areaCode = ret[0];
            }
        } else {
            areaCode = "";
            if (callback != null) {
                callback.onFail(new DzzzException(8,"\u5730\u533a\u7801\u4e0d\u80fd\u4e3a\u7a7a"));
            }
        }
        // The page size is fixed at 10; pageIndex arrives as text built by the callers.
        subscriptions.add(DzzzApplication.getSdkComponent().getUserApi().listLicenses(userId, areaCode, type, pageIndex, 10, keyword)
                .subscribe(new Observer<LincenseTotalEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any MyException is passed on as code 16, even one with an empty message,
                        // unlike most error handlers in this class.
                        if (e instanceof MyException) {
                            if (callback != null) {
                                callback.onFail(new DzzzException(16,((MyException) e).getMsg()));
                            }
                        }
                    }

                    @Override
                    public void onNext(LincenseTotalEntity ret) {
                        // A non-null reply is expected to carry a non-null list. An empty list
                        // fails with code 16 and a fixed message.
                        if (ret != null && ret.list.size() > 0) {
                            if (callback != null) {
                                Gson gson = new Gson();
                                String result = gson.toJson(ret);
                                callback.onSuccess(result);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(new DzzzException(16,"\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a\uff01"));
                            }
                        }
                    }
                }));
    }

    /**
     * Returns true only when functionCode exactly equals one entry of the user's comma-separated
     * content list. With content "ZZ,CYZZ", the codes "ZZ" and "CYZZ" pass but "Z" does not. The
     * user comes from the application's getUser2, not from the config cache that isUserActive
     * reads. A missing user or empty content denies every code.
     */
    private boolean hasFunctionPermission(String functionCode) {
        User user = DzzzApplication.getInstance().getUser2();
        if (user != null && !TextUtils.isEmpty(user.content)) {
            String[] ret = user.content.split(",");
            List<String> array = Arrays.asList(ret);
            return array.contains(functionCode);
        }
        return false;
    }

    /**
     * Sets the cached user's status to "1599", which isUserActive treats as inactive, so later
     * entry calls go through autoAuthOrPrompt. It does nothing when no user is cached.
     */
    private void markUserBlocked() {
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        // 将状态改为1599
        if (user != null) {
            user.status = "1599";
            DzzzApplication.getSdkComponent().getConfigCache().setUser(user);
        }
    }

    /**
     * Sets the function code, then fetches the server time and stores it in the config cache.
     * Errors are dropped and an empty time is not stored, so a failed call keeps the previous
     * value.
     */
    private void syncServerTime() {
        setFunctionCode("");
        subscriptions.add(DzzzApplication.getSdkComponent().getPublicApi().getServerTime()
                .subscribe(new Observer<publicEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(publicEntity ret) {
                        if (ret != null && !TextUtils.isEmpty(ret.serverTime)) {
                            DzzzApplication.getSdkComponent().getConfigCache().setTime(ret.serverTime);
                        }
                    }
                }));
    }

    /**
     * Last step of signAndSubmit: docSignUrl is the scanned code and signerId is the signature
     * value. It fetches the material info for both, caches it as a MaterialWebEntity along with
     * the material id, stores the callback on the application and opens MaterialSignerActivity. An
     * empty docSignUrl fails at once with code 16 and a fixed message. A null reply gives no
     * callback.
     */
    private void openMaterialSigner(final Context context, final String docSignUrl, String signerId, final DzzzCallback callback) {
        if (!TextUtils.isEmpty(docSignUrl)) {
            subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                    .getMaterialQrCodeInfo(docSignUrl, signerId)
                    .subscribe(new Observer<MaterialA7Entity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof MyException) {
                                if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                    callback.onFail(new DzzzException(16, TextUtils.isEmpty(((MyException) e).getMsg()) ? "" : ((MyException) e).getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onNext(MaterialA7Entity ret) {
                            if (ret != null) {
                                MaterialWebEntity materialWebEntity = new MaterialWebEntity();
                                // A new MaterialWebEntity may not have a data object yet, so one
                                // is created before its fields are filled in.
                                MaterialWebEntity.DataBean dataBean = materialWebEntity.getData();
                                if (dataBean == null) {
                                    dataBean = new MaterialWebEntity.DataBean();
                                }
                                dataBean.setMaterialId(ret.materialId);
                                // materialType is an int on the reply but a String on the data
                                // bean. Joining it to "" converts it, so 2 becomes "2".
                                dataBean.setMaterialType("" + ret.materialType);
                                dataBean.setMaterialTypeName(ret.materialTypeName);
                                dataBean.setDocSignUrl(ret.docSignUrl);
                                dataBean.setMaterialName(ret.materialName);
                                materialWebEntity.setData(dataBean);
                                CachConfigDataUtil cachConfigDataUtil = DzzzApplication.getSdkComponent().getConfigCache();
                                // The entity and the material id are written to the cache before
                                // the signer screen is started.
                                cachConfigDataUtil.setMaterialWebEntity(materialWebEntity);
                                cachConfigDataUtil.setMaterialId(ret.materialId);
                                String signType = ret.signType;
                                String signModel = ret.signModel;
                                String materialId = ret.materialId;
                                int materialType = ret.materialType;
                                String catalogId = ret.catalogId;
                                // Stored before startForMaterial is called; after this point the
                                // callback is reachable only through the application object.
                                DzzzApplication.getInstance().setCallback(callback);
                                MaterialSignerActivity.startForMaterial(context, ret.docSignUrl, "", signType, signModel, materialId, materialType, catalogId);
                            }
                        }
                    }));
        } else {
            callback.onFail(new DzzzException(16,"\u4e8c\u7ef4\u7801\u5185\u5bb9\u4e3a\u7a7a!"));
        }
    }

    /**
     * Looks up the user's licences for the licence code in paramId2 and branches on the total. A
     * total of 1 opens that licence's details; more than 1 opens a list titled with the name in
     * paramId1; 0 or a null reply shows a toast and fails with code 16. Both branches that open a
     * screen report onSuccess(0).
     */
    private void openLicenseDetail(final Context context, final String paramId1, final String paramId2, final DzzzCallback callback) {
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .getLicenseTotalList(paramId2)
                .subscribe(new Observer<LincenseTotalEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                ToastUtil.show(((MyException) e).getMsg());
                                if (callback != null) {
                                    callback.onFail(new DzzzException(16,((MyException) e).getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(LincenseTotalEntity ret) {
                        if (ret != null) {
                            if (ret.total == 1) {
                                // With a total of 1 the first list entry is used, so the list must
                                // contain it. The detail type is passed as the string "1".
                                String licenseId = ret.list.get(0).licenseId;
                                LicenseDetailsActivity.launchWithData(context, licenseId, "" + 1, true);
                                if (callback != null) {
                                    callback.onSuccess(0);
                                }
                            } else if (ret.total > 1) {
                                // The total is handed to the list screen through a static setter
                                // before start is called, so it is already set when the screen
                                // starts.
                                MultiLicenseListActivity.setLicenseTotal(ret);
                                MultiLicenseListActivity.start(context, paramId1);
                                if (callback != null) {
                                    callback.onSuccess(0);
                                }
                            } else {
                                ToastUtil.show("\u4f60\u5f53\u524d\u6ca1\u6709\u8fd9\u4e2a\u8bc1\u7167");
                                if (callback != null) {
                                    callback.onFail(new DzzzException(16,"\u4f60\u5f53\u524d\u6ca1\u6709\u8fd9\u4e2a\u8bc1\u7167"));
                                }
                            }
                        } else {
                            ToastUtil.show("\u4f60\u5f53\u524d\u6ca1\u6709\u8fd9\u4e2a\u8bc1\u7167");
                            if (callback != null) {
                                callback.onFail(new DzzzException(16,"\u4f60\u5f53\u524d\u6ca1\u6709\u8fd9\u4e2a\u8bc1\u7167"));
                            }
                        }
                    }


                }));
    }

    /**
     * A user is active when one is cached and its status is not "1599". login sets "0" on success,
     * and markUserBlocked and the 1599 login error set "1599". Each entry method that checks this
     * sends inactive callers to autoAuthOrPrompt.
     */
    private boolean isUserActive() {
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        return user != null && !"1599".equals(user.status);
    }

    /**
     * Asks for licences or materials related to coreLicenseId. With zero or one result the list is
     * returned at once as JSON. With more, a selection screen opens and a forwarding callback is
     * registered for the caller. A null result list gives no callback; a null reply fails with
     * code 16.
     */
    private void openRelevantMaterial(final Context context, final String material, final String coreLicenseId, final DzzzCallback callback) {
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .getRelevanceLicenseOrMaterial(coreLicenseId, material)
                .subscribe(new Observer<relevanceLicenseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                if (callback != null) {
                                    callback.onFail(new DzzzException(16,((MyException) e).getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(relevanceLicenseEntity ret) {
                        if (ret != null) {
                            // 判断数量
                            if (callback != null && ret.resultList != null) {

                                if (ret.resultList.size() <= 1) {
                                    // Zero results give the text [] and one result gives a
                                    // one-element JSON array, so the caller always receives an
                                    // array.
                                    String result = new Gson().toJson(ret.resultList);
                                    callback.onSuccess(result);
                                } else if (ret.resultList.size() > 1) {
                                    SelectMaterialActivity.start(context, ret.resultList, coreLicenseId);
                                    // The key is used exactly as spelled here. The wrapper passes
                                    // both outcomes to the caller's callback, and it is registered
                                    // after the selection screen has been started.
                                    CallbackManager.getInstance().registerCallback("selsect_material", new DzzzCallback() {
                                        @Override
                                        public void onFail(DzzzException e) {
                                            callback.onFail(e);
                                        }

                                        @Override
                                        public void onSuccess(Object t) {
                                            callback.onSuccess(t);
                                        }
                                    });
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(new DzzzException(16,""));
                            }
                        }
                    }
                }));

    }

    /**
     * Requests the permissions array and, once they are granted, continues with
     * openLicenseDetailByCode for the scanned text. The context must be an Activity because it is
     * cast for the request. If the user chose never to be asked again, an AppSettingsDialog
     * pointing to the app settings is shown. A plain denial shows a dialog whose positive button
     * asks again.
     */
    private void requestPhonePermission(final Context context, final String paramId1, final DzzzCallback callback) {
        PermissionHelper.getInstance().request((Activity) context, permissions, new PermissionCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onGranted(String... permissions) {
                openLicenseDetailByCode(context, paramId1, callback);

            }

            @Override
            public void onNeverAskAgain(String... permissions) {
                // Built on the router's context field rather than the parameter. The two are the
                // same object when the call came through verifySysCode.
                AppSettingsDialog build = new AppSettingsDialog.Builder((Activity) ServiceRouter.this.context)
                        .setTitle("")
                        .setRationale("\u6ca1\u6709\u624b\u673a\u6743\u9650\uff0c\u6b64\u5e94\u7528\u7a0b\u5e8f\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u5de5\u4f5c\u3002\u6253\u5f00\u5e94\u7528\u8bbe\u7f6e\u754c\u9762\u4ee5\u4fee\u6539\u5e94\u7528\u6743\u9650")
                        .build();
                build.show();
            }

            @Override
            public void onDenied(String... permission) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ServiceRouter.this.context);
                builder.setMessage("\u83b7\u53d6\u624b\u673a\u4fe1\u606f\u6743\u9650");
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 重新申请权限
                        requestPhonePermission(ServiceRouter.this.context, ServiceRouter.this.verifyParam, callback);
                    }
                });
                builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Sends scanned text to a handler by testing it against markers in order. The first matching
     * branch wins, so reordering the branches changes the routing. Branches that open a screen
     * themselves report onSuccess(0) at once; the others leave the answer to their handler. Text
     * that matches no branch opens the no-data screen.
     */
    private void dispatchQrContent(final Context context, final String paramId1, final DzzzCallback callback) {
        if (paramId1.contains("")) {
            openWindowLicense(context, paramId1, callback);
        } else if (paramId1.contains("")) {
            IdentityQrResuitActivity.start(context,paramId1);
            notifySuccess(callback);
        } else if (paramId1.contains("")) {
            requestPhonePermission(context, paramId1, callback);
        } else if (paramId1.contains("")) {
            WindowsQrCodeLoginActivity.start(context,paramId1);
            notifySuccess(callback);
        } else if (paramId1.contains("")) {
            WindowAuthActivity.start(context,paramId1);
            notifySuccess(callback);
        } else if (paramId1.contains("")) {
            openUrlByUserId(context, paramId1, callback);
        } else if (paramId1.contains("")) {
            openMaterialDetailByUser(context, paramId1, callback);
        } else if (paramId1.contains("")) {
            handleSignQr(context, paramId1, callback);
        } else if (paramId1.contains("")) {
            openMultiSign(context, paramId1, callback);
        } else {
            // The unmatched text is passed to the no-data screen, and the caller receives code 7
            // with an empty message.
            ZxingNoDataActivity.startWithData(context, paramId1);
            failWithMessage("", callback);
        }
    }

    /**
     * Passes the scanned text straight to signAndSubmit, so a signing code goes through the
     * random-code, sign and signer-screen chain.
     */
    private void handleSignQr(final Context context, final String paramId1, final DzzzCallback callback) {
        signAndSubmit(context, paramId1, callback);
    }

    /**
     * Fallback for a missing or inactive user. When the cached user has autoAuth "1", it opens the
     * auth screen; once that screen reports success, retryDispatch replays the stored request, and
     * the callback is also handed to AuthActivity. Otherwise submitUserInfo registers the user
     * from the saved user info and replays the request itself on success.
     */
    private void autoAuthOrPrompt(final Context context, final DzzzCallback callback) {
        //自动授权
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        if (user != null && user.autoAuth != null && !TextUtils.isEmpty(user.autoAuth)
                && "1".equals(user.autoAuth)) {
            AuthActivity.start(context);
            // The listener and callback are set on the activity class after start has been called.
            AuthActivity.setAuthListener(new AuthListener() {
                @Override
                public void onSuccess() {
                    retryDispatch(context, callback);
                }
            });
            AuthActivity.setCallback(callback);

        } else {
            submitUserInfo(callback);
        }
    }

    /**
     * Checks a scanned material authorisation code for the cached user, sending the user id and
     * name, device id, network type, and province and city codes. On success it opens the material
     * detail page by its path. A missing user id or name returns without any callback.
     */
    private void openMaterialDetailByUser(final Context context, final String paramId1, final DzzzCallback callback) {
        CachConfigDataUtil fileUtil = DzzzApplication.getSdkComponent().getConfigCache();

        String areaCode = fileUtil.getAreaCode();
        String provinceCode = "";
        String cityCode = "";
        if (!TextUtils.isEmpty(areaCode)) {
            // For example, "330000,330100" gives province "330000" and city "330100". With fewer
            // than two parts both stay empty and are still sent.
            String[] ret = areaCode.split(",");
            if (ret.length > 1) {
                provinceCode = ret[0];
                cityCode = ret[1];
            }
        }
        String userId;
        String userName;
        User user = fileUtil.getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.userId)
                    && !TextUtils.isEmpty(user.userName)) {
                userId = user.userId;
                userName = user.userName;
            } else {
                return;
            }
        } else {
            return;
        }
        //设备id
        String deviceId = DeviceUtil.getDeviceId();
        //网络类型
        String networkType =  NetworkUtil.getNetworkType();

        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .checkMaterialAuthQrCode(paramId1, userId, userName, deviceId, networkType, provinceCode, cityCode)
                .subscribe(new Subscriber<LincenseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                if (callback != null) {
                                    callback.onFail(new DzzzException(7,((MyException) e).getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(LincenseEntity ret) {
                        if (ret != null) {
                            MaterialDetailActivity.launchByUrl(context, ret.materialPath);
                            if (callback != null) {
                                callback.onSuccess(0);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(new DzzzException(7,""));
                            }
                        }
                    }

                }));

    }

    /**
     * Replays the stored request: it picks the entry method named by serviceCode and calls it with
     * the arguments saved in the fields. It runs after autoAuthOrPrompt has authenticated or
     * registered the user. An empty or unknown code calls nothing, and in that case the callback
     * is never answered.
     */
    private void dispatchByFunctionCode(Context context, DzzzCallback callback) {
        if (!TextUtils.isEmpty(serviceCode)) {
            switch (serviceCode) {
                case "SYS":
                    openZxingScanner(context, content, callback);
                    break;
                case "SFM":
                    openIdentityCard(context, content, callback);
                    break;
                case "ZZCZ":
                    openCunZhengMain(context, callback);
                    break;
                case "ZZSH":
                    openLicenseLife(context, callback);
                    break;
                case "ZZSH_DATA":
                    fetchServiceList(context, callback);
                    break;
                case "DZYM":
                    openWelbeNia(context, callback);
                    break;
                case "ZMSQ":
                    openProveApply(context, callback);
                    break;
                case "BZDJ":
                    // certName and subtype hold the certificate name and type code from
                    // openRepairLicense.
                    openRepairLicense(context, certName, subtype, callback);
                    break;
                case "ZJB":
                    openLicenseMain(context, content, callback);
                    break;
                case "ZJB(ZY)":
                    openLicenseMain(context, content, callback);
                    break;
                case "ZZ":
                    openLicenseClassify(context, callback);
                    break;
                case "ZZDATA":
                    fetchLicensesByKeyword(context, pageIndex, keyword, callback);
                    break;
                case "ZM":
                    openProveClassify(context, callback);
                    break;
                case "ZMDATA":
                    fetchLicensesByType(context, pageIndex, keyword, callback);
                    break;
                case "KB":
                    openKaoBaoClassify(context, callback);
                    break;
                case "ZZTXSZ":
                    openMessageAlert(context, callback);
                    break;
                case "CYZZ":
                    fetchCommonLicenses(context, callback);
                    break;
                case "XXLB":
                    fetchFootprints(context, pageIndex, callback);
                    break;
                case "HDLB":
                    fetchBannerList(context, callback);
                    break;
                case "ZZEWM":
                    openQrCodeForLicense(context, licenseIds, certName, callback);
                    break;
                case "ZZTYPELIST":
                    fetchLicenseTypeList(context, licenseTypes, callback);
                    break;
                case "ZZTYPENAME":
                    fetchAllByTypeName(context, typeName, pageIndex, pageSize, callback);
                    break;
                case "CL":
                    openMaterialList(context, callback);
                    break;
                case "CLZZ":
                    // Replays openClassifiedLicense: content, subtype, classifyCode and
                    // classifyName hold its title, instanceId, docType and signerId, in that
                    // order.
                    openClassifiedLicense(context, content, subtype, classifyCode, classifyName, callback);
                    break;
                case "CLXQ":
                    openMaterialDetailInfo(context, materialId, callback);
                    break;
                case "TSZZ":
                    openSpecialLicense(context, callback);
                    break;
                case "DLZZSJJ":
                    fetchUserLicenses(context, callback);
                    break;
                case "XZCL":
                    openSelectMaterialList(context, callback);
                    break;
                case "XZZZ":
                    openSelectLicenseList(context, callback);
                    break;
                case "WDDB":
                    openMyAgent(context, content, callback);
                    break;
                case "LQZZ":
                    // certName, tycertcatCode and collectFlag hold the licence name, licence code
                    // and natural flag from openCollectLicense.
                    openCollectLicense(context, certName, tycertcatCode, collectFlag, callback);
                    break;
                case "ZZTP":
                    // licenseIds, certName and qrType hold the title, typeId and natural arguments
                    // of openQrResultImage.
                    openQrResultImage(context, licenseIds, certName, qrType, callback);
                    break;
                case "GLZZ":
                    // extraCode and keyword hold the content and licence id from openGlLicense.
                    openGlLicense(context, extraCode, keyword, callback);
                    break;
                case "CLZTCX":
                    loadMaterialStates(context, materialIds, callback);
                    break;
                case "ZJBSJJ":
                    // licenseNo and licenseType hold the two ids from fetchAuthByIds, which
                    // fetchAuthId also reads.
                    fetchAuthByIds(context, licenseNo, licenseType, callback);
                    break;
                case "LICENSEDOWNLOADFILE":
                    // licenseNo, licenseType and licenseSerial hold the typeCode, certCode and
                    // tempId from downloadLicenseFile.
                    downloadLicenseFile(context, licenseNo, licenseType, licenseSerial, callback);
                    break;
                case "CLTP":
                    openMaterialDetail(context, materialId, callback);
                    break;
                case "SYS_VERIFY":
                    // verifyParam holds the code from verifySysCode or verifySysCodeAgain; both
                    // methods set serviceCode to SYS_VERIFY.
                    verifySysCode(context, verifyParam, callback);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches a form URL for the cached user and the scanned code, and opens it in
     * MaterialWebActivity with the code passed as extra data. The callback is stored on the
     * application for that flow. A missing user id returns without a callback; an empty URL fails
     * with code 7.
     */
    private void openUrlByUserId(final Context context, final String code, final DzzzCallback callback) {
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        String userId = "";
        if (user != null) {
            if (!TextUtils.isEmpty(user.userId)) {
                userId = user.userId;
            } else {
                return;
            }
        } else {
            return;
        }
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .getQrFormUrl(userId, code)
                .subscribe(new Subscriber<FromEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                if (callback != null) {
                                    callback.onFail(new DzzzException(7,((MyException) e).getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(FromEntity ret) {
                        if (ret != null && !TextUtils.isEmpty(ret.url)) {
                            MaterialWebActivity.startWithUrlTitleAndExtra(context, ret.url, "", code);

                            DzzzApplication.getInstance().setCallback(callback);
                        } else {
                            if (callback != null) {
                                callback.onFail(new DzzzException(7,""));
                            }
                        }
                    }
                }));
    }

    /**
     * Used as the AuthActivity success listener, so the stored request runs once authorisation has
     * finished.
     */
    private void retryDispatch(Context context, DzzzCallback callback) {
        dispatchByFunctionCode(context, callback);
    }

    /**
     * Fetches a licence by a window QR code and the province code, then opens its details with
     * type "10" and the scanned code. onSuccess(0) is reported even when the reply is null and
     * nothing was opened.
     */
    private void openWindowLicense(Context context, String paramId1, DzzzCallback callback) {
        String provinceCode;
        String areaCode = DzzzApplication.getSdkComponent().getConfigCache().getAreaCode();
        if (!TextUtils.isEmpty(areaCode)) {
            String[] ret = areaCode.split(",");
            // The province is the first part of the stored "province,city" area code. A missing
            // area code, or one with a single part, sends an empty province.
            if (ret.length > 1) {
                provinceCode = ret[0];
            } else {
                provinceCode = "";
            }
        } else {
            provinceCode = "";
        }
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .getWindowLicenseByQr(paramId1, provinceCode)
                .subscribe(new Observer<WindowLincenseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Code 7 for reported errors that carry a message; all other errors are
                        // silent.
                        if (e != null && e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                if (callback != null) {
                                    callback.onFail(new DzzzException(7,((MyException) e).getMsg()));
                                }
                            }
                        }
                    }


                    @Override
                    public void onNext(WindowLincenseEntity ret) {
                        if (ret != null) {
                            LicenseDetailsActivity.launchWithCode(context, ret.licenseId, "" + 10,paramId1);
                        }
                        if (callback != null) {
                            callback.onSuccess(0);
                        }
                    }
                }));
    }

    /**
     * 履历
     * @param context 上下文
     * @param pageIndex 页码 默认0， 第几页
     * @param callback 回调
     */
    public void fetchFootprints(final Context context, int pageIndex, final DzzzCallback callback) {
        // Loads a page of footprint records for the cached user and area, and returns them as
        // JSON. A null list fails with code 4; an empty list is returned as [].
        this.context = context;
        this.pageIndex = pageIndex;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                String userId;
                User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
                if (user != null && !TextUtils.isEmpty(user.userId)) {
                    userId = user.userId;
                } else {
                    // Without a cached user id, the request sends this marker in place of the id.
                    userId = "USE_AREA_CODE_SEARCH";
                }
                // saveLocation stores locationInfo as "area,city,province", so the third part is
                // the province code. For example, saveLocation("330000","330100","330102") stores
                // "330102,330100,330000", and this reads "330000". Any other number of parts keeps
                // the default "000000".
                String areaCode = "000000";
                String locationInfo = DzzzApplication.getSdkComponent().getConfigCache().getLocationInfo();
                if (!TextUtils.isEmpty(locationInfo)) {
                    String[] ret = locationInfo.split(",");
                    if (ret.length == 3) {
                        areaCode = ret[2];
                    }
                }
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(areaCode)) {
                    subscriptions.add(DzzzApplication.getSdkComponent().getFootprintApi().listFootprints(areaCode, userId, pageIndex)
                            .subscribe(new Subscriber<List<FootprintEntity>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (callback != null && e instanceof MyException && !TextUtils.isEmpty(((MyException) e).getMsg())) {
                                        DzzzException dzzzException = new DzzzException(4, "" + ((MyException) e).getMsg());
                                        callback.onFail(dzzzException);
                                    }
                                }

                                @Override
                                public void onNext(List<FootprintEntity> ret) {
                                    if (ret != null) {
                                        String result = new Gson().toJson(ret);
                                        if (callback != null) {
                                            callback.onSuccess(result);
                                        }
                                    } else {
                                        Logger.info("getImportMessageList is null");
                                        if (callback != null) {
                                            DzzzException dzzzException = new DzzzException(4, "");
                                            callback.onFail(dzzzException);
                                        }
                                    }
                                }
                            }));
                } else {
                    if (callback != null) {
                        callback.onFail(new DzzzException(5,"\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a!"));
                    }
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 证照模糊查询(关键字查询)
     * @param context 上下文
     * @param pageIndex 页码，默认0
     * @param keyword 关键字
     * @param callback 回调
     */
    public void fetchLicensesByKeyword(final Context context, int pageIndex, String keyword, final DzzzCallback callback) {
        // serviceCode ZZDATA, pageIndex and keyword are stored first, so a replay after
        // registration repeats this search. It needs the "ZZ" permission and uses search type "1"
        // in fetchLicensePage. Unlike most entry methods, it does not update the context field.
        serviceCode = "ZZDATA";
        this.pageIndex = pageIndex;
        this.keyword = keyword;
        if (isUserActive()) {
            if (hasFunctionPermission("ZZ")) {
                String functionCode = "ZZ";
                setFunctionCode(functionCode);
                // 关键字查询
                fetchLicensePage("" + pageIndex, keyword, "1", callback);
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 首页生活频道
     * @param context 上下文
     * @param callback 回调
     */
    public void openLicenseLife(final Context context, final DzzzCallback callback) {
        // Builds a LicenseLifeView for the province part of the stored area code and returns the
        // view itself as the success value, so the caller receives a view rather than data. A
        // missing area code fails with code 8. An area code that does not split into exactly two
        // parts gives no callback.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                String areaCode;
                String areaCode2 = DzzzApplication.getSdkComponent().getConfigCache().getAreaCode();
                if (!TextUtils.isEmpty(areaCode2)) {
                    String[] ret = areaCode2.split(",");
                    if (ret.length == 2) {
                        areaCode = ret[0];

                        // The caller's callback is also passed to the view's constructor, in
                        // addition to being answered here with the view.
                        LicenseLifeView liftView = new LicenseLifeView(context, areaCode, callback);
                        if (liftView != null) {
                            if (callback != null) {
                                callback.onSuccess(liftView);
                            }
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(new DzzzException(8,"\u5730\u533a\u7801\u4e0d\u80fd\u4e3a\u7a7a"));
                    }
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }

    }

    /**
     * 首页生活频道
     * @param context 上下文
     * @param serviceEntity 首页数据
     * @param callback 回调
     */
    public void launchLicenseLife(Context context, ServiceEntity serviceEntity, final DzzzCallback callback) {
        // Passes a home service entry and the cached user to ServiceActionHandler under the key
        // "licenseLifeWithInfo". The forwarding callback is registered under that key before
        // handleAction runs, so an answer sent under the key reaches the caller. This method
        // checks neither the user's state nor permissions.
        this.context = context;

        CallbackManager.getInstance().registerCallback("licenseLifeWithInfo", new DzzzCallback() {
            @Override
            public void onFail(DzzzException e) {
                if (callback != null) {
                    callback.onFail(e);
                }
            }

            @Override
            public void onSuccess(Object t) {
                if (callback != null) {
                    callback.onSuccess(t);
                }
            }
        });

        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        // The context is cast, so it must be an Activity. The key matches the one registered just
        // above.
        ServiceActionHandler.getInstance().handleAction((Activity) context, serviceEntity, user, "licenseLifeWithInfo");

    }

    /**
     * 证照查询（证照名称查询）
     * @param context 上下文
     * @param typeName 分类名称
     * @param pageIndex 页码
     * @param pageSize 每页数量
     * @param callback 回调
     */
    public void fetchAllByTypeName(final Context context, String typeName, int pageIndex, int pageSize, final DzzzCallback callback) {
        // Searches licence types by name with the given page and page size, and needs the "ZZ"
        // permission. The reply string is passed on unchanged; an empty string fails with code 4.
        serviceCode = "ZZTYPENAME";
        this.typeName = typeName;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        if (isUserActive()) {
            if (hasFunctionPermission("ZZ")) {
                String functionCode = "ZZ";
                setFunctionCode(functionCode);
                subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                        .searchLicenseTypes(typeName, pageIndex, pageSize)
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    if (e instanceof MyException) {
                                        if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                            DzzzException dzzzException = new DzzzException(4, "" + ((MyException) e).getMsg());
                                            callback.onFail(dzzzException);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNext(String ret) {
                                if (!TextUtils.isEmpty(ret)) {
                                    if (callback != null) {
                                        callback.onSuccess(ret);
                                    }
                                } else {
                                    if (callback != null) {
                                        DzzzException dzzzException = new DzzzException(4, "");
                                        callback.onFail(dzzzException);
                                    }
                                }
                            }
                        }));

            } else {
                failUnsupported(3, callback);
            }

        } else {
            autoAuthOrPrompt(context, callback);
        }

    }

    /**
     * 拉起扫一扫界面
     * @param context 上下文
     * @param content 二维码识别结果
     * @param callback 回调
     */
    public void openZxingScanner(final Context context, String content, final DzzzCallback callback) {
        // Registers a forwarding callback under "ZxingActivity", then opens the scanner with the
        // given content. This method does not answer the caller; answers arrive through that key.
        // The context must be an Activity because it is cast.
        this.context = context;
        serviceCode = "";
        this.content = content;
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                CallbackManager.getInstance().registerCallback("ZxingActivity", new DzzzCallback() {
                    @Override
                    public void onFail(DzzzException e) {
                        if (callback != null) {
                            callback.onFail(e);
                        }
                    }

                    @Override
                    public void onSuccess(Object t) {
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    }
                });
                // Started after the key is registered, so the forwarding callback already exists
                // when the scanner starts.
                ZxingActivity.startWithTitle((Activity) context, content);

            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }

        } else {
            autoAuthOrPrompt(context, callback);
        }

    }

    /**
     * 专属补证功能
     * @param context 上下文
     * @param certName 证照名称
     * @param typeCode 类型代码
     * @param callback 回调
     */
    public void openRepairLicense(Context context, String certName, String typeCode, final DzzzCallback callback) {
        // Opens the repair-licence screen and reports onSuccess(0) straight away, without waiting
        // for the screen's result.
        this.context = context;
        this.serviceCode = "";
        this.certName = certName;
        this.subtype = typeCode;
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                // 如果有传入证照信息
                if (TextUtils.isEmpty(certName)) {
                    // With no certificate name the plain start is used, and typeCode is not passed
                    // on.
                    RepairLicenseActivity.start(context);
                } else {
                    RepairLicenseActivity.startWithLicense(context, certName, typeCode);
                }
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * @description 下载授权文件
     * @param context 上下文
     * @param typeCode
     * @param certCode
     * @param tempId
     * @param callback 回调，成功时返回授权码
     */
    public void downloadLicenseFile(Context context, String typeCode, String certCode, String tempId, final DzzzCallback callback) {
        // Requests a used-authorisation id for the type code, certificate code and template id,
        // and returns that id as the success value. The arguments are stored in licenseNo,
        // licenseType and licenseSerial for the LICENSEDOWNLOADFILE replay. A reported error gives
        // code 3.
        this.context = context;
        serviceCode = "LICENSEDOWNLOADFILE";
        this.licenseNo = typeCode;
        this.licenseType = certCode;
        this.licenseSerial = tempId;
        if (isUserActive()) {
            if (hasFunctionPermission("")) {
                String functionCode = "";
                setFunctionCode(functionCode);

                subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                        .getLicenseUsedAuth(typeCode, certCode, tempId)
                        .subscribe(new Subscriber<AuthEntity>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    if (e instanceof MyException) {
                                        if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                            DzzzException dzzzException = new DzzzException(3, "" + ((MyException) e).getMsg());
                                            callback.onFail(dzzzException);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNext(AuthEntity ret) {
                                // The success value is the plain id string, not JSON. A null reply
                                // or empty id fails with code 4.
                                if (ret != null && !TextUtils.isEmpty(ret.usedAuthId)) {
                                    if (callback != null) {
                                        callback.onSuccess(ret.usedAuthId);
                                    }

                                } else {
                                    if (callback != null) {
                                        DzzzException dzzzException = new DzzzException(4, "");
                                        callback.onFail(dzzzException);
                                    }
                                }
                            }
                        }));
            } else {
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }

    }

    /**
     * 材料主页
     * @param context 上下文
     * @param title 标题
     * @param instanceId id
     * @param docType 文件类型
     * @param signerId 签名者id
     * @param callback 回调
     */
    public void openClassifiedLicense(Context context, String title, String instanceId, String docType, String signerId, final DzzzCallback callback) {
        // Stores its arguments in content, subtype, classifyCode and classifyName, the fields the
        // CLZZ case reads, then opens the material web form through openMaterialWeb. The context
        // field set here is the one that method uses to start the screen.
        this.context = context;
        serviceCode = "";
        this.content = title;
        this.subtype = instanceId;
        this.classifyCode = docType;
        this.classifyName = signerId;
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                setFunctionCode("");
                openMaterialWeb(title, instanceId, docType, signerId, callback);

            } else {
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 集成采集证照功能
     * @param context 上下文
     * @param licenseName 证照名称
     * @param licenseCode 证照代码
     * @param natural 是否直接查询证照
     * @param callback 回调
     */
    public void openCollectLicense(Context context, String licenseName, String licenseCode, boolean natural, final DzzzCallback callback) {
        // Stores the callback on the application before branching. With natural false, it opens
        // the collection-state screen for a CollectLicenseEntity built from the code and name.
        // With natural true, it looks the licence up directly through openLicenseDetail, which
        // also answers the callback.
        this.context = context;
        serviceCode = "";
        this.certName = licenseName;
        this.tycertcatCode = licenseCode;
        this.collectFlag = natural;

        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                DzzzApplication.getInstance().setCallback(callback);
                if (!natural) {
                    CollectLicenseEntity collectLicenseEntity = new CollectLicenseEntity();
                    collectLicenseEntity.tycertcatCode = licenseCode;
                    collectLicenseEntity.certname = licenseName;
                    CollectLicenseStateActivity.start(context, collectLicenseEntity);
                } else {
                    openLicenseDetail(context, licenseName, licenseCode, callback);
                }

            } else {
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 证照批量查询
     * @param context 上下文
     * @param licenses 证照类型
     * @param callback 回调
     */
    public void fetchLicenseTypeList(final Context context, final @NonNull List<String> licenses, final DzzzCallback callback) {
        // Queries licences for several type codes at once for the cached user's id card number,
        // and returns the reply string. It needs the "ZZ" permission. An empty reply fails with
        // code 4; a null list gives no callback.
        serviceCode = "ZZTYPELIST";

        this.licenseTypes = licenses;

        if (isUserActive()) {

            if (hasFunctionPermission("ZZ")) {
                String functionCode = "ZZ";
                setFunctionCode(functionCode);
                if (licenses != null) {
                    int length = licenses.size();
                    StringBuilder builder = new StringBuilder();
                    // Joins the codes with commas and no trailing comma: ["A","B","C"] becomes
                    // "A,B,C", a single code stays as it is, and an empty list gives an empty
                    // string.
                    for (int i = 0; i < length; i++) {
                        builder.append(licenses.get(i));
                        if (i != (length - 1)) {
                            builder.append(",");
                        }
                    }

                    String userId;
                    User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
                    // The id card number, not userId, identifies the user in this query. If it is
                    // missing, the method fails with code 6 and returns before any request is
                    // sent.
                    if (user != null && !TextUtils.isEmpty(user.userIdCard)) {
                        userId = user.userIdCard;
                    } else {
                        if (callback != null) {
                            callback.onFail(new DzzzException(6, "\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25!"));
                        }
                        return;
                    }

                    subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                            .getLicenseByTypeCode(builder.toString(), userId)
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (callback != null) {
                                        if (e instanceof MyException) {
                                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                                DzzzException dzzzException = new DzzzException(4, "" + ((MyException) e).getMsg());
                                                callback.onFail(dzzzException);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onNext(String ret) {
                                    if (TextUtils.isEmpty(ret)) {
                                        if (callback != null) {
                                            DzzzException dzzzException = new DzzzException(4, "");
                                            callback.onFail(dzzzException);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onSuccess(ret);
                                        }
                                    }
                                }
                            }));
                }
            } else {
                failUnsupported(3, callback);
            }

        } else {
            autoAuthOrPrompt(context, callback);
        }

    }

    /**
     * 用户信息提交
     * @param callback 回调
     */
    public void submitUserInfo(final DzzzCallback callback) {
        // Registers the user from the info saved by saveUserInfo. It then marks the cached user
        // active with status "0", copies the server's fields into it and replays the stored
        // request through dispatchByFunctionCode. autoAuthOrPrompt calls it when
        // auto-authorisation is off. Missing required fields fail with code 5.
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUserInfo();

        // The catch turns any exception thrown while reading the fields, such as a
        // NullPointerException from a missing user, into the same code 5 failure.
        try {
            if (user != null && TextUtils.isEmpty(user.userName) || TextUtils.isEmpty(user.sex) || TextUtils.isEmpty(user.phone) || TextUtils.isEmpty(user.idCard) || TextUtils.isEmpty(user.cardType)) {
                if (callback != null) {
                    callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a!"));
                }
                return;
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a!"));
            }
            return;
        }
        // 在用户未提交头像的情况下，传此参数
        if (TextUtils.isEmpty(user.userRealPhoto)) {
            user.userRealPhoto = "USER_REAL_PHOTO_EMPTY";
        }

        // Registration sends the host app's package name as the app id and a fixed app key.
        String appId = DzzzApplication.getContext().getPackageName();
        String appKey = "0";

        subscriptions.add(DzzzApplication.getSdkComponent().getLoginApi()
                .registerUser(user.userName, user.sex, user.phone, user.idCard, user.cardType, user.address, user.userRealPhoto, appKey, appId)
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (e instanceof MyException) {
                            // Only errors whose code is "-1" and that carry a message reach the
                            // callback, as code 2; all other errors are dropped.
                            if (callback != null && "-1".equals(((MyException) e).getCode())) {

                                if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                    DzzzException dzzzException = new DzzzException(2, ((MyException) e).getMsg());
                                    callback.onFail(dzzzException);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(User ret) {
                        // Writes into the user read from the config cache, not the saved info
                        // object. Setting status "0" lets isUserActive pass when the request is
                        // replayed.
                        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
                        user.status = "0";
                        user.userId = ret.userId;
                        user.userName = ret.userName;
                        user.userIdCard = ret.userIdCard; // 身份证号
                        user.phone = ret.phone;
                        user.sex = ret.sex;
                        user.isRealName = ret.isRealName;
                        user.lastLoginTime = ret.lastLoginTime;
                        user.securityPasswd = ret.securityPasswd;
                        user.securityPasswdStatus = ret.securityPasswdStatus;
                        user.isRealLicense = ret.isRealLicense;
                        user.appEidCode = ret.appEidCode; //app证照码

                        CunzhengDetailConfig cunzhengDetailConfig = new CunzhengDetailConfig();
                        // The logo is shown only when the cached user has an auth statement, and
                        // the tip text is set only when that statement is non-null.
                        cunzhengDetailConfig.setShowLogo(!StringUtil.isEmpty(user.authStatement));
                        if (user.authStatement != null) {
                            cunzhengDetailConfig.setLogoTip(user.authStatement);
                        }
                        DzzzApplication.getSdkComponent().getConfigCache().setCunzhengLogoConfig(cunzhengDetailConfig);

                        DzzzApplication.getSdkComponent().getConfigCache().setUser(user);
                        // Replays using the application context rather than the one the caller
                        // first passed. The same callback receives the result of the replayed
                        // request.
                        dispatchByFunctionCode(DzzzApplication.getContext(), callback);
                    }
                }));
    }

    /**
     * 保存用户信息
     * @param params 用户信息（User），userName、sex、phone、idCard、cardType 必填
     * @param callback 回调
     */
    public void saveUserInfo(final @NonNull User params, final DzzzCallback callback) {
        // Checks the five required fields and stores params as the user info that submitUserInfo
        // later registers. A missing photo is replaced by the placeholder in the caller's own
        // object, so the caller sees that change.
        if (TextUtils.isEmpty(params.userName) || TextUtils.isEmpty(params.sex) || TextUtils.isEmpty(params.phone) || TextUtils.isEmpty(params.idCard) || TextUtils.isEmpty(params.cardType)) {
            if (callback != null) {
                callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a!"));
            }
            return;
        }
        // 在用户未提交头像的情况下，传此参数
        if (TextUtils.isEmpty(params.userRealPhoto)) {
            params.userRealPhoto = "USER_REAL_PHOTO_EMPTY";
        }

        // Only cached here; nothing is sent to the server until submitUserInfo registers it.
        DzzzApplication.getSdkComponent().getConfigCache().setUserInfo(params);
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    /**
     * 设置存证配置信息
     * @param config 配置
     * @param callback 回调
     */
    public void saveCunzhengConfig(final CunzhengDetailConfig config, final DzzzCallback callback) {
        // Stores the given config in the cache and reports onSuccess(0). A null config fails with
        // code 5.
        if (config != null) {
            DzzzApplication.getSdkComponent().getConfigCache().setCunzhengLogoConfig(config);
            if (callback != null) {
                callback.onSuccess(0);
            }
        } else {
            if (callback != null) {
                callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a!"));
            }
        }
    }

    /**
     * 设置证照打包配置信息
     * @param packageConfig 配置信息
     */
    public void saveLicensePackageConfig(@NonNull LicensePackageConfig packageConfig) {
        // Stores the package config. A null value is ignored with no callback to report it,
        // although the parameter is annotated non-null.
        if (packageConfig != null) {
            DzzzApplication.getSdkComponent().getConfigCache().setLicensePackageConfig(packageConfig);
        }
    }

    /**
     * 设置证照分类
     * @param lincenseTabConfig 配置信息
     */
    public void saveLicenseTabConfig(LincenseTabConfig lincenseTabConfig) {
        // Stores the tab config; a null value is ignored.
        if (lincenseTabConfig != null) {
            DzzzApplication.getSdkComponent().getConfigCache().setSelectLisenceTabConfig(lincenseTabConfig);
        }
    }

    /**
     * 设置主题色
     * @param color 颜色值
     */
    public void setThemeColor(@NonNull String color) {
        // Updates both the in-memory theme value in AppConstants and the cached copy. An empty
        // colour changes neither.
        if (!TextUtils.isEmpty(color)) {
            AppConstants.ThemeConfig.themeColorValue = color;
            DzzzApplication.getSdkComponent().getConfigCache().setThemeColor(color);
        }
    }


    /**
     * 根据用户id获取authcode
     * @param userId 用户id
     * @param param 用户数据
     * @param callback 回调
     */
    public void unbindUser(String userId, final User param, final DzzzCallback callback) {
        // Calls deleteThirdUser for the user id, which replies with an auth code, then sends that
        // code with param to updateUserInfo. A reported error fails with code 14 and a fixed
        // prefix; a reply with no code fails with code 6.
        setFunctionCode("");
        subscriptions.add(DzzzApplication.getSdkComponent().getUserApi().deleteThirdUser(userId)
                .subscribe(new Subscriber<AuthCodeEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (callback != null) {
                            if (e instanceof MyException) {
                                if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                    DzzzException dzzzException = new DzzzException(14, "\u89e3\u7ed1\u7528\u6237\u5931\u8d25!" + ((MyException) e).getMsg());
                                    callback.onFail(dzzzException);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(AuthCodeEntity ret) {
                        if (ret != null && !TextUtils.isEmpty(ret.authCode)) {
                            updateUserInfo(param, ret.authCode, callback);
                        } else {

                            if (callback != null) {
                                DzzzException dzzzException = new DzzzException(6, "");
                                callback.onFail(dzzzException);
                            }
                        }
                    }

                }));
    }

    /**
     * 保存位置信息
     * @param provinceCode 省级地区编码
     * @param cityCode  市级地区编码
     * @param areaCode 区县地址编码
     */
    public void saveLocation(String provinceCode, String cityCode, String areaCode) {
        // Stores the location in two forms: areaCode as "province,city" and locationInfo as
        // "area,city,province". Given ("330000","330100","330102"), the cache holds
        // "330000,330100" and "330102,330100,330000". Readers take the first part of the first
        // form or the third part of the second, and both are the province code.
        DzzzApplication.getSdkComponent().getConfigCache().setAreaCode(provinceCode + "," + cityCode);
        DzzzApplication.getSdkComponent().getConfigCache().setLocationInfo(areaCode + "," + cityCode + "," + provinceCode);
    }

    /**
     * 登录接口
     * @param appKey 申请的appKey
     * @param appSecret 申请的secret
     * @param userId 用户id
     * @param callback 回调
     */
    public void login(@NonNull String appKey, @NonNull String appSecret, @NonNull String userId, final DzzzCallback callback) {

        // All three arguments must be non-empty; otherwise the call fails with code 5 before
        // anything is stored.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a"));
            }
            return;
        }
        DzzzApplication.getSdkComponent().getConfigCache().setAppKey(appKey);
        String loginID = DzzzApplication.getSdkComponent().getConfigCache().getLoginID();
        // A user id that differs from the last login clears the cached user and user info before
        // the new id is saved. The first login, with no stored id, clears nothing. For example,
        // stored "u1" with new "u2" clears the data; new "u1" keeps it.
        if (!TextUtils.isEmpty(loginID) && !userId.equals(loginID)) {
            // 切换账号
            clearUserData();
        }
        DzzzApplication.getSdkComponent().getConfigCache().setLoginID(userId);
        setFunctionCode("");
        // A successful token request caches the returned user as active; an error updates the
        // cached user's status.
        subscriptions.add(DzzzApplication.getSdkComponent().getLoginApi().getToken(appKey, appSecret, userId)
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null && e instanceof MyException) {
                            String status = ((MyException) e).getCode();
                            // 用户被屏蔽

                            if ("1599".equals(status)) {
                                // A 1599 error still carries the user in its result. Gson converts
                                // that result to JSON and back into a User, which is cached with
                                // status 1599 and its decrypted content. The caller receives code
                                // 1 only when the error has a message.
                                String str = DzzzApplication.getSdkComponent().getGson().toJson(((MyException) e).getResult());
                                User user;
                                user = DzzzApplication.getSdkComponent().getGson().fromJson(str, User.class);
                                user.status = status;
                                user.content = ServiceRouter.this.decryptField(user.license, user.token);
                                DzzzApplication.getSdkComponent().getConfigCache().setUser(user);
                                if (callback != null && !TextUtils.isEmpty(((MyException) e).getMsg())) {
                                    DzzzException dzzzException = new DzzzException(1, "" + ((MyException) e).getMsg());
                                    callback.onFail(dzzzException);
                                }
                            } else {
                                // Any other MyException marks the cached user with status 1599 and
                                // fails with code 13, so the next entry call goes through
                                // autoAuthOrPrompt.
                                ServiceRouter.this.markUserBlocked();
                                if (callback != null) {
                                    DzzzException dzzzException = new DzzzException(13, ((MyException) e).getMsg());
                                    callback.onFail(dzzzException);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(User ret) {
                        // Status "0" marks the user active for isUserActive, and content receives
                        // the decrypted permission list that hasFunctionPermission reads. Both are
                        // set before the user is cached.
                        ret.status = "0";
                        ret.content = ServiceRouter.this.decryptField(ret.license, ret.token);
                        DzzzApplication.getSdkComponent().getConfigCache().setUser(ret);

                        // 初始化存证数据
                        CunzhengDetailConfig cunzhengDetailConfig = new CunzhengDetailConfig();
                        // Whether the logo is shown depends on whether the returned user has an
                        // auth statement; the tip is set only when that statement is non-empty.
                        cunzhengDetailConfig.setShowLogo(!TextUtils.isEmpty(ret.authStatement));
                        if (!TextUtils.isEmpty(ret.authStatement)) {
                            cunzhengDetailConfig.setLogoTip(ret.authStatement);
                        }
                        DzzzApplication.getSdkComponent().getConfigCache().setCunzhengLogoConfig(cunzhengDetailConfig);

                        if (callback != null) {
                            callback.onSuccess(0);
                        }
                    }

                }));
        // Called right after the token request is subscribed, not from its result, so the time
        // request does not depend on login succeeding.
        syncServerTime();
    }

    /**
     * 证照查询（证照类型查询）
     * @param context 上下文
     * @param pageIndex 页码，默认0
     * @param keyword 关键字
     * @param callback 回调
     */
    public void fetchLicensesByType(final Context context, int pageIndex, String keyword, final DzzzCallback callback) {
        // Same as the keyword search but with search type "2"; keyword and pageIndex are stored in
        // the fields first.
        this.context = context;
        serviceCode = "";
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                fetchLicensePage("" + pageIndex, keyword, "2", callback);

            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }

    }

    /**
     * 首页生活频道服务列表
     * @param context 上下文
     * @param callback 回调
     */
    public void fetchServiceList(final Context context, final DzzzCallback callback) {
        // Fetches all service apps for the province part of the stored area code and returns
        // serviceList itself, not JSON. A missing area code fails with code 8. An area code that
        // does not split into exactly two parts gives no callback.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                String areaCode;
                String areaCode2 = DzzzApplication.getSdkComponent().getConfigCache().getAreaCode();
                if (!TextUtils.isEmpty(areaCode2)) {
                    String[] ret = areaCode2.split(",");
                    if (ret.length == 2) {
                        areaCode = ret[0];
                        subscriptions.add(DzzzApplication.getSdkComponent().getUserApi().getAllApps(areaCode)
                                .subscribe(new Subscriber<AllApps>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (e instanceof MyException) {
                                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                                if (callback != null) {
                                                    callback.onFail(new DzzzException(4, "" + ((MyException) e).getMsg()));
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNext(AllApps ret) {
                                        // A non-null reply must carry a non-null serviceList; an
                                        // empty list fails with code 9.
                                        if (ret != null && ret.serviceList.size() > 0) {
                                            if (callback != null) {
                                                callback.onSuccess(ret.serviceList);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFail(new DzzzException(9,"\u83b7\u53d6\u6570\u636e\u4e3a\u7a7a"));
                                            }
                                        }
                                    }
                                }));
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(new DzzzException(8,"\u5730\u533a\u7801\u4e0d\u80fd\u4e3a\u7a7a"));
                    }
                }

            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起身份证码
     * @param context 上下文
     * @param title 二维码标题
     * @param callback 回调
     */
    public void openIdentityCard(Context context, String title, final DzzzCallback callback) {
        // Opens the digital identity screen when the cached user has an appEidCode, and otherwise
        // a QR screen built from fixed QRData and the given title. In both cases onSuccess(0) is
        // reported right after the screen is started.
        this.context = context;
        serviceCode = "";
        this.content = title;
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                // 查看用户是否具有数字身份证
                User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
                if (user != null && !TextUtils.isEmpty(user.appEidCode)) {
                    //有数字身份证
                    EIDActivity.start(context);
                } else {
                    //展示二维码,无数字身份证
                    QRData qrData = new QRData();
                    // Fixed values describe a code that is not a licence code and has no detail
                    // button; the title falls back to an empty string.
                    qrData.isLicenseCode = false;
                    qrData.titleName = TextUtils.isEmpty(title) ? "" : title;
                    qrData.applicationId = "123";
                    qrData.applicationName = "";
                    qrData.des = "\u5c45\u6c11\u8eab\u4efd\u8bc1\u7f51\u4e0a\u529f\u80fd\u51ed\u8bc1[\u7070\u8bc1]";
                    qrData.licenseNames = "\u6211\u7684\u6570\u5b57\u8eab\u4efd";
                    qrData.isShowDatileBtn = false;
                    qrData.licenseApplica = 2;
                    QRCodeActivity.startWithUser(context, qrData, null);

                }

                if (callback != null) {
                    callback.onSuccess(0);
                }

            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }

    }


    /**
     * 根据授权码换取授权结果
     * @param context 上下文
     * @param paramId1 用户标识
     * @param paramId2 证照序号
     * @param callback 回调
     */
    public void fetchAuthByIds(Context context, String paramId1, String paramId2, final DzzzCallback callback) {
        // Stores the two ids in licenseNo and licenseType, which the second step of fetchAuthId
        // reads, then starts the two-step authorisation lookup.
        this.context = context;
        serviceCode = "";
        this.licenseNo = paramId1;
        this.licenseType = paramId2;
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                // 授权
                fetchAuthId(paramId1, paramId2, callback);
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起证照图片界面
     * @param context 上下文
     * @param title 标题
     * @param typeId 证照类型
     * @param natural 附加参数
     * @param callback 回调
     */
    public void openQrResultImage(Context context, String title, String typeId, String natural, final DzzzCallback callback) {
        // Stores its arguments in licenseIds, certName and qrType, then opens the licence image
        // screen for the province code read from locationInfo. It relies on saveLocation having
        // run, so that locationInfo splits into three parts. An empty third part fails with code
        // 16.
        this.context = context;
        serviceCode = "";
        this.licenseIds = title;
        this.certName = typeId;
        this.qrType = natural;
        if (isUserActive()) {
            if (hasFunctionPermission("") || hasFunctionPermission("")) {
                if (hasAllowedContent()) {
                    setFunctionCode("");
                } else {
                    setFunctionCode("");
                }

                // locationInfo has the form "area,city,province", so index 2 is the province code.
                String areaCodeTemp = DzzzApplication.getSdkComponent().getConfigCache().getLocationInfo();
                String[] ret = areaCodeTemp.split(",");
                String areaCode = ret[2];
                if (!TextUtils.isEmpty(areaCode)) {
                    QrResultImageActivity.startWithTitle(context, title, areaCode, true, natural, typeId);
                    if (callback != null) {
                        callback.onSuccess(0);
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(new DzzzException(16,""));
                    }
                }
            } else {
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }

    }

    /**
     * 材料状态查询
     * @param context 上下文
     * @param params 材料集合
     * @param callback 回调
     */
    public void loadMaterialStates(Context context, List<String> params, final DzzzCallback callback) {
        // Stores the id list in materialIds, then queries the states through fetchMaterialStates.
        this.context = context;
        serviceCode = "";
        this.materialIds = params;
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                fetchMaterialStates(params, callback);
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 获取authCode并更新用户信息
     * @param user 用户
     * @param callback 回调
     */
    public void fetchAuthCodeForCurrentUser(final User user, final DzzzCallback callback) {
        // Passes the cached user's id card number as the user id to fetchAuthCodeForUser, and the
        // given user on to updateUserInfo. The given user must carry an idCard and the cached user
        // an id card number; otherwise the call fails with code 5.
        User user2 = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        if (user2 == null || TextUtils.isEmpty(user.idCard) || TextUtils.isEmpty(user2.userIdCard)) {
            if (callback != null) {
                callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a!"));
            }
            return;
        }
        fetchAuthCodeForUser(user2.userIdCard, user, callback);
    }

    /**
     * Tests the cached user's decrypted content string. Neither the user nor content is checked
     * for null, so login must have cached both first.
     */
    public boolean hasAllowedContent() {
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        return user.content.contains("");
    }

    /**
     * Deletes both the cached user and the saved user info. login calls it when the account
     * changes.
     */
    public void clearUserData() {
        DzzzApplication.getSdkComponent().getConfigCache().delUser();
        DzzzApplication.getSdkComponent().getConfigCache().delUserInfo();
    }

    /**
     * 拉起证照打印主界面
     * @param context 上下文
     * @param callback 回调
     */
    public void openWelbeNia(Context context, final DzzzCallback callback) {
        // Opens the print main screen and reports onSuccess(0) at once.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                WelbeNiaMainActivity.start(context, "");
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }

    }

    /**
     * 拉起证照分类
     * @param context 上下文
     * @param title 标题
     * @param callback 回调
     */
    public void openLicenseMain(Context context, String title, final DzzzCallback callback) {
        // Fails with code 3 only when both permission checks fail. Otherwise it chooses the
        // function code from the user's content and opens the licence main screen with the title.
        this.context = context;
        serviceCode = "";
        this.content = title;
        if (isUserActive()) {
            if (!hasFunctionPermission("") && !hasFunctionPermission("")) {
                // 2个都没有权限 返回错误码
                failUnsupported(3, callback);
            } else {
                User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
                if (user != null && !TextUtils.isEmpty(user.content)) {
                    if (user.content.contains("")) {
                        serviceCode = "";
                        setFunctionCode("");
                    } else {
                        setFunctionCode("");
                    }
                }

                LincenseMianActivity.launch(context, title);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起证照二维码
     * @param context 上下文
     * @param licenseId 证照id
     * @param tagCode 证照名称
     * @param callback 回调
     */
    public void openQrCodeForLicense(Context context, String licenseId, String tagCode, final DzzzCallback callback) {
        // Needs the "ZZ" permission, then opens a QR code screen for the licence id and name and
        // reports onSuccess(0). serviceCode ZZEWM, licenseIds and certName are stored first, so a
        // replay can repeat the call.
        this.context = context;
        serviceCode = "ZZEWM";
        this.licenseIds = licenseId;
        this.certName = tagCode;
        if (isUserActive()) {
            if (hasFunctionPermission("ZZ")) {
                String functionCode = "ZZ";
                setFunctionCode(functionCode);
                QRData qrData = new QRData();
                qrData.licenseIds = licenseId;
                qrData.isShowDatileBtn = false;
                qrData.licenseNames = tagCode;
                qrData.isProveIn = false;
                qrData.isShowDatileBtn = true;
                QRCodeActivity.start(context, qrData);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 获取sdk版本号
     * @return sdk版本号
     */
    public String getVersion() {
        // Returns a fixed version string without any other work.
        return "1.3.3";
    }

    /**
     * 拉起证明申请界面
     * @param context 上下文
     * @param callback 回调
     */
    public void openProveApply(Context context, DzzzCallback callback) {
        // Opens the proof application screen and reports onSuccess(0) at once.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                // 证明申请界面
                NewProverApplayActivity.start(context);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }


    /**
     * 周转码校验
     * @param context 上下文
     * @param paramId1 周转码
     * @param callback 回调
     */
    public void verifySysCode(Context context, String paramId1, final DzzzCallback callback) {
        // Sets serviceCode SYS_VERIFY and verifyParam first, so both a replay and the permission
        // retry reuse this code. A non-empty code is then routed through dispatchQrContent; an
        // empty code fails with code 5 and a fixed message.
        this.context = context;
        serviceCode = "SYS_VERIFY";
        this.verifyParam = paramId1;
        if (isUserActive()) {
            if (hasFunctionPermission("")) {
                if (!TextUtils.isEmpty(paramId1)) {
                    String functionCode = "";
                    setFunctionCode(functionCode);
                    dispatchQrContent(context, paramId1, callback);
                } else {
                    // 提示周转码为空
                    if (callback != null) {
                        callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e3a\u7a7a!"));
                    }

                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起拍照界面
     * @param context 上下文
     * @param materialId 材料id
     * @param signerId 签名者id
     * @param callback 回调
     */
    public void takePhotos(Context context, @NonNull String materialId, @NonNull String signerId, final DzzzCallback callback) {
        // Checks the user and the permission before the required ids; both ids must be non-empty,
        // or the call fails with code 5. The callback is stored on the application and no answer
        // is sent here on success. The ids are not stored in fields.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                if (TextUtils.isEmpty(materialId) || TextUtils.isEmpty(signerId)) {
                    if (callback != null) {
                        callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff01"));
                    }
                    return;
                }

                DzzzApplication.getInstance().setCallback(callback);
                TakePhotosActivity.start(context, materialId, signerId);
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 进入存证靓证列表界面
     * @param context 上下文
     * @param callback 回调
     */
    public void openCunZhengMain(Context context, final DzzzCallback callback) {
        // Opens the CunZheng main screen and reports onSuccess(0) at once.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                CunZhengMainActivity.start(context);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 周转码校验
     * @param context 上下文
     * @param paramId1 周转码
     * @param callback 回调
     */
    public void verifySysCodeAgain(Context context, String paramId1, final DzzzCallback callback) {
        // Same steps as verifySysCode, including the shared verifyParam field and the SYS_VERIFY
        // code, so a replay of either goes through verifySysCode.
        this.context = context;
        serviceCode = "SYS_VERIFY";
        this.verifyParam = paramId1;
        if (isUserActive()) {
            if (hasFunctionPermission("")) {
                if (!TextUtils.isEmpty(paramId1)) {
                    String functionCode = "";
                    setFunctionCode(functionCode);
                    dispatchQrContent(context, paramId1, callback);
                } else {
                    // 提示周转码为空
                    if (callback != null) {
                        callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e3a\u7a7a!"));
                    }
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 查询关联证照材料
     * @param context 上下文
     * @param content 内容
     * @param paramId1 证照id
     * @param callback 回调
     */
    public void openGlLicense(Context context, String content, String paramId1, final DzzzCallback callback) {
        // Stores the content in extraCode and the licence id in keyword, chooses a function code
        // from the user's content, then asks openRelevantMaterial for related licences or
        // materials.
        this.context = context;
        serviceCode = "";
        this.extraCode = content;
        this.keyword = paramId1;
        if (isUserActive()) {
            if (hasFunctionPermission("") || hasFunctionPermission("")) {
                if (hasAllowedContent()) {
                    setFunctionCode("");
                } else {
                    setFunctionCode("");
                }
                openRelevantMaterial(context, content, paramId1, callback);

            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起证照分类
     * @param context 上下文
     * @param callback 回调
     */
    public void openLicenseClassify(final Context context, final DzzzCallback callback) {
        // Needs the "ZZ" permission. serviceCode "ZZ" lets a replay reopen the classification
        // screen. This method does not update the context field.
        serviceCode = "ZZ";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "ZZ";
                setFunctionCode(functionCode);
                LicenseClassifyActivity.start(context);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉取随机因子并且签名
     * @param context 上下文
     * @param content 内容
     * @param callback 回调
     */
    public void signAndSubmit(final Context context, final String content, final DzzzCallback callback) {
        // Signs for the cached user with the stored PIN, if there is one, and on success passes
        // the scanned content and the signature to openMaterialSigner. When the LoginTask asks for
        // a random code, fetchRandomCode supplies it. A missing user id fails with code 16. The
        // callback is used without a null check on this path.
        CachConfigDataUtil fileUtil = DzzzApplication.getSdkComponent().getConfigCache();
        String password = "";
        User user = fileUtil.getUser();
        String userId;

        if (user != null && !TextUtils.isEmpty(user.userId)) {
            userId = user.userId;
        } else {
            callback.onFail(new DzzzException(16,"\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25!"));
            return;
        }

        // The PIN is looked up per user id. A null or empty PIN leaves the password empty.
        if (fileUtil.getPin(userId) != null && !"".equals(fileUtil.getPin(userId))) {
            password = fileUtil.getPin(userId);
        }

        // The task's onResult does nothing; the flow continues only through onNeedRandomCode and
        // onSigned.
        LoginTask loginTask = LoginTask.create("");
        loginTask
                .setCallback(
                        new SignCallback() {
                            @Override
                            public void onResult(Object data, LoginTask loginTask) {
                            }

                            @Override
                            public void onNeedRandomCode(LoginTask loginTask) {
                                //获取随机因子
                                fetchRandomCode(loginTask, callback);
                            }

                            @Override
                            public void onSigned(String signData) {
                                //签名
                                try {
                                    // signData must be a JSON object with a signatureValue string,
                                    // so {"signatureValue":"S"} gives "S". A missing key or
                                    // malformed text throws JSONException, which is reported as
                                    // code 16 with an empty message.
                                    JSONObject jsonObject = new JSONObject(signData);
                                    String signature = jsonObject.getString("signatureValue");
                                    openMaterialSigner(context, content, signature, callback);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onFail(new DzzzException(16,""));
                                }
                            }
                        }
                )
                .sign(user, password, false);
    }

    /**
     * 拉起证明分类
     * @param context 上下文
     * @param callback 回调
     */
    public void openProveClassify(final Context context, final DzzzCallback callback) {
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                // 证明分类
                ProveClassifyActivity.launch(context);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }


    /**
     * 多人合同识别二维码
     * @param context 上下文
     * @param content tokenkey
     * @param callback 回调
     */
    public void openMultiSign(final Context context, final String content, final DzzzCallback callback) {
        // Verifies a temporary QR code and opens MultiSignActivity on a URL built from the reply
        // and the cached user's token and id. It makes no user-state or permission check, and it
        // stores the callback on the application before starting the screen. A null reply fails
        // with code 7.
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .verifyTempQrCode(content)
                .subscribe(new Observer<VerifyTempEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                if (callback != null) {
                                    callback.onFail(new DzzzException(7,((MyException) e).getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(VerifyTempEntity ret) {
                        if (ret != null) {
                            // 保存回调，拉起页面，最后回调回来时再重新获取到
                            DzzzApplication.getInstance().setCallback(callback);

                            User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();

                            // For example, url "u" and fileId "f" give
                            // "u?fileId=f&finish_callback_type=android&token=...&userId=...&packageName=...&interfaceType=1".
                            // A cached user must exist here, because its token and id are read
                            // directly.
                            String url = ret.url + "?fileId=" + ret.fileId + "&finish_callback_type=android&token=" + user.token + "&userId=" + user.userId + "&packageName=" + DzzzApplication.getContext().getPackageName() + "&interfaceType=1" ;

                            MultiSignActivity.start(context, url);
                        } else {
                            if (callback != null) {
                                callback.onFail(new DzzzException(7,""));
                            }
                        }
                    }
                }));

    }


    /**
     * 拉起靓证考宝
     * @param context 上下文
     * @param callback 回调
     */
    public void openKaoBaoClassify(final Context context, final DzzzCallback callback) {
        // 考宝
        this.context = context;
        // Opens the KaoBao classification screen behind the usual user and permission checks, and
        // reports onSuccess(0) at once.
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                KaoBaoClassifyActivity.start(context);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起WEB验证版综合服务页面
     * @param context 上下文
     * @param content 验码
     * @param callback 回调
     */
    public void openWebVerify(final Context context, final String content, final DzzzCallback callback) {
        // Same verification request and URL as openMultiSign, but opens the generic WebActivity
        // with an empty title.
        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .verifyTempQrCode(content)
                .subscribe(new Observer<VerifyTempEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                if (callback != null) {
                                    callback.onFail(new DzzzException(7,((MyException) e).getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(VerifyTempEntity ret) {
                        if (ret != null) {
                            // 保存回调，拉起页面，最后回调回来时再重新获取到
                            DzzzApplication.getInstance().setCallback(callback);

                            User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();

                            String url = ret.url + "?fileId=" + ret.fileId + "&finish_callback_type=android&token=" + user.token + "&userId=" + user.userId + "&packageName=" + DzzzApplication.getContext().getPackageName() + "&interfaceType=1" ;

                            WebActivity.startWithTitle(context, url, "");
                        } else {
                            if (callback != null) {
                                callback.onFail(new DzzzException(7,""));
                            }
                        }
                    }
                }));
    }

    /**
     * 拉起材料列表界面
     * @param context 上下文
     * @param callback 回调
     */
    public void openMaterialList(Context context, final DzzzCallback callback) {
        // Opens the material list screen and reports onSuccess(0) at once.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                MaterialListActivity.start(context, "");
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 二维码拉起授权查看证照
     * @param context 上下文
     * @param title 二维码内容
     * @param callback 回调
     */
    public void openLicenseDetailByCode(final Context context, final String title, final DzzzCallback callback) {
        // Needs a cached user id and a stored area code; otherwise it fails with code 7. It sends
        // the scanned text with the user, device and network details and the province and city
        // codes, then opens one or several licences. A null reply gives no callback.
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        String areaCode = DzzzApplication.getSdkComponent().getConfigCache().getAreaCode();
        if (user != null && !TextUtils.isEmpty(user.userId) && !TextUtils.isEmpty(areaCode)) {
        } else {
            if (callback != null) {
                callback.onFail(new DzzzException(7,""));
            }
            return;
        }
        String provinceCode = "";
        String cityCode = "";
        String[] ret = areaCode.split(",");
        if (ret.length > 1) {
            provinceCode = ret[0];
            cityCode = ret[1];
        }
        String userName = user.userName;
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }

        subscriptions.add(DzzzApplication.getSdkComponent().getLicenseApi()
                .queryEmployLicense(title, user.userId, userName, DeviceUtil.getDeviceId(), NetworkUtil.getNetworkType(), provinceCode, cityCode)
                .subscribe(new Observer<LincenseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                if (callback != null) {
                                    callback.onFail(new DzzzException(7,((MyException) e).getMsg()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(LincenseEntity ret) {
                        if (ret != null) {
                            // A licenseNames value containing a comma, such as "A,B", opens
                            // BatchLicenseActivity. Any other value opens LicenseDetailsActivity
                            // with type "10".
                            if (ret.licenseNames != null
                                    && !"".equals(ret.licenseNames)
                                    && ret.licenseNames.contains(",")) {
                                BatchLicenseActivity.start(context, ret.licenseIds, ret.licenseNames,title);
                            } else {
                                LicenseDetailsActivity.launchWithCode(context, ret.licenseIds, "10",title);
                            }
                            if (callback != null) {
                                callback.onSuccess(0);
                            }
                        }
                    }
                }));
    }

    /**
     * 拉起消息提醒设置
     * @param context 上下文
     * @param callback 回调
     */
    public void openMessageAlert(Context context, final DzzzCallback callback) {
        // Opens the message alert settings and reports onSuccess(0) at once.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                MessageAlertActivity.start(context);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起材料详情信息
     * @param context 上下文
     * @param materialId 材料id
     * @param callback 回调
     */
    public void openMaterialDetailInfo(Context context, String materialId, final DzzzCallback callback) {
        // materialId is checked before the user, so an empty id fails with code 5 even for an
        // inactive user and never triggers autoAuthOrPrompt.
        this.context = context;
        serviceCode = "";
        this.materialId = materialId;
        if (TextUtils.isEmpty(materialId)) {
            if (callback != null) {
                callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a"));
            }
        } else if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                MaterialDetailInfoActivity.launchInfoByMaterialIdWithRightTitle(context, materialId, false);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 根据用户获取经常使用证照列表
     * @param context 上下文
     * @param callback 回调
     */
    public void fetchCommonLicenses(final Context context, final DzzzCallback callback) {
        // Needs the CYZZ permission. It returns the user's frequently used licences for the
        // province code from locationInfo, or the default "000000", as JSON. A null list fails
        // with code 4.
        this.context = context;
        serviceCode = "CYZZ";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "CYZZ";
                setFunctionCode(functionCode);

                User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
                // 从配置文件中拿到areaCode
                String areaCode = "000000";
                String locationInfo = DzzzApplication.getSdkComponent().getConfigCache().getLocationInfo();
                if (!TextUtils.isEmpty(locationInfo)) {
                    String[] ret = locationInfo.split(",");
                    if (ret.length == 3) {
                        areaCode = ret[2];
                    }
                }
                // Unlike fetchFootprints, there is no area-only fallback: a missing user id fails
                // with code 5 and no request is sent.
                if (user != null && !TextUtils.isEmpty(user.userId)) {
                    subscriptions.add(DzzzApplication.getSdkComponent().getHomeApi().getFrequentLicenses(user.userId, areaCode)
                            .subscribe(new Subscriber<List<LincenseEntity>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (callback != null) {
                                        if (e instanceof MyException) {
                                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                                DzzzException dzzzException = new DzzzException(4, "" + ((MyException) e).getMsg());
                                                callback.onFail(dzzzException);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onNext(List<LincenseEntity> ret) {
                                    if (ret != null) {
                                        String result = new Gson().toJson(ret);
                                        if (callback != null) {
                                            callback.onSuccess(result);
                                        }
                                    } else {
                                        if (callback != null) {
                                            DzzzException dzzzException = new DzzzException(4, "");
                                            callback.onFail(dzzzException);
                                        }
                                    }
                                }
                            }));
                } else {
                    if (callback != null) {
                        DzzzException dzzzException = new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a!");
                        callback.onFail(dzzzException);
                    }
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 我的代办入口
     * @param context 上下文
     * @param content 内容
     * @param callback 回调
     */
    public void openMyAgent(final Context context, final String content, final DzzzCallback callback) {
        this.context = context;
        serviceCode = "";
        this.content = content;
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                MyAgentActivity.start(context, content);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }


    /**
     * 获取活动列表
     * @param context 上下文
     * @param callback 回调
     */
    public void fetchBannerList(final Context context, final DzzzCallback callback) {
        // Fetches the banners for the province code read from locationInfo, defaulting to
        // "000000", and returns them as JSON. A null list fails with code 4.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                String areaCode = "000000";
                String locationInfo = DzzzApplication.getSdkComponent().getConfigCache().getLocationInfo();
                if (!TextUtils.isEmpty(locationInfo)) {
                    String[] ret = locationInfo.split(",");
                    if (ret.length == 3) {
                        areaCode = ret[2];
                    }
                }
                subscriptions.add(DzzzApplication.getSdkComponent().getHomeApi().getBannerList(areaCode)
                        .subscribe(new Subscriber<List<BannerEntity>>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (callback != null) {
                                    if (e instanceof MyException) {
                                        if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                            DzzzException dzzzException = new DzzzException(4, "" + ((MyException) e).getMsg());
                                            callback.onFail(dzzzException);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNext(List<BannerEntity> ret) {
                                if (ret != null) {
                                    String result = new Gson().toJson(ret);
                                    // A non-null list always serialises to non-empty text, at
                                    // least [], so this branch is the one that reports.
                                    if (!TextUtils.isEmpty(result) && callback != null) {
                                        callback.onSuccess(result);
                                    } else {
                                        if (callback != null) {
                                            DzzzException dzzzException = new DzzzException(4, "");
                                            callback.onFail(dzzzException);
                                        }
                                    }
                                } else {
                                    if (callback != null) {
                                        DzzzException dzzzException = new DzzzException(4, "");
                                        callback.onFail(dzzzException);
                                    }
                                }
                            }
                        }));
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }

        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起证照详情（根据Id查询）
     * @param context 上下文
     * @param licenseID 证照id
     * @param callback 回调
     */
    public void openLicenseDetailsById(Context context, String licenseID, final DzzzCallback callback) {
        // Needs the "ZZ" permission, then opens the licence details with type "1" and reports
        // onSuccess(0).
        this.context = context;
        serviceCode = "ZZ";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "ZZ";
                setFunctionCode(functionCode);
                LicenseDetailsActivity.launchWithData(context, licenseID, "1", true);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }

    }

    /**
     * 选择材料
     * @param context 上下文
     * @param callback 回调
     */
    public void openMaterialChoose(Context context, final DzzzCallback callback) {
        // Stores the callback on the application before opening the screen. It starts with
        // this.context, which was set to the argument just above.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                DzzzApplication.getInstance().setCallback(callback);
                MaterialChooseActivity.start(this.context);

            } else {
                failUnsupported(3, callback);
            }

        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起证照详情（只读模式）
     * @param context 上下文
     * @param licenseId 证照id
     * @param callback 回调
     */
    public void openLicenseDetailsReadOnly(Context context, String licenseId, final DzzzCallback callback) {
        // Opens the licence details in read-only mode with type "1" and reports onSuccess(0) at
        // once.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                LicenseDetailsActivity.launchReadOnly(context, licenseId, "1", true);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起证照专属界面
     * @param context 上下文
     * @param callback 回调
     */
    public void openSpecialLicense(final Context context, final DzzzCallback callback) {
        // Opens the special licence screen and reports onSuccess(0) at once.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                SpecialLicenseActivity.start(context);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 根据id拉起材料详情
     * @param context 上下文
     * @param materialId 材料id
     * @param callback 回调
     */
    public void openMaterialDetail(Context context, String materialId, final DzzzCallback callback) {
        // Like openMaterialDetailInfo, it checks materialId before the user check, then opens the
        // material detail screen.
        this.context = context;
        serviceCode = "";
        this.materialId = materialId;
        if (TextUtils.isEmpty(materialId)) {
            if (callback != null) {
                callback.onFail(new DzzzException(5, "\u5fc5\u586b\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a"));
            }
        } else if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                MaterialDetailActivity.launchByMaterialIdWithRightTitle(context, materialId, false);
                if (callback != null) {
                    callback.onSuccess(0);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 根据用户获取证照数据
     * @param context 上下文
     * @param callback 回调
     */
    public void fetchUserLicenses(Context context, final DzzzCallback callback) {
        // Needs a non-empty user id; it then lists licences through fetchLicenseList, and an empty
        // id fails with code 16.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);

                // isUserActive has just confirmed a cached user, so getUser() is read directly and
                // only an empty userId is checked.
                String userId = DzzzApplication.getSdkComponent().getConfigCache().getUser().userId;
                if (TextUtils.isEmpty(userId)) {
                    if (callback != null) {
                        callback.onFail(new DzzzException(16,"\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25!"));
                    }
                } else {
                    fetchLicenseList(userId, callback);
                }
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 选择材料列表
     * @param context 上下文
     * @param callback 回调
     */
    public void openSelectMaterialList(Context context, final DzzzCallback callback) {
        // Registers a forwarding callback after the selection screen starts. Only non-null results
        // and non-null failures reach the caller.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                SelectMaterialListActivity.start(context);
                CallbackManager.getInstance().registerCallback("SelectMaterialListActivity", new DzzzCallback() {
                    @Override
                    public void onFail(DzzzException e) {
                        if (callback != null && e != null) {
                            callback.onFail(e);
                        }
                    }

                    @Override
                    public void onSuccess(Object t) {
                        if (t != null && callback != null) {
                            callback.onSuccess(t);
                        }
                    }
                });
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }

    /**
     * 拉起选择证照界面
     * @param context 上下文
     * @param callback 回调
     */
    public void openSelectLicenseList(Context context, final DzzzCallback callback) {
        // Registers a forwarding callback under "select_license" after the screen starts; it
        // passes on every outcome, null values included.
        this.context = context;
        serviceCode = "";
        if (isUserActive()) {
            if (hasFunctionPermission(serviceCode)) {
                String functionCode = "";
                setFunctionCode(functionCode);
                SelectLicenseListActivity.start(context);
                CallbackManager.getInstance().registerCallback("select_license", new DzzzCallback() {
                    @Override
                    public void onFail(DzzzException e) {
                        if (callback != null) {
                            callback.onFail(e);
                        }
                    }

                    @Override
                    public void onSuccess(Object t) {
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    }
                });
            } else {
                // 返回错误码
                failUnsupported(3, callback);
            }
        } else {
            autoAuthOrPrompt(context, callback);
        }
    }
}
