/*
 * Wraps the licence, material, certificate, card, agent and QR-code endpoints as RxJava
 * Observables, with one method per request. Each method fills a fresh RequestParams with named
 * values and calls build(). It passes the result to the inherited appDataManager, either through
 * buildApiUrl with path segments or through a dedicated builder such as licenseDetailUrl. That
 * request then goes to an inherited mapper: mapDataByClass for a plain class, mapDataByType with a
 * Gson TypeToken for generic lists, or mapDataJson for a String result. The class declares no
 * fields, so methods share only what the superclass holds and need no particular call order.
 */
package api2;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.entity.AuthEntity;
import com.pelnetro.licence.entity.CertificateEntity;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.entity.ErrorRecoveryProgressEntity;
import com.pelnetro.licence.entity.FromEntity;
import com.pelnetro.licence.entity.GrantUnitEntity;
import com.pelnetro.licence.entity.KaoBaoHeadEntity;
import com.pelnetro.licence.entity.KaoBaoListEntity;
import com.pelnetro.licence.entity.LicenseKeyEntity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseMianEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.MaterialA7Entity;
import com.pelnetro.licence.entity.MaterialCatalogEntity;
import com.pelnetro.licence.entity.MaterialDetailEntity;
import com.pelnetro.licence.entity.MaterialInfo;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.MaterialstateEntity;
import com.pelnetro.licence.entity.ProveApplyListEntity;
import com.pelnetro.licence.entity.ProveProgressEntity;
import com.pelnetro.licence.entity.PutianMaterialEntity;
import com.pelnetro.licence.entity.QueryNotSignMaterialEntity;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.RepairEntity;
import com.pelnetro.licence.entity.SaveSignPersonEntity;
import com.pelnetro.licence.entity.UploadImageEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.VerifyTempEntity;
import com.pelnetro.licence.entity.WindowAuthEntity;
import com.pelnetro.licence.entity.WindowLincenseEntity;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.entity.relevanceLicenseEntity;
import com.pelnetro.licence.http.RequestParams;
import com.pelnetro.licence.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.data.rx.ApiClientConfig;
import app.data.rx.EntityResponseMapper;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Implementing UserLicenseRepository lets code typed against that interface reach these network
 * calls, while EntityResponseMapper supplies appDataManager and the mapDataByClass, mapDataByType
 * and mapDataJson helpers used throughout.
 */
public class LicenseApi extends EntityResponseMapper implements com.pelnetro.licence.ui.license.repository.UserLicenseRepository {
    /**
     * The config is handed unchanged to EntityResponseMapper; nothing in this class reads it
     * directly.
     */
    public LicenseApi(ApiClientConfig config) {
        super(config);
    }

    /**
     * Requests one page of the holder's supplement applications with the page size fixed at 10 and
     * searchVal always sent as an empty string, so callers cannot filter by text or change the
     * page size from here.
     */
    public Observable<List<RepairEntity>> getSupplementApplyList(int page, String holderCode) {
        // A new RequestParams is built on every call, so values from one request can never carry
        // over into another.
        RequestParams requestParams = new RequestParams();
        requestParams.add("holderCode", holderCode);
        requestParams.add("searchVal", "");
        requestParams.add("page", page);
        requestParams.add("pageSize", 10);
        // Generic type arguments are erased at runtime, so a Class object cannot describe
        // List<RepairEntity>; the empty anonymous TypeToken subclass records that full type for
        // mapDataByType, and every list-returning method below repeats this pattern.
        return mapDataByType(appDataManager.buildApiUrl("supplement", "applyList", requestParams.build()), new TypeToken<List<RepairEntity>>() {
        });
    }

    /**
     * Same paging scheme as the supplement list but under the proof module and with no search key;
     * the page size is again fixed at 10.
     */
    public Observable<List<ProveApplyListEntity>> getProveApplyList(int page, String holderCode, String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("holderCode", holderCode);
        requestParams.add("page", page);
        requestParams.add("pageSize", 10);
        return mapDataByType(appDataManager.buildApiUrl("proof", "applyList", requestParams.build()), new TypeToken<List<ProveApplyListEntity>>() {
        });
    }

    /**
     * Unlike the two list calls above, this one maps to a single wrapper object, so mapDataByClass
     * is enough. Its path ("common", "getLicenseList") differs from the V1 and zhengzhou
     * getLicenseList paths further down, and the three are not interchangeable.
     */
    public Observable<LincenseMianEntity> getLicenseListByHolder(int page, String holderCode, String userId, String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("holderCode", holderCode);
        requestParams.add("userId", userId);
        requestParams.add("page", page);
        requestParams.add("areaCode", areaCode);
        requestParams.add("pageSize", 10);
        return mapDataByClass(appDataManager.buildApiUrl("common", "getLicenseList", requestParams.build()), LincenseMianEntity.class);
    }

    /**
     * Uses the dedicated certificateDetailUrl builder instead of buildApiUrl, so the path is
     * chosen inside appDataManager and only the certificate id is sent as a parameter.
     */
    public Observable<CertificateEntity> getCertificate(String certificateId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("certificateId", certificateId);
        return mapDataByClass(appDataManager.certificateDetailUrl(requestParams.build()), CertificateEntity.class);
    }

    /**
     * Returns through mapDataJson, so the caller receives a String and must parse it. This call
     * names its page-size key "size", not "pageSize" as the other paged calls do; keep the key as
     * written when editing.
     */
    public Observable<String> searchLicenseTypes(String licenseTypeName, int page, int size) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("page", page);
        requestParams.add("size", size);
        requestParams.add("licenseTypeName", licenseTypeName);
        return mapDataJson(appDataManager.buildApiUrl("certificate", "type", requestParams.build()));
    }

    /**
     * The licence-id key comes from AppConstants.ParamKey.licenseIdParam, which every method here
     * that sends a licence id uses, so changing that constant renames the key in all of them at
     * once.
     */
    public Observable<LincenseEntity> getLicenseDetail(String licenseId, String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, licenseId);
        requestParams.add("areaCode", areaCode);
        return mapDataByClass(appDataManager.licenseDetailUrl(requestParams.build()), LincenseEntity.class);
    }

    /**
     * Pages through the user's materials of one type with pageSize 1000 instead of the 10 used
     * elsewhere. haveFormData is always "1"; getMaterialListV2 drops that flag and changes only
     * the version segment.
     */
    public Observable<MaterialListEntity> getMaterialList(String userId, String materialTypeValue, int page) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        requestParams.add("haveFormData", "1");
        requestParams.add("materialTypeValue", materialTypeValue);
        requestParams.add("page", page);
        requestParams.add("pageSize", 1000);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "getList", requestParams.build()), MaterialListEntity.class);
    }

    /**
     * stateType is always "1", so the caller cannot ask for another state. The three path segments
     * are given to buildApiUrl in the order shown.
     */
    public Observable<List<LincenseEntity>> getCertificateList(String phone, String holderCode, int page, String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("phone", phone);
        requestParams.add("holderCode", holderCode);
        requestParams.add("areaCode", areaCode);
        requestParams.add("stateType", "1");
        requestParams.add("page", page);
        requestParams.add("pageSize", 10);
        return mapDataByType(appDataManager.buildApiUrl("license", "certificate", "list", requestParams.build()), new TypeToken<List<LincenseEntity>>() {
        });
    }

    /**
     * The argument order differs from the key order. Swapping the last two would send the area
     * code as the watermark.
     */
    public Observable<String> getLicenseImage(String fileId, String areaCode, String watermark) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("fileId", fileId);
        requestParams.add("watermark", watermark);
        requestParams.add("areaCode", areaCode);
        return mapDataByClass(appDataManager.buildApiUrl("license", "image", requestParams.build()), String.class);
    }

    /**
     * The four filter values go through without checks. The declared result is ArrayList rather
     * than List, and the TypeToken must name the same ArrayList type so that the mapped value
     * matches the return type.
     */
    public Observable<ArrayList<GrantUnitEntity>> getGrantUnitCatalog(String areaCode, String licenseName, String deptNameRex, String licenseNameIsRex) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", areaCode);
        requestParams.add("licenseName", licenseName);
        requestParams.add("deptNameRex", deptNameRex);
        requestParams.add("licenseNameIsRex", licenseNameIsRex);
        return mapDataByType(appDataManager.buildApiUrl("supplement", "catalogList", requestParams.build()), new TypeToken<ArrayList<GrantUnitEntity>>() {
        });
    }

    /**
     * Looks up a single licence from four descriptive fields plus the area code through
     * licenseQueryUrl. None of the values is checked here, so empty ones are sent as they are.
     */
    public Observable<LincenseEntity> queryLicense(String licenseName, String unitName, String holder, String licenseNumber, String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("licenseName", licenseName);
        requestParams.add("unitName", unitName);
        requestParams.add("holder", holder);
        requestParams.add("licenseNumber", licenseNumber);
        requestParams.add("areaCode", areaCode);
        return mapDataByClass(appDataManager.licenseQueryUrl(requestParams.build()), LincenseEntity.class);
    }

    /**
     * queryEmployLicense, getEmployUser and checkMaterialAuthQrCode send the same seven operator
     * and area values in the same order, and differ only in URL and mapped type. A change to this
     * parameter set has to be repeated in the other two to keep them alike.
     */
    public Observable<LincenseEntity> queryEmployLicense(String qrContent, String operatorId, String operatorName, String operatorDeviceModel, String operatorMacIp, String employAreaCode, String employAreaName) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.qrContentParam, qrContent);
        requestParams.add(AppConstants.ParamKey.operatorIdParam, operatorId);
        requestParams.add(AppConstants.ParamKey.operatorNameParam, operatorName);
        requestParams.add(AppConstants.ParamKey.operatorDeviceModelParam, operatorDeviceModel);
        requestParams.add(AppConstants.ParamKey.operatorMacIpParam, operatorMacIp);
        requestParams.add("employAreaCode", employAreaCode);
        requestParams.add("employAreaName", employAreaName);
        return mapDataByClass(appDataManager.employLicenseUrl(requestParams.build()), LincenseEntity.class);
    }

    /**
     * Sends the user, QR text, authorisation content, signature and operator details for the
     * licence-use QR check. The outcome is mapped to String, and the caller interprets it.
     */
    public Observable<String> validateLicenseQrCode(String userId, String qrContent, String qrAuthContent, String signatureValue, String operatorName, String operatorDeviceModel, String operatorMacIp, String serviceSecurityLevel) {
        LogUtil.error("content------->" + qrAuthContent);
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        requestParams.add(AppConstants.ParamKey.qrContentParam, qrContent);
        requestParams.add("qrAuthContent", qrAuthContent);
        requestParams.add(AppConstants.ParamKey.signatureValueParam, signatureValue);
        requestParams.add(AppConstants.ParamKey.operatorNameParam, operatorName);
        requestParams.add(AppConstants.ParamKey.operatorDeviceModelParam, operatorDeviceModel);
        requestParams.add(AppConstants.ParamKey.operatorMacIpParam, operatorMacIp);
        requestParams.add("serviceSecurityLevel", serviceSecurityLevel);
        // Shares the V4/qrCode path prefix with getWindowAuthInfo; the other QR calls here sit
        // under V1 or V2.
        return mapDataByClass(appDataManager.buildApiUrl("V4", "qrCode", "validateLicenseUseQrCode", requestParams.build()), String.class);
    }

    /**
     * The image travels as Base64 text among the ordinary parameters, so the whole picture is part
     * of this one request. The remark is caller-supplied here, unlike submitSupplementApply.
     */
    public Observable<String> submitCorrectApply(String licenseId, String holder, String holderCode, String phone, String licenseName, String licenseNumber, String sourceLicenseTypeCode, String imgBase64, String remark) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, licenseId);
        requestParams.add("holder", holder);
        requestParams.add("holderCode", holderCode);
        requestParams.add("phone", phone);
        requestParams.add("licenseName", licenseName);
        requestParams.add("licenseNumber", licenseNumber);
        requestParams.add("sourceLicenseTypeCode", sourceLicenseTypeCode);
        requestParams.add("imgBase64", imgBase64);
        requestParams.add("remark", remark);
        return mapDataByClass(appDataManager.buildApiUrl("correct", "submitApply", requestParams.build()), String.class);
    }

    /**
     * signMyself is boxed with Boolean.valueOf before it is added. signUserListJson is added as a
     * single string, so the caller must pass it already serialised as JSON.
     */
    public Observable<SaveSignPersonEntity> savePutianSignPerson(String fileId, String signUserListJson, boolean signMyself) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("fileId", fileId);
        requestParams.add("signUserListJson", signUserListJson);
        requestParams.add("signMyself", Boolean.valueOf(signMyself));
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "putian", "saveSignPerson", requestParams.build()), SaveSignPersonEntity.class);
    }

    /**
     * The only multipart call here: token, user id and catalog id arrive as prebuilt RequestBody
     * parts and the files as MultipartBody.Part entries. buildApiUrl receives a full absolute
     * address rather than path segments. Nothing here checks that files is non-empty.
     */
    public Observable<UploadImageEntity> uploadMaterialPicture(RequestBody token, RequestBody userId, RequestBody catalogId, List<MultipartBody.Part> files) {
        return mapDataByClass(appDataManager.buildApiUrl("https://gateway.example/web-gateway/file/material/pictureUpload", token, userId, catalogId, files), UploadImageEntity.class);
    }

    /**
     * Reads the progress of one correction record. getSupplementProcessInfo and
     * getProofProcessInfo call the same applyProcessInfo action under other modules and map to
     * RepairEntity instead.
     */
    public Observable<ErrorRecoveryProgressEntity> getErrorRecoveryProgress(String recordId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("recordId", recordId);
        return mapDataByClass(appDataManager.buildApiUrl("correct", "applyProcessInfo", requestParams.build()), ErrorRecoveryProgressEntity.class);
    }

    /**
     * Although the action is imageList, the whole response is mapped into a single LincenseEntity
     * rather than a list.
     */
    public Observable<LincenseEntity> getLicenseImageList(String licenseId, String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, licenseId);
        requestParams.add("areaCode", areaCode);
        return mapDataByClass(appDataManager.buildApiUrl("license", "certificate", "imageList", requestParams.build()), LincenseEntity.class);
    }

    /**
     * Same as getMaterialList but on the V2 path and without the haveFormData flag; the page size
     * is still 1000.
     */
    public Observable<MaterialListEntity> getMaterialListV2(String userId, String materialTypeValue, int page) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        requestParams.add("materialTypeValue", materialTypeValue);
        requestParams.add("page", page);
        requestParams.add("pageSize", 1000);
        return mapDataByClass(appDataManager.buildApiUrl("V2", "material", "getList", requestParams.build()), MaterialListEntity.class);
    }

    /**
     * Licence id and area code are always sent, while content is optional.
     */
    public Observable<LicenseSurfaceEntity> getLicenseSurface(String licenseId, String areaCode, String content) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, licenseId);
        requestParams.add("areaCode", areaCode);
        // TextUtils.isEmpty is true for both null and "", so in either case the content key is
        // left out entirely rather than sent empty. For example, content = "" produces a request
        // with only the licence id and areaCode.
        if (!TextUtils.isEmpty(content)) {
            requestParams.add("content", content);
        }
        return mapDataByClass(appDataManager.licenseSurfaceUrl(requestParams.build()), LicenseSurfaceEntity.class);
    }

    /**
     * Stores content that has already been signed; this method does no signing of its own and
     * passes signedContent through as one string.
     */
    public Observable<String> saveSignedMaterial(String materialId, String signedContent, String materialName, String materialType) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialId", materialId);
        requestParams.add("signedContent", signedContent);
        requestParams.add("materialName", materialName);
        requestParams.add("materialType", materialType);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "signedSave", requestParams.build()), String.class);
    }

    /**
     * Forwards the phone, device serial, random type, product code and jsonData unchanged;
     * jsonData is a single opaque string that this method does not inspect.
     */
    public Observable<RadomCode> makeRandomCode(String userPhone, String deviceSerialNo, String randomType, String securityProductCode, String jsonData) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userPhone", userPhone);
        requestParams.add("deviceSerialNo", deviceSerialNo);
        requestParams.add("randomType", randomType);
        requestParams.add("securityProductCode", securityProductCode);
        requestParams.add("jsonData", jsonData);
        return mapDataByClass(appDataManager.buildApiUrl("common", "makeLicenseUseRadomCode", requestParams.build()), RadomCode.class);
    }

    /**
     * Same seven parameters as queryEmployLicense, but built through employUserUrl and mapped to
     * User.
     */
    public Observable<User> getEmployUser(String qrContent, String operatorId, String operatorName, String operatorDeviceModel, String operatorMacIp, String employAreaCode, String employAreaName) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.qrContentParam, qrContent);
        requestParams.add(AppConstants.ParamKey.operatorIdParam, operatorId);
        requestParams.add(AppConstants.ParamKey.operatorNameParam, operatorName);
        requestParams.add(AppConstants.ParamKey.operatorDeviceModelParam, operatorDeviceModel);
        requestParams.add(AppConstants.ParamKey.operatorMacIpParam, operatorMacIp);
        requestParams.add("employAreaCode", employAreaCode);
        requestParams.add("employAreaName", employAreaName);
        return mapDataByClass(appDataManager.employUserUrl(requestParams.build()), User.class);
    }

    /**
     * remark is always sent as an empty string here, whereas submitCorrectApply lets the caller
     * supply one. The keys are added in the same order as the parameters.
     */
    public Observable<String> submitSupplementApply(String areaCode, String licenseName, String licenseNumber, String catalogId, String holder, String holderCode, String imgBase64, String phone, String handleUnitName) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", areaCode);
        requestParams.add("licenseName", licenseName);
        requestParams.add("licenseNumber", licenseNumber);
        requestParams.add("catalogId", catalogId);
        requestParams.add("holder", holder);
        requestParams.add("holderCode", holderCode);
        requestParams.add("imgBase64", imgBase64);
        requestParams.add("phone", phone);
        requestParams.add("remark", "");
        requestParams.add("handleUnitName", handleUnitName);
        return mapDataByClass(appDataManager.buildApiUrl("supplement", "submitApply", requestParams.build()), String.class);
    }

    /**
     * The response is a generic List of card types, hence mapDataByType with a TypeToken.
     */
    public Observable<List<KaoBaoHeadEntity>> getCardTypes(String userId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        return mapDataByType(appDataManager.buildApiUrl("card", "getCardType", requestParams.build()), new TypeToken<List<KaoBaoHeadEntity>>() {
        });
    }

    /**
     * The area goes under AppConstants.ParamKey.areaCodeAltParam, not the literal "areaCode" most
     * calls use; getMissProcess does the same. Swapping in the literal would change the key the
     * request carries.
     */
    public Observable<ProveProgressEntity> getProveProgress(String proveApplyId, String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("proveApplyId", proveApplyId);
        requestParams.add(AppConstants.ParamKey.areaCodeAltParam, areaCode);
        return mapDataByClass(appDataManager.proveProgressUrl(requestParams.build()), ProveProgressEntity.class);
    }

    /**
     * qrSourceType is chosen by the caller here, whereas getMaterialQrCodeInfo always sends "0".
     */
    public Observable<WindowAuthEntity> getWindowAuthInfo(String qrContent, String userId, String qrSourceType) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.qrContentParam, qrContent);
        requestParams.add("userId", userId);
        requestParams.add("qrSourceType", qrSourceType);
        return mapDataByClass(appDataManager.buildApiUrl("V4", "qrCode", "getLicenseUseQrCodeInfo", requestParams.build()), WindowAuthEntity.class);
    }

    /**
     * Result mapped to Boolean. The ecpservices/V1/agent prefix is shared with selectAgentLicense,
     * getLicenseKeyList and deleteAgentLicense.
     */
    public Observable<Boolean> applyAgentLicense(String userName, String idCard, String areaCode, String licenseCondition) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userName", userName);
        requestParams.add("idCard", idCard);
        requestParams.add("areaCode", areaCode);
        requestParams.add("licenseCondition", licenseCondition);
        return mapDataByClass(appDataManager.buildApiUrl("ecpservices", "V1", "agent", "applyAgentLicense", requestParams.build()), Boolean.class);
    }

    /**
     * Unlike submitCorrectApply, this identifies the licence only by id and area, with no holder
     * or licence-number fields, and targets license/correctionLicense.
     */
    public Observable<String> submitCorrectLicense(String licenseId, String areaCode, String imgBase64, String phone, String remark) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, licenseId);
        requestParams.add("areaCode", areaCode);
        requestParams.add("imgBase64", imgBase64);
        requestParams.add("phone", phone);
        requestParams.add("remark", remark);
        return mapDataByClass(appDataManager.buildApiUrl("license", "correctionLicense", requestParams.build()), String.class);
    }

    /**
     * Same parameter set as queryEmployLicense, but sent to the V1 qrCode checkMaterialAuthQrCode
     * action and still mapped to LincenseEntity.
     */
    public Observable<LincenseEntity> checkMaterialAuthQrCode(String qrContent, String operatorId, String operatorName, String operatorDeviceModel, String operatorMacIp, String employAreaCode, String employAreaName) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.qrContentParam, qrContent);
        requestParams.add(AppConstants.ParamKey.operatorIdParam, operatorId);
        requestParams.add(AppConstants.ParamKey.operatorNameParam, operatorName);
        requestParams.add(AppConstants.ParamKey.operatorDeviceModelParam, operatorDeviceModel);
        requestParams.add(AppConstants.ParamKey.operatorMacIpParam, operatorMacIp);
        requestParams.add("employAreaCode", employAreaCode);
        requestParams.add("employAreaName", employAreaName);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "qrCode", "checkMaterialAuthQrCode", requestParams.build()), LincenseEntity.class);
    }

    /**
     * Maps the card info into LicenseSurfaceEntity, the same type returned by getLicenseSurface
     * and getLicenseCertificate.
     */
    @Deprecated
    public Observable<LicenseSurfaceEntity> getCardInfo(String cardId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cardId", cardId);
        return mapDataByClass(appDataManager.buildApiUrl("card", "getCardInfo", requestParams.build()), LicenseSurfaceEntity.class);
    }

    /**
     * Fetches the user's cards of one type; the result is a single KaoBaoListEntity, not a list,
     * so no TypeToken is needed.
     */
    public Observable<KaoBaoListEntity> getCardList(String userId, String licenceTypeUnid) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        requestParams.add("licenceTypeUnid", licenceTypeUnid);
        return mapDataByClass(appDataManager.buildApiUrl("card", "getCardList", requestParams.build()), KaoBaoListEntity.class);
    }

    /**
     * Mapped to Object.class, so the caller receives no static type and must check the value's
     * runtime shape before using it. userInfo and systemInfo are the same pair sent by
     * getLicenseUsedAuth and getLicenseListAuth.
     */
    public Observable<Object> getLicenseListByAuth(String userInfo, String systemInfo, String listAuthId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userInfo", userInfo);
        requestParams.add("systemInfo", systemInfo);
        requestParams.add("listAuthId", listAuthId);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "common", "getLicenseList", requestParams.build()), Object.class);
    }

    /**
     * Same record lookup as the correction and proof progress calls, under the supplement module,
     * mapped to RepairEntity.
     */
    public Observable<RepairEntity> getSupplementProcessInfo(String recordId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("recordId", recordId);
        return mapDataByClass(appDataManager.buildApiUrl("supplement", "applyProcessInfo", requestParams.build()), RepairEntity.class);
    }

    /**
     * Fetches one licence through license/certificate/getLicense into LicenseSurfaceEntity; unlike
     * getLicenseSurface, it has no optional content key.
     */
    public Observable<LicenseSurfaceEntity> getLicenseCertificate(String licenseId, String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, licenseId);
        requestParams.add("areaCode", areaCode);
        return mapDataByClass(appDataManager.buildApiUrl("license", "certificate", "getLicense", requestParams.build()), LicenseSurfaceEntity.class);
    }

    /**
     * Adds content to the userInfo and systemInfo pair that getLicenseListAuth sends on its own;
     * both map to AuthEntity.
     */
    public Observable<AuthEntity> getLicenseUsedAuth(String userInfo, String systemInfo, String content) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userInfo", userInfo);
        requestParams.add("systemInfo", systemInfo);
        requestParams.add("content", content);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "common", "getLicenseUsedAuth", requestParams.build()), AuthEntity.class);
    }

    /**
     * Mirrors getSupplementProcessInfo under the proof module; both take one recordId and return
     * RepairEntity.
     */
    public Observable<RepairEntity> getProofProcessInfo(String recordId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("recordId", recordId);
        return mapDataByClass(appDataManager.buildApiUrl("proof", "applyProcessInfo", requestParams.build()), RepairEntity.class);
    }

    /**
     * searchVal comes from the caller, and method is always the fixed string "3500". The list is
     * typed as ArrayList to match the TypeToken.
     */
    public Observable<ArrayList<GrantUnitEntity>> getIssueDeptList(String areaCode, String searchVal) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", areaCode);
        requestParams.add("searchVal", searchVal);
        requestParams.add("method", "3500");
        return mapDataByType(appDataManager.buildApiUrl("license", "getIssueDeptList", requestParams.build()), new TypeToken<ArrayList<GrantUnitEntity>>() {
        });
    }

    /**
     * Area, keyword and catalog type are forwarded unchecked, and the response is read as a
     * generic list.
     */
    public Observable<List<MaterialCatalogEntity>> getMaterialCatalogList(String areaCode, String keyword, String catalogType) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", areaCode);
        requestParams.add("keyword", keyword);
        requestParams.add("catalogType", catalogType);
        return mapDataByType(appDataManager.buildApiUrl("V1", "catalog", "getList", requestParams.build()), new TypeToken<List<MaterialCatalogEntity>>() {
        });
    }

    /**
     * Deletes one material by id and returns whatever String the mapper yields; nothing here
     * checks the outcome.
     */
    public Observable<String> deleteMaterial(String materialId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialId", materialId);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "delete", requestParams.build()), String.class);
    }

    /**
     * Shares areaCodeAltParam and ProveProgressEntity with getProveProgress, but identifies the
     * record under a plain "id" key.
     */
    public Observable<ProveProgressEntity> getMissProcess(String id, String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("id", id);
        requestParams.add(AppConstants.ParamKey.areaCodeAltParam, areaCode);
        return mapDataByClass(appDataManager.buildApiUrl("license", "getMissProcess", requestParams.build()), ProveProgressEntity.class);
    }

    /**
     * The types come back as a generic List, so mapDataByType is used.
     */
    public Observable<List<MaterialTypeEntity>> getMaterialTypeList(String userId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        return mapDataByType(appDataManager.buildApiUrl("V1", "material", "getTypeList", requestParams.build()), new TypeToken<List<MaterialTypeEntity>>() {
        });
    }

    /**
     * Sends the scanned value under "qrValue" rather than the qrContentParam constant used by the
     * other QR calls.
     */
    public Observable<WindowLincenseEntity> getWindowLicenseByQr(String qrValue, String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("qrValue", qrValue);
        requestParams.add("areaCode", areaCode);
        return mapDataByClass(appDataManager.buildApiUrl("license", "qrvalue", requestParams.build()), WindowLincenseEntity.class);
    }

    /**
     * Returns a generic list of agent licences for the user, so it needs a TypeToken like the
     * other list calls.
     */
    public Observable<List<LincenseEntity>> selectAgentLicense(String userId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        return mapDataByType(appDataManager.buildApiUrl("ecpservices", "V1", "agent", "selectAgentLicense", requestParams.build()), new TypeToken<List<LincenseEntity>>() {
        });
    }

    /**
     * Sends only userInfo and systemInfo; getLicenseUsedAuth adds content to the same pair.
     */
    public Observable<AuthEntity> getLicenseListAuth(String userInfo, String systemInfo) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userInfo", userInfo);
        requestParams.add("systemInfo", systemInfo);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "common", "getLicenseListAuth", requestParams.build()), AuthEntity.class);
    }

    /**
     * Per-area key list read as a generic List under the agent path prefix.
     */
    public Observable<List<LicenseKeyEntity>> getLicenseKeyList(String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", areaCode);
        return mapDataByType(appDataManager.buildApiUrl("ecpservices", "V1", "agent", "licenseKeyList", requestParams.build()), new TypeToken<List<LicenseKeyEntity>>() {
        });
    }

    /**
     * Uses the V2 material get action with user and material ids; getMaterialInfo uses V1 getInfo
     * with the material id only.
     */
    public Observable<MaterialDetailEntity> getMaterialDetail(String userId, String materialId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        requestParams.add("materialId", materialId);
        return mapDataByClass(appDataManager.buildApiUrl("V2", "material", "get", requestParams.build()), MaterialDetailEntity.class);
    }

    public Observable<publicEntity> getAreaInfo(String areaCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", areaCode);
        return mapDataByClass(appDataManager.buildApiUrl("ecpservices", "V1", "area", "areaInfo", requestParams.build()), publicEntity.class);
    }

    /**
     * getQrFormUrl and getMaterialFormUrl both map to FromEntity, but this one resolves the form
     * from a user and QR content, while the other uses a catalog id and formKey.
     */
    public Observable<FromEntity> getQrFormUrl(String userId, String qrContent) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        requestParams.add(AppConstants.ParamKey.qrContentParam, qrContent);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "qrCode", "getFormUrl", requestParams.build()), FromEntity.class);
    }

    /**
     * Takes only the material id and maps the response to Boolean.
     */
    public Observable<Boolean> reSignMaterial(String materialId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialId", materialId);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "reSign", requestParams.build()), Boolean.class);
    }

    /**
     * Uses buildSimpleUrl with one action name instead of path segments, and returns through
     * mapDataJson as a String. typeCodeList is a single string, so any list of codes must be
     * encoded by the caller before the call.
     */
    public Observable<String> getLicenseByTypeCode(String typeCodeList, String idCard) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("typeCodeList", typeCodeList);
        requestParams.add("idCard", idCard);
        return mapDataJson(appDataManager.buildSimpleUrl("getlicensebytypecode", requestParams.build()));
    }

    /**
     * materialIdListJson is a single string holding the ids, and the response is read as a generic
     * List of MaterialstateEntity.
     */
    public Observable<List<MaterialstateEntity>> queryMaterialState(String materialIdListJson) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialIdListJson", materialIdListJson);
        return mapDataByType(appDataManager.buildApiUrl("V1", "material", "queryMaterialstate", requestParams.build()), new TypeToken<List<MaterialstateEntity>>() {
        });
    }

    /**
     * The key here is the literal "qrCodeContent" rather than the qrContentParam constant, and
     * qrSourceType is always "0".
     */
    public Observable<MaterialA7Entity> getMaterialQrCodeInfo(String qrCodeContent, String signatureValue) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("qrCodeContent", qrCodeContent);
        requestParams.add("qrSourceType", "0");
        requestParams.add(AppConstants.ParamKey.signatureValueParam, signatureValue);
        return mapDataByClass(appDataManager.buildApiUrl("V2", "material", "getMaterialUseQrCodeInfo", requestParams.build()), MaterialA7Entity.class);
    }

    /**
     * Sends only the QR content, under the shared qrContentParam key, to the V1/material/pt path.
     */
    public Observable<VerifyTempEntity> verifyTempQrCode(String qrContent) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.qrContentParam, qrContent);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "pt", "verifyTempScanQrCode", requestParams.build()), VerifyTempEntity.class);
    }

    /**
     * The arguments (licenseId, userId) come in the reverse order from the one in which the keys
     * are added, so swapping them at a call site would send each value under the other's key.
     */
    public Observable<Boolean> deleteAgentLicense(String licenseId, String userId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", userId);
        requestParams.add(AppConstants.ParamKey.licenseIdParam, licenseId);
        return mapDataByClass(appDataManager.buildApiUrl("ecpservices", "V1", "agent", "deleteAgentLicense", requestParams.build()), Boolean.class);
    }

    /**
     * Searches by material name under the putian path and reads a generic list.
     */
    public Observable<List<PutianMaterialEntity>> queryPutianMaterialList(String materialName) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialName", materialName);
        return mapDataByType(appDataManager.buildApiUrl("V1", "material", "putian", "queryPutianMaterialList", requestParams.build()), new TypeToken<List<PutianMaterialEntity>>() {
        });
    }

    public Observable<FromEntity> getMaterialFormUrl(String catalogId, String formKey) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("catalogId", catalogId);
        requestParams.add("formKey", formKey);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "getFormUrl", requestParams.build()), FromEntity.class);
    }

    /**
     * Takes the same fileId that savePutianSignPerson sends, and maps the answer to one entity
     * rather than a list.
     */
    public Observable<QueryNotSignMaterialEntity> queryNotSignMaterialList(String fileId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("fileId", fileId);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "putian", "queryNotSignMaterialList", requestParams.build()), QueryNotSignMaterialEntity.class);
    }

    /**
     * type and typeId are forwarded unchanged to the zhengzhou/V1 path, which getCatalogList and
     * getLicenseTotalList share.
     */
    public Observable<relevanceLicenseEntity> getRelevanceLicenseOrMaterial(String type, String typeId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("type", type);
        requestParams.add("typeId", typeId);
        return mapDataByClass(appDataManager.buildApiUrl("zhengzhou", "V1", "getLicenseOrmaterialByTypeList", requestParams.build()), relevanceLicenseEntity.class);
    }

    /**
     * The catalog list is generic, so a TypeToken carries List<CollectLicenseEntity>.
     */
    public Observable<List<CollectLicenseEntity>> getCatalogList(String category) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("category", category);
        return mapDataByType(appDataManager.buildApiUrl("zhengzhou", "V1", "getCatalogList", requestParams.build()), new TypeToken<List<CollectLicenseEntity>>() {
        });
    }

    /**
     * Distinct from getLicenseListByHolder's endpoint despite the same action name, because the
     * zhengzhou/V1 prefix differs.
     */
    public Observable<LincenseTotalEntity> getLicenseTotalList(String typeCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("typeCode", typeCode);
        return mapDataByClass(appDataManager.buildApiUrl("zhengzhou", "V1", "getLicenseList", requestParams.build()), LincenseTotalEntity.class);
    }

    /**
     * Looks up one material by id alone on the V1 getInfo action.
     */
    public Observable<MaterialInfo> getMaterialInfo(String materialId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialId", materialId);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "getInfo", requestParams.build()), MaterialInfo.class);
    }
}
