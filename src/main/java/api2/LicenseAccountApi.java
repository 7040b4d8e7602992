/*
 * Wraps the account, verification, QR-code, certificate and license-list server calls as RxJava
 * Observables. Each method fills a fresh RequestParams with its arguments under the keys the
 * server expects. It turns them into a URL through one of the inherited appDataManager builders,
 * then passes that URL and a result type to the inherited mapDataByClass, so the Observable emits
 * the mapped entity, a String, an Integer or a Boolean. The class declares no fields, so calls
 * share no state here beyond the inherited builder and mapper. Device, network and app-key values
 * are looked up at call time inside the methods that need them.
 */
package api2;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.entity.AllApps;
import com.pelnetro.licence.entity.AuthCodeEntity;
import com.pelnetro.licence.entity.CertificateEntity;
import com.pelnetro.licence.entity.CheckUpdateEntity;
import com.pelnetro.licence.entity.FaceCheckEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.PinEntity;
import com.pelnetro.licence.entity.QrCodeEntity;
import com.pelnetro.licence.entity.QuerySetting;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.UserProtocolEntity;
import com.pelnetro.licence.entity.VerifyCode;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.http.RequestParams;
import com.pelnetro.licence.util.DeviceUtil;
import com.pelnetro.licence.util.NetworkUtil;

import app.data.rx.ApiClientConfig;
import app.data.rx.EntityResponseMapper;
import rx.Observable;

public class LicenseAccountApi extends EntityResponseMapper implements com.pelnetro.licence.ui.license.repository.LicenseListRepository {

    /**
     * Hands the client configuration to EntityResponseMapper, whose appDataManager and
     * mapDataByClass every method in this class relies on.
     */
    public LicenseAccountApi(ApiClientConfig clientConfig) {
        super(clientConfig);
    }

    /**
     * 获取安全密码
     */
    public Observable<PinEntity> getSecurityPin(String userId) {
        // Reads through the common/getSecurityPasswd path segments; updateSecurityPasswd writes
        // through the sibling common/updateSecurityPasswd path with the same userId key.
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        return mapDataByClass(appDataManager.buildUrl("common", "getSecurityPasswd", params.build()),
                PinEntity.class);
    }

    /**
     * 删除第三方授权用户
     */
    public Observable<AuthCodeEntity> deleteThirdUser(String idCard) {
        // Uses the service-URL builder rather than buildUrl, as validUserByToken does, and the id
        // card number is the only key sent.
        RequestParams params = new RequestParams();
        params.add("idCard", idCard);
        return mapDataByClass(appDataManager.buildServiceUrl("delthirduser",
                        params.build()),
                AuthCodeEntity.class);
    }

    /**
     * app版本更新接口
     */
    public Observable<CheckUpdateEntity> getCheckUpdate() {
        RequestParams params = new RequestParams();
        // osType is fixed at "0", the same literal that registerWithVerifyCode and
        // updateUserRegistration send.
        params.add("osType", "0");
        params.add("appId", "");
        return mapDataByClass(appDataManager.buildCheckUpdateUrl(
                params.build()), CheckUpdateEntity.class);
    }

    /**
     * 扫描二维码授权后操作
     */
    public Observable<String> getQrCodeAuthResult(String userId, int isRealName, String jsonParams) {
        // The int isRealName flag is sent as its decimal string, so 1 becomes "1", and jsonParams
        // is forwarded as given; the server's answer comes back mapped to a String.
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        params.add(AppConstants.ParamKey.isRealNameParam, String.valueOf(isRealName));
        params.add(AppConstants.ParamKey.jsonParamsParam, jsonParams);
        return mapDataByClass(appDataManager.buildQrCodeAuthUrl(params.build()), String.class);
    }

    /**
     * 用户登录
     */
    public Observable<User> loginByPhone(String userPhone, String password) {
        RequestParams params = new RequestParams();
        // The device name is brand and model joined with no separator, so brand Acme and model X1
        // give AcmeX1, and the IP address is looked up at call time here rather than passed in as
        // in sendVerifyCode.
        String deviceSystemVersion = DeviceUtil.getDeviceBrand() + DeviceUtil.getDeviceModel();
        String ipAddress = NetworkUtil.getIpAddress();
        params.add("ipAddress", ipAddress);
        params.add("userPhone", userPhone);
        params.add("password", password);
        params.add("deviceName", deviceSystemVersion);
        return mapDataByClass(appDataManager.buildUrl("login", "genUserLogin", params.build()),
                User.class);
    }


    /**
     * 验证码发送
     */
    public Observable<VerifyCode> sendVerifyCode(String userPhone, String areaCode, String ipAddress) {
        // Here the caller supplies the IP address, and the area code goes under a key from
        // AppConstants rather than the plain areaCode key used by requestVerifyCodeByArea;
        // buildUrl gets no path segments, only the parameters.
        RequestParams params = new RequestParams();
        params.add("ipAddress", ipAddress);
        params.add("mobilePhone", userPhone);
        params.add(AppConstants.ParamKey.areaCodeAltParam, areaCode);
        return mapDataByClass(appDataManager.buildUrl(params.build()),
                VerifyCode.class);
    }

    /**
     * 注册用户
     */
    public Observable<User> registerWithVerifyCode(String userPhone, String password, String code, String verifyCodeId) {
        // The code and verifyCodeId travel under the same verifycode and verifycodeId keys that
        // checkVerifyCode sends, while IP and device name are gathered the same way as in
        // loginByPhone.
        RequestParams params = new RequestParams();
        String ipAddress = NetworkUtil.getIpAddress();
        String deviceSystemVersion = DeviceUtil.getDeviceBrand() + DeviceUtil.getDeviceModel();
        params.add("password", password);
        params.add("mobilePhone", userPhone);
        params.add("verifycode", code);
        params.add("verifycodeId", verifyCodeId);
        params.add("osType", "0");
        params.add("ipAddress", ipAddress);
        params.add("deviceName", deviceSystemVersion);
        return mapDataByClass(appDataManager.buildRegisterUrl(params.build()),
                User.class);
    }

    /**
     * 查询证照
     */
    public Observable<LincenseTotalEntity> listLicenses(String holderCode, String areaCode, String category, String page, int pageSize, String stateType) {
        RequestParams params = new RequestParams();
        params.add("holderCode", holderCode);
        params.add("areaCode", areaCode);
        params.add("category", category);
        // page arrives as a String while pageSize is an int, so these two add calls use different
        // RequestParams overloads.
        params.add("page", page);
        params.add("pageSize", pageSize);
        params.add("stateType", stateType);

        return mapDataByClass(appDataManager.buildListLicensesUrl(params.build()),
                LincenseTotalEntity.class);
    }

    /**
     * 生成二维码
     */
    public Observable<QrCodeEntity> createSecurityQrCode(String securityProductCode, String jsonData, String applicationId, String applicationName, String serviceSecurityLevel) {
        RequestParams params = new RequestParams();
        params.add("securityProductCode", securityProductCode);
        params.add("jsonData", jsonData);
        params.add("applicationId", applicationId);
        params.add("applicationName", applicationName);
        params.add("serviceSecurityLevel", serviceSecurityLevel);
        // The caller value is the app key read from the SDK component's config on each call, so
        // that component must be available before this method runs; createLicenseQrCode reads it
        // the same way.
        String caller = DzzzApplication.getSdkComponent().getAppConfig().getAppKey();
        params.add("caller", caller);
        return mapDataByClass(appDataManager.buildSecurityQrCodeUrl(params.build()),
                QrCodeEntity.class);
    }

    /**
     * 统计APP所有授权次数
     */
    public Observable<Integer> countApplicationAuthorizations(String byOperatorId, String applicationId) {
        RequestParams params = new RequestParams();
        params.add("applicationId", applicationId);
        // The operator id is sent under the userCode key, not under byOperatorId, and the emitted
        // Integer is the count the server returns.
        params.add("userCode", byOperatorId);
        return mapDataByClass(appDataManager.buildUrl("footprint", "application", "authorize", "count", params.build()),
                Integer.class);
    }

    /**
     * 校验证照登录二维码
     */
    public Observable<String> validateQrCodeLogin(String userId, String qrContent,
                                                  String signatureValue, String deviceName,
                                                  String deviceModule, String deviceMac, String serviceSecurityLevel) {
        // Apart from userId and serviceSecurityLevel the keys come from AppConstants.ParamKey: the
        // device name is sent as the operator name, the module as the operator device model and
        // the MAC as the operator MAC/IP value.
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        params.add(AppConstants.ParamKey.qrContentParam, qrContent);
        params.add(AppConstants.ParamKey.signatureValueParam, signatureValue);
        params.add(AppConstants.ParamKey.operatorNameParam, deviceName);

        params.add(AppConstants.ParamKey.operatorDeviceModelParam, deviceModule);
        params.add(AppConstants.ParamKey.operatorMacIpParam, deviceMac);
        params.add("serviceSecurityLevel", serviceSecurityLevel);

        return mapDataByClass(appDataManager.buildUrl("V1", "user", "qr_code", "validateLicenseLoginQrCode", params.build()),
                String.class);
    }

    /**
     * 上报证书
     */
    public Observable<String> reportDeviceCertificate(String userId, String certificateId, String signCode,
                                                      String deviceMac, String deviceModuleNumber, String deviceSystemVersion,
                                                      String startDate, String endDate, String certificateIssuer) {
        // Argument names differ from the keys they fill: certificateId goes out as
        // certificateSerial, signCode as deviceSerialNo, deviceMac as deviceMacIp and
        // deviceModuleNumber as deviceModel, while dates and issuer are passed through as given.
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        params.add("certificateSerial", certificateId);
        params.add("deviceSerialNo", signCode);
        params.add("deviceMacIp", deviceMac);
        params.add("deviceModel", deviceModuleNumber);
        params.add("deviceSystemVersion", deviceSystemVersion);
        params.add("startDate", startDate);
        params.add("endDate", endDate);
        params.add("certificateIssuer", certificateIssuer);
        return mapDataByClass(appDataManager.buildReportCertificateUrl(params.build()),
                String.class);
    }

    /**
     * 证照二维码生成
     */
    public Observable<QrCodeEntity> createLicenseQrCode(String licenseIds, String licenseNames, String areaCode,
                                                        String applicationId, String applicationName, String licenseTypeCode,
                                                        String licenseHolderCode, String securityProductCode, String jsonData,
                                                        String serviceSecurityLevel, boolean material) {
        // Both branches below send this identical parameter set, including the app key as caller.
        RequestParams params = new RequestParams();
        params.add("areaCode", areaCode);
        params.add(AppConstants.ParamKey.licenseIdsParam, licenseIds);
        params.add(AppConstants.ParamKey.licenseNamesParam, licenseNames);
        params.add("applicationId", applicationId);
        params.add("applicationName", applicationName);
        params.add("licenseTypeCode", licenseTypeCode);
        params.add("licenseHolderCode", licenseHolderCode);
        params.add("securityProductCode", securityProductCode);
        params.add("jsonData", jsonData);
        params.add("serviceSecurityLevel", serviceSecurityLevel);
        String caller = DzzzApplication.getSdkComponent().getAppConfig().getAppKey();
        params.add("caller", caller);
        // The material flag only picks the endpoint: true builds V1/qrCode/makeMaterialQrCode,
        // false builds V2/qrCode/makeLicenseQrCode, and either way a QrCodeEntity is emitted.
        if (material)
            return mapDataByClass(appDataManager.buildUrl("V1", "qrCode", "makeMaterialQrCode", params.build()),
                    QrCodeEntity.class);
        else
            return mapDataByClass(appDataManager.buildUrl("V2", "qrCode", "makeLicenseQrCode", params.build()),
                    QrCodeEntity.class);
    }

    /**
     * 获取协议相关
     */
    public Observable<UserProtocolEntity> getUserProtocol(String type) {
        RequestParams params = new RequestParams();
        // The requested type goes under the protocol-code key taken from AppConstants.
        params.add(AppConstants.ParamKey.protocolCodeParam, type);
        return mapDataByClass(appDataManager.buildUserProtocolUrl(params.build()),
                UserProtocolEntity.class);
    }

    /**
     * 上传身份证
     */
    public Observable<String> uploadIdCard(String userId, String idCardStr) {
        RequestParams params = new RequestParams();
        // The id card data travels as a single string under idCardStr beside the user id, and the
        // result is kept as a raw String.
        params.add("userId", userId);
        params.add("idCardStr", idCardStr);
        // The absolute address goes through the real-name URL builder, as in uploadFaceImage.
        return mapDataByClass(appDataManager.buildRealNameUrl("https://gateway.example/api-gateway/gateway/f5hjp9og/realname/uploadIdCard", params.build()),
                String.class);
    }

    /**
     * 获取短信api
     */
    public Observable<VerifyCode> requestVerifyCodeByArea(String phoneNo, String ipAddress, String areaCode) {
        RequestParams params = new RequestParams();
        // Unlike sendVerifyCode, the area code goes under the plain areaCode key and the URL comes
        // from a dedicated verify-code builder.
        params.add("ipAddress", ipAddress);
        params.add("mobilePhone", phoneNo);
        params.add("areaCode", areaCode);
        return mapDataByClass(appDataManager.buildRequestVerifyCodeUrl(params.build()),
                VerifyCode.class);
    }

    /**
     * 获取随机数
     */
    public Observable<RadomCode> getRandomCode(String certificateSerial, String userPhone, String deviceSerialNo, String randomType) {
        // Identifies the holder by certificate serial; getDeviceRandomCode sends the same keys
        // except securityProductCode in place of certificateSerial, through a separate URL
        // builder.
        RequestParams params = new RequestParams();
        params.add("deviceSerialNo", deviceSerialNo);
        params.add("certificateSerial", certificateSerial);
        params.add("userPhone", userPhone);
        params.add("randomType", randomType);
        return mapDataByClass(appDataManager.buildRandomCodeUrl(params.build()),
                RadomCode.class);
    }

    /**
     * 发送变更短信api
     */
    public Observable<VerifyCode> sendChangeAccountCode(String userPhone, String idCard, String codeType, String ipAdress, String areaCode) {
        RequestParams params = new RequestParams();
        // codeType is sent under the type key and ipAdress under ipAddress, on the
        // register/sendCodeForChangeAccount path.
        params.add("mobilePhone", userPhone);
        params.add("idCard", idCard);
        params.add("ipAddress", ipAdress);
        params.add("type", codeType);
        params.add("areaCode", areaCode);
        return mapDataByClass(appDataManager.buildUrl("register", "sendCodeForChangeAccount", params.build()),
                VerifyCode.class);
    }

    /**
     * 更新注册用户信息
     */
    public Observable<User> updateUserRegistration(String code, String userRealName, String idCardSex, String mobileNo,
                                                   String idCard, String cardType, String verificationPhoto) {
        // The code argument is sent as authCode and the verification photo as userRealPhoto, with
        // osType fixed at "0"; the path appends update to the sdk/register segments that
        // UserAccountApi.registerUser uses.
        RequestParams params = new RequestParams();
        params.add("authCode", code);
        params.add("userName", userRealName);
        params.add("sex", idCardSex);
        params.add("phone", mobileNo);
        params.add("idCard", idCard);
        params.add("cardType", cardType);
        params.add("userRealPhoto", verificationPhoto);
        params.add("osType", "0");
        return mapDataByClass(appDataManager.buildUrl("sdk", "register", "update", params.build()),
                User.class);
    }

    /**
     * 证照授权次数统计
     */
    public Observable<Integer> countLicenseAuthorizations(String licenseId) {
        RequestParams params = new RequestParams();
        // One license id under the AppConstants key yields the footprint/license/authorize/count
        // total, the license-level counterpart of countApplicationAuthorizations.
        params.add(AppConstants.ParamKey.licenseIdParam, licenseId);
        return mapDataByClass(appDataManager.buildUrl("footprint", "license", "authorize", "count", params.build()),
                Integer.class);
    }

    /**
     * 上传人脸信息
     */
    public Observable<FaceCheckEntity> uploadFaceImage(String userId, String faceStr) {
        // Sends the face data string with the user id through the real-name builder with an
        // absolute address; uploadRealFaceImage sends the same keys to the same address.
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        params.add("faceStr", faceStr);
        return mapDataByClass(appDataManager.buildRealNameUrl("https://gateway.example/api-gateway/gateway/f5hjp9og/realname/uploadRealFaceForChangeAccount", params.build()),
                FaceCheckEntity.class);
    }

    /**
     * 校验短信验证码
     */
    public Observable<VerifyCode> checkVerifyCode(String mobileNo, String code, String codeId) {
        RequestParams params = new RequestParams();
        // Sends the code with its id under the same verifycode/verifycodeId keys that
        // registerWithVerifyCode uses.
        params.add("mobilePhone", mobileNo);
        params.add("verifycode", code);
        params.add("verifycodeId", codeId);
        return mapDataByClass(appDataManager.buildCheckCodeUrl(params.build()),
                VerifyCode.class);
    }

    /**
     * 发送业务验证码
     */
    public Observable<VerifyCode> sendBusinessVerifyCode(String businessType, String userId, String phoneNo,
                                                         String ipAddress) {
        // businessType is forwarded as a plain string, and the phone goes under phoneNo rather
        // than the mobilePhone key used by the other verify-code calls.
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        params.add("phoneNo", phoneNo);
        params.add("ipAddress", ipAddress);
        params.add("businessType", businessType);
        return mapDataByClass(appDataManager.buildBusinessCodeUrl(params.build()),
                VerifyCode.class);
    }

    /**
     * 身份验证
     */
    public Observable<User> validateChangeAccount(String verifycodeId, String mobileNo, String idCardNo, String verifyCode,
                                                  String identityContent) {
        // identityContent is sent as realNameVerifyCode, the same key submitChangeAccount fills,
        // alongside the SMS code and its id.
        RequestParams params = new RequestParams();
        params.add("verifycodeId", verifycodeId);
        params.add("mobilePhone", mobileNo);
        params.add("idCard", idCardNo);
        params.add("verifycode", verifyCode);
        params.add("realNameVerifyCode", identityContent);
        return mapDataByClass(appDataManager.buildUrl("register", "validChangeAccount", params.build()),
                User.class);
    }

    /**
     * 政务服务列表
     */
    public Observable<AllApps> getAllApps(String areaCode) {
        RequestParams params = new RequestParams();
        // The service list is scoped only by area code; submitServiceSort posts an ordering under
        // the licenseLife/serviceSort/submit path.
        params.add("areaCode", areaCode);
        return mapDataByClass(appDataManager.buildUrl("licenseLife", "serviceList", params.build()),
                AllApps.class);
    }

    /**
     * 修改安全码
     */
    public Observable<String> updateSecurityPasswd(String userId, String pin) {
        RequestParams params = new RequestParams();
        // The new PIN goes under securityPasswd, pairing with the read in getSecurityPin.
        params.add("userId", userId);
        params.add("securityPasswd", pin);
        return mapDataByClass(appDataManager.buildUrl("common", "updateSecurityPasswd", params.build()),
                String.class);
    }

    /**
     * 重置密码
     */
    public Observable<String> resetPassword(String newPassword, String userPhone, String verifycodeId) {
        RequestParams params = new RequestParams();
        // No old password is sent; the request carries only the new password, the phone and a
        // verify-code id.
        params.add("newPassword", newPassword);
        params.add("mobilePhone", userPhone);
        params.add("verifycodeId", verifycodeId);
        return mapDataByClass(appDataManager.buildResetPasswordUrl(params.build()),
                String.class);
    }

    /**
     * 修改手机的api
     */
    public Observable<String> verifyPhoneForChangeAccount(String verifyCode, String userId, String phoneNo, String idCard) {
        RequestParams params = new RequestParams();
        // Keys here are verifyCode and phoneNo in camel case, unlike the lowercase verifycode and
        // the mobilePhone key of the SMS registration calls.
        params.add("verifyCode", verifyCode);
        params.add("userId", userId);
        params.add("phoneNo", phoneNo);
        params.add("idCard", idCard);
        return mapDataByClass(appDataManager.buildPhoneChangeUrl(params.build()),
                String.class);
    }

    /**
     * 验证身份信息 修改用户手机号
     */
    public Observable<String> submitChangeAccount(String mobilePhone, String idCard, String password,
                                                  String twicePassword, String realNameVerifyCode) {
        RequestParams params = new RequestParams();
        // password and twicePassword are both forwarded as given, without being compared in this
        // method, together with the real-name verify code.
        params.add("mobilePhone", mobilePhone);
        params.add("idCard", idCard);
        params.add("password", password);
        params.add("twicePassword", twicePassword);
        params.add("realNameVerifyCode", realNameVerifyCode);
        return mapDataByClass(appDataManager.buildUrl("register", "submitChangeAccount", params.build()),
                String.class);
    }

    /**
     * 获取通知设置
     */
    public Observable<QuerySetting> getNoticeSetting(String userId) {
        RequestParams params = new RequestParams();
        // Reads notice settings by user id; addNoticeSetting writes them back as a JSON string
        // under settingJSON.
        params.add("userId", userId);
        return mapDataByClass(appDataManager.buildUrl("common", "queryNoticeSettingByUserId", params.build()),
                QuerySetting.class);
    }


    /**
     * 查询证书
     */
    public Observable<CertificateEntity> findCertificate(String userId, String deviceCode) {
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        // The device code goes under deviceSerialNo, the same key reportDeviceCertificate uses for
        // the device serial.
        params.add("deviceSerialNo", deviceCode);

        return mapDataByClass(appDataManager.buildUrl("certificate", "findCertificateByUserId", params.build()),
                CertificateEntity.class);
    }

    /**
     * 手机验证码
     */
    public Observable<String> verifyPhoneCode(String userId, String phoneNo, String verifyCode) {
        RequestParams params = new RequestParams();
        // Uses the phoneNo/verifyCode key pair also used by verifyPhoneForChangeAccount, through
        // its own phone-code URL builder.
        params.add("userId", userId);
        params.add("phoneNo", phoneNo);
        params.add("verifyCode", verifyCode);
        return mapDataByClass(appDataManager.buildPhoneCodeUrl(params.build()),
                String.class);
    }

    /**
     * 获取随机数
     */
    public Observable<RadomCode> getDeviceRandomCode(String securityProductCode, String userPhone, String deviceSerialNo, String randomType) {
        RequestParams params = new RequestParams();
        params.add("deviceSerialNo", deviceSerialNo);
        params.add("securityProductCode", securityProductCode);
        params.add("userPhone", userPhone);
        params.add("randomType", randomType);
        return mapDataByClass(appDataManager.buildDeviceRandomCodeUrl(params.build()),
                RadomCode.class);
    }

    /**
     * 判断二维码是否合法
     */
    public Observable<Boolean> isQrCodeAuth(String code) {
        RequestParams params = new RequestParams();
        // The QR content key comes from AppConstants, shared with validateQrCodeLogin and
        // getLicenseLoginQrCodeInfo, and the reply is mapped to a Boolean.
        params.add(AppConstants.ParamKey.qrContentParam, code);
        return mapDataByClass(appDataManager.buildUrl("qrCode", "getIsQrCodeAuth", params.build()),
                Boolean.class);
    }

    /**
     * 提交服务排序
     */
    public Observable<String> submitServiceSort(String areaCode, String userId, String content) {
        RequestParams params = new RequestParams();
        params.add("areaCode", areaCode);
        params.add("userId", userId);
        params.add("content", content);
        return mapDataByClass(appDataManager.buildUrl("licenseLife", "serviceSort", "submit", params.build()),
                String.class);
    }

    /**
     * 获取随机授权码
     */
    public Observable<AuthCodeEntity> getAuthCode(String idCard) {
        RequestParams params = new RequestParams();
        // Only the id card is sent, under the sdk/register/authcode path segments.
        params.add("idCard", idCard);
        return mapDataByClass(appDataManager.buildUrl("sdk", "register", "authcode", params.build()),
                AuthCodeEntity.class);
    }

    /**
     * 通知设置
     */
    public Observable<String> addNoticeSetting(String userId, String settingJSON) {
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        params.add("settingJSON", settingJSON);
        return mapDataByClass(appDataManager.buildUrl("common", "addNoticeSetting", params.build()),
                String.class);
    }

    /**
     * 上传人脸信息
     */
    public Observable<FaceCheckEntity> uploadRealFaceImage(String userId, String faceStr) {
        RequestParams params = new RequestParams();
        // Same keys and same absolute address as uploadFaceImage, mapped to the same
        // FaceCheckEntity type.
        params.add("userId", userId);
        params.add("faceStr", faceStr);
        return mapDataByClass(appDataManager.buildRealNameUrl("https://gateway.example/api-gateway/gateway/f5hjp9og/realname/uploadRealFaceForChangeAccount", params.build()),
                FaceCheckEntity.class);
    }

    /**
     * 校验账户
     */
    public Observable<User> validAccount(@NonNull String mobilePhone, String idCard, String userName) {
        RequestParams params = new RequestParams();
        // mobilePhone is always sent, but idCard and userName are added only when
        // TextUtils.isEmpty is false, which excludes null and zero-length strings; for example
        // idCard null with userName Li sends only mobilePhone and userName.
        params.add("mobilePhone", mobilePhone);
        if (!TextUtils.isEmpty(idCard))
            params.add("idCard", idCard);
        if (!TextUtils.isEmpty(userName))
            params.add("userName", userName);
        return mapDataByClass(appDataManager.buildUrl("login", "validAccount", params.build()),
                User.class);
    }

    /**
     * 校验随机授权码
     */
    public Observable<String> validUserByToken(String randomCode, String password) {
        RequestParams params = new RequestParams();
        // The random code and password go through the service-URL builder under
        // validUserByTokenAndPassword, as deleteThirdUser does for its call.
        params.add("randomCode", randomCode);
        params.add("password", password);
        return mapDataByClass(appDataManager.buildServiceUrl("validUserByTokenAndPassword",
                        params.build()),
                String.class);
    }

    /**
     * 证照二维码信息
     */
    public Observable<publicEntity> getLicenseLoginQrCodeInfo(String userId, String qrContent) {
        RequestParams params = new RequestParams();
        // Fetches QR information under the same V1/user/qr_code prefix that validateQrCodeLogin
        // uses.
        params.add("userId", userId);
        params.add(AppConstants.ParamKey.qrContentParam, qrContent);
        return mapDataByClass(appDataManager.buildUrl("V1", "user", "qr_code", "getLicenseLoginQrCodeInfo", params.build()),
                publicEntity.class);
    }
}
