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
 * Each method builds a query from RequestParams, picks an endpoint through the inherited
 * appDataManager, and hands it to a mapper from EntityResponseMapper that yields an Observable of
 * the parsed result.
 */
public class LicenseApi extends EntityResponseMapper implements com.pelnetro.licence.ui.license.repository.UserLicenseRepository {
    /**
     * The config is passed straight to EntityResponseMapper, which provides the appDataManager
     * field that every method below relies on.
     */
    public LicenseApi(ApiClientConfig config) {
        super(config);
    }

    /**
     * The int is the page number and the string the holder code. Page size is fixed at 10, so page
     * 3 asks for items 21 to 30.
     */
    public Observable<List<RepairEntity>> getSupplementApplyList(int i, String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("holderCode", str);
        // The search value is always sent as an empty string, so callers cannot filter this list.
        requestParams.add("searchVal", "");
        requestParams.add("page", i);
        requestParams.add("pageSize", 10);
        // The anonymous TypeToken subclass keeps the List element type at runtime. A plain
        // List.class would lose RepairEntity to erasure, and Gson would build generic maps
        // instead.
        return mapDataByType(appDataManager.buildApiUrl("supplement", "applyList", requestParams.build()), new TypeToken<List<RepairEntity>>() {
        });
    }

    /**
     * The int is the page and the first string the holder code. Page size is fixed at 10.
     */
    public Observable<List<ProveApplyListEntity>> getProveApplyList(int i, String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("holderCode", str);
        requestParams.add("page", i);
        requestParams.add("pageSize", 10);
        return mapDataByType(appDataManager.buildApiUrl("proof", "applyList", requestParams.build()), new TypeToken<List<ProveApplyListEntity>>() {
        });
    }

    /**
     * Arguments map to page, holderCode, userId and areaCode. The response is one wrapper entity
     * rather than a list, so it is mapped by class.
     */
    public Observable<LincenseMianEntity> getLicenseListByHolder(int i, String str, String str2, String str3) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("holderCode", str);
        requestParams.add("userId", str2);
        requestParams.add("page", i);
        requestParams.add("areaCode", str3);
        requestParams.add("pageSize", 10);
        return mapDataByClass(appDataManager.buildApiUrl("common", "getLicenseList", requestParams.build()), LincenseMianEntity.class);
    }

    public Observable<CertificateEntity> getCertificate(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("certificateId", str);
        return mapDataByClass(appDataManager.certificateDetailUrl(requestParams.build()), CertificateEntity.class);
    }

    /**
     * This returns the raw JSON text through mapDataJson, so the caller parses it. The page size
     * key here is "size", not the "pageSize" used elsewhere, and its value comes from the caller.
     */
    public Observable<String> searchLicenseTypes(String str, int i, int i2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("page", i);
        requestParams.add("size", i2);
        requestParams.add("licenseTypeName", str);
        return mapDataJson(appDataManager.buildApiUrl("certificate", "type", requestParams.build()));
    }

    public Observable<LincenseEntity> getLicenseDetail(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, str);
        requestParams.add("areaCode", str2);
        return mapDataByClass(appDataManager.licenseDetailUrl(requestParams.build()), LincenseEntity.class);
    }

    /**
     * Page size 1000 is meant to fetch a user's materials of one type in a single page. Paging
     * only matters above 1000 items.
     */
    public Observable<MaterialListEntity> getMaterialList(String str, String str2, int i) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", str);
        // This asks for form data to be included. getMaterialListV2 sends the same query without
        // this flag.
        requestParams.add("haveFormData", "1");
        requestParams.add("materialTypeValue", str2);
        requestParams.add("page", i);
        requestParams.add("pageSize", 1000);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "getList", requestParams.build()), MaterialListEntity.class);
    }

    public Observable<List<LincenseEntity>> getCertificateList(String str, String str2, int i, String str3) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("phone", str);
        requestParams.add("holderCode", str2);
        requestParams.add("areaCode", str3);
        // The state type is fixed to "1" for every call. Callers cannot choose another state.
        requestParams.add("stateType", "1");
        requestParams.add("page", i);
        requestParams.add("pageSize", 10);
        return mapDataByType(appDataManager.buildApiUrl("license", "certificate", "list", requestParams.build()), new TypeToken<List<LincenseEntity>>() {
        });
    }

    /**
     * The argument order differs from the key order: str is fileId, str2 is areaCode and str3 is
     * watermark. Swapping the last two would send the area code as the watermark.
     */
    public Observable<String> getLicenseImage(String str, String str2, String str3) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("fileId", str);
        requestParams.add("watermark", str3);
        requestParams.add("areaCode", str2);
        return mapDataByClass(appDataManager.buildApiUrl("license", "image", requestParams.build()), String.class);
    }

    /**
     * Arguments map in order to areaCode, licenseName, deptNameRex and licenseNameIsRex. The
     * result is typed as ArrayList, not List, so the TypeToken must name ArrayList to match.
     */
    public Observable<ArrayList<GrantUnitEntity>> getGrantUnitCatalog(String str, String str2, String str3, String str4) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", str);
        requestParams.add("licenseName", str2);
        requestParams.add("deptNameRex", str3);
        requestParams.add("licenseNameIsRex", str4);
        return mapDataByType(appDataManager.buildApiUrl("supplement", "catalogList", requestParams.build()), new TypeToken<ArrayList<GrantUnitEntity>>() {
        });
    }

    public Observable<LincenseEntity> queryLicense(String str, String str2, String str3, String str4, String str5) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("licenseName", str);
        requestParams.add("unitName", str2);
        requestParams.add("holder", str3);
        requestParams.add("licenseNumber", str4);
        requestParams.add("areaCode", str5);
        return mapDataByClass(appDataManager.licenseQueryUrl(requestParams.build()), LincenseEntity.class);
    }

    /**
     * The seven arguments are qr content, operator id, operator name, device model, MAC/IP, employ
     * area code and employ area name. getEmployUser and checkMaterialAuthQrCode send the same set
     * to different endpoints.
     */
    public Observable<LincenseEntity> queryEmployLicense(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.qrContentParam, str);
        requestParams.add(AppConstants.ParamKey.operatorIdParam, str2);
        requestParams.add(AppConstants.ParamKey.operatorNameParam, str3);
        requestParams.add(AppConstants.ParamKey.operatorDeviceModelParam, str4);
        requestParams.add(AppConstants.ParamKey.operatorMacIpParam, str5);
        requestParams.add("employAreaCode", str6);
        requestParams.add("employAreaName", str7);
        return mapDataByClass(appDataManager.employLicenseUrl(requestParams.build()), LincenseEntity.class);
    }

    /**
     * Arguments map in order to userId, qr content, qrAuthContent, signature value, operator name,
     * device model, MAC/IP and serviceSecurityLevel. There is no operator id, unlike the other QR
     * calls.
     */
    public Observable<String> validateLicenseQrCode(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        LogUtil.error("content------->" + str3);
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", str);
        requestParams.add(AppConstants.ParamKey.qrContentParam, str2);
        requestParams.add("qrAuthContent", str3);
        requestParams.add(AppConstants.ParamKey.signatureValueParam, str4);
        requestParams.add(AppConstants.ParamKey.operatorNameParam, str5);
        requestParams.add(AppConstants.ParamKey.operatorDeviceModelParam, str6);
        requestParams.add(AppConstants.ParamKey.operatorMacIpParam, str7);
        requestParams.add("serviceSecurityLevel", str8);
        return mapDataByClass(appDataManager.buildApiUrl("V4", "qrCode", "validateLicenseUseQrCode", requestParams.build()), String.class);
    }

    /**
     * The nine arguments map in order to license id, holder, holderCode, phone, licenseName,
     * licenseNumber, sourceLicenseTypeCode, imgBase64 and remark. The image goes as base64 text
     * inside the params.
     */
    public Observable<String> submitCorrectApply(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, str);
        requestParams.add("holder", str2);
        requestParams.add("holderCode", str3);
        requestParams.add("phone", str4);
        requestParams.add("licenseName", str5);
        requestParams.add("licenseNumber", str6);
        requestParams.add("sourceLicenseTypeCode", str7);
        requestParams.add("imgBase64", str8);
        requestParams.add("remark", str9);
        return mapDataByClass(appDataManager.buildApiUrl("correct", "submitApply", requestParams.build()), String.class);
    }

    public Observable<SaveSignPersonEntity> savePutianSignPerson(String str, String str2, boolean z) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("fileId", str);
        requestParams.add("signUserListJson", str2);
        // The flag is boxed to Boolean before it is added, so it goes through the same object path
        // as the string values.
        requestParams.add("signMyself", Boolean.valueOf(z));
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "putian", "saveSignPerson", requestParams.build()), SaveSignPersonEntity.class);
    }

    /**
     * The multipart parts go to a fixed absolute upload address, not one of the path-segment
     * endpoints used elsewhere. The three RequestBody arguments are passed through in order.
     */
    public Observable<UploadImageEntity> uploadMaterialPicture(RequestBody requestBody, RequestBody requestBody2, RequestBody requestBody3, List<MultipartBody.Part> list) {
        return mapDataByClass(appDataManager.buildApiUrl("https://gateway.example/web-gateway/file/material/pictureUpload", requestBody, requestBody2, requestBody3, list), UploadImageEntity.class);
    }

    public Observable<ErrorRecoveryProgressEntity> getErrorRecoveryProgress(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("recordId", str);
        return mapDataByClass(appDataManager.buildApiUrl("correct", "applyProcessInfo", requestParams.build()), ErrorRecoveryProgressEntity.class);
    }

    public Observable<LincenseEntity> getLicenseImageList(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, str);
        requestParams.add("areaCode", str2);
        return mapDataByClass(appDataManager.buildApiUrl("license", "certificate", "imageList", requestParams.build()), LincenseEntity.class);
    }

    /**
     * This matches getMaterialList except that it uses the V2 path and leaves out the haveFormData
     * flag. Page size is again 1000.
     */
    public Observable<MaterialListEntity> getMaterialListV2(String str, String str2, int i) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", str);
        requestParams.add("materialTypeValue", str2);
        requestParams.add("page", i);
        requestParams.add("pageSize", 1000);
        return mapDataByClass(appDataManager.buildApiUrl("V2", "material", "getList", requestParams.build()), MaterialListEntity.class);
    }

    public Observable<LicenseSurfaceEntity> getLicenseSurface(String str, String str2, String str3) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, str);
        requestParams.add("areaCode", str2);
        // TextUtils.isEmpty is true for both null and "", so in either case the content key is
        // left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(str3)) {
            requestParams.add("content", str3);
        }
        return mapDataByClass(appDataManager.licenseSurfaceUrl(requestParams.build()), LicenseSurfaceEntity.class);
    }

    public Observable<String> saveSignedMaterial(String str, String str2, String str3, String str4) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialId", str);
        requestParams.add("signedContent", str2);
        requestParams.add("materialName", str3);
        requestParams.add("materialType", str4);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "signedSave", requestParams.build()), String.class);
    }

    /**
     * Arguments map in order to userPhone, deviceSerialNo, randomType, securityProductCode and
     * jsonData.
     */
    public Observable<RadomCode> makeRandomCode(String str, String str2, String str3, String str4, String str5) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userPhone", str);
        requestParams.add("deviceSerialNo", str2);
        requestParams.add("randomType", str3);
        requestParams.add("securityProductCode", str4);
        requestParams.add("jsonData", str5);
        return mapDataByClass(appDataManager.buildApiUrl("common", "makeLicenseUseRadomCode", requestParams.build()), RadomCode.class);
    }

    public Observable<User> getEmployUser(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.qrContentParam, str);
        requestParams.add(AppConstants.ParamKey.operatorIdParam, str2);
        requestParams.add(AppConstants.ParamKey.operatorNameParam, str3);
        requestParams.add(AppConstants.ParamKey.operatorDeviceModelParam, str4);
        requestParams.add(AppConstants.ParamKey.operatorMacIpParam, str5);
        requestParams.add("employAreaCode", str6);
        requestParams.add("employAreaName", str7);
        return mapDataByClass(appDataManager.employUserUrl(requestParams.build()), User.class);
    }

    /**
     * Arguments map to areaCode, licenseName, licenseNumber, catalogId, holder, holderCode,
     * imgBase64, phone and handleUnitName, in that order.
     */
    public Observable<String> submitSupplementApply(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", str);
        requestParams.add("licenseName", str2);
        requestParams.add("licenseNumber", str3);
        requestParams.add("catalogId", str4);
        requestParams.add("holder", str5);
        requestParams.add("holderCode", str6);
        requestParams.add("imgBase64", str7);
        requestParams.add("phone", str8);
        // The remark is always empty here. Unlike submitCorrectApply, no caller value reaches it.
        requestParams.add("remark", "");
        requestParams.add("handleUnitName", str9);
        return mapDataByClass(appDataManager.buildApiUrl("supplement", "submitApply", requestParams.build()), String.class);
    }

    public Observable<List<KaoBaoHeadEntity>> getCardTypes(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", str);
        return mapDataByType(appDataManager.buildApiUrl("card", "getCardType", requestParams.build()), new TypeToken<List<KaoBaoHeadEntity>>() {
        });
    }

    public Observable<ProveProgressEntity> getProveProgress(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("proveApplyId", str);
        // This endpoint takes the area code under the alternate key constant, not the literal
        // "areaCode". getMissProcess does the same.
        requestParams.add(AppConstants.ParamKey.areaCodeAltParam, str2);
        return mapDataByClass(appDataManager.proveProgressUrl(requestParams.build()), ProveProgressEntity.class);
    }

    /**
     * The QR source type comes from the caller here. getMaterialQrCodeInfo fixes it to "0".
     */
    public Observable<WindowAuthEntity> getWindowAuthInfo(String str, String str2, String str3) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.qrContentParam, str);
        requestParams.add("userId", str2);
        requestParams.add("qrSourceType", str3);
        return mapDataByClass(appDataManager.buildApiUrl("V4", "qrCode", "getLicenseUseQrCodeInfo", requestParams.build()), WindowAuthEntity.class);
    }

    /**
     * The server answer is mapped straight to Boolean. The four arguments are userName, idCard,
     * areaCode and licenseCondition.
     */
    public Observable<Boolean> applyAgentLicense(String str, String str2, String str3, String str4) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userName", str);
        requestParams.add("idCard", str2);
        requestParams.add("areaCode", str3);
        requestParams.add("licenseCondition", str4);
        return mapDataByClass(appDataManager.buildApiUrl("ecpservices", "V1", "agent", "applyAgentLicense", requestParams.build()), Boolean.class);
    }

    public Observable<String> submitCorrectLicense(String str, String str2, String str3, String str4, String str5) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, str);
        requestParams.add("areaCode", str2);
        requestParams.add("imgBase64", str3);
        requestParams.add("phone", str4);
        requestParams.add("remark", str5);
        return mapDataByClass(appDataManager.buildApiUrl("license", "correctionLicense", requestParams.build()), String.class);
    }

    public Observable<LincenseEntity> checkMaterialAuthQrCode(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.qrContentParam, str);
        requestParams.add(AppConstants.ParamKey.operatorIdParam, str2);
        requestParams.add(AppConstants.ParamKey.operatorNameParam, str3);
        requestParams.add(AppConstants.ParamKey.operatorDeviceModelParam, str4);
        requestParams.add(AppConstants.ParamKey.operatorMacIpParam, str5);
        requestParams.add("employAreaCode", str6);
        requestParams.add("employAreaName", str7);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "qrCode", "checkMaterialAuthQrCode", requestParams.build()), LincenseEntity.class);
    }

    @Deprecated
    public Observable<LicenseSurfaceEntity> getCardInfo(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cardId", str);
        return mapDataByClass(appDataManager.buildApiUrl("card", "getCardInfo", requestParams.build()), LicenseSurfaceEntity.class);
    }

    public Observable<KaoBaoListEntity> getCardList(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", str);
        requestParams.add("licenceTypeUnid", str2);
        return mapDataByClass(appDataManager.buildApiUrl("card", "getCardList", requestParams.build()), KaoBaoListEntity.class);
    }

    /**
     * The result is mapped to Object, so the caller gets an untyped structure and must interpret
     * it.
     */
    public Observable<Object> getLicenseListByAuth(String str, String str2, String str3) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userInfo", str);
        requestParams.add("systemInfo", str2);
        requestParams.add("listAuthId", str3);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "common", "getLicenseList", requestParams.build()), Object.class);
    }

    /**
     * Supplement and proof progress (getProofProcessInfo) share RepairEntity as the response type
     * and differ only in the path prefix.
     */
    public Observable<RepairEntity> getSupplementProcessInfo(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("recordId", str);
        return mapDataByClass(appDataManager.buildApiUrl("supplement", "applyProcessInfo", requestParams.build()), RepairEntity.class);
    }

    public Observable<LicenseSurfaceEntity> getLicenseCertificate(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.licenseIdParam, str);
        requestParams.add("areaCode", str2);
        return mapDataByClass(appDataManager.buildApiUrl("license", "certificate", "getLicense", requestParams.build()), LicenseSurfaceEntity.class);
    }

    public Observable<AuthEntity> getLicenseUsedAuth(String str, String str2, String str3) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userInfo", str);
        requestParams.add("systemInfo", str2);
        requestParams.add("content", str3);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "common", "getLicenseUsedAuth", requestParams.build()), AuthEntity.class);
    }

    public Observable<RepairEntity> getProofProcessInfo(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("recordId", str);
        return mapDataByClass(appDataManager.buildApiUrl("proof", "applyProcessInfo", requestParams.build()), RepairEntity.class);
    }

    public Observable<ArrayList<GrantUnitEntity>> getIssueDeptList(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", str);
        requestParams.add("searchVal", str2);
        // The method value is a fixed constant sent on every call. Only the area code and search
        // value vary.
        requestParams.add("method", "3500");
        return mapDataByType(appDataManager.buildApiUrl("license", "getIssueDeptList", requestParams.build()), new TypeToken<ArrayList<GrantUnitEntity>>() {
        });
    }

    public Observable<List<MaterialCatalogEntity>> getMaterialCatalogList(String str, String str2, String str3) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", str);
        requestParams.add("keyword", str2);
        requestParams.add("catalogType", str3);
        return mapDataByType(appDataManager.buildApiUrl("V1", "catalog", "getList", requestParams.build()), new TypeToken<List<MaterialCatalogEntity>>() {
        });
    }

    public Observable<String> deleteMaterial(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialId", str);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "delete", requestParams.build()), String.class);
    }

    public Observable<ProveProgressEntity> getMissProcess(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("id", str);
        requestParams.add(AppConstants.ParamKey.areaCodeAltParam, str2);
        return mapDataByClass(appDataManager.buildApiUrl("license", "getMissProcess", requestParams.build()), ProveProgressEntity.class);
    }

    public Observable<List<MaterialTypeEntity>> getMaterialTypeList(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", str);
        return mapDataByType(appDataManager.buildApiUrl("V1", "material", "getTypeList", requestParams.build()), new TypeToken<List<MaterialTypeEntity>>() {
        });
    }

    public Observable<WindowLincenseEntity> getWindowLicenseByQr(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("qrValue", str);
        requestParams.add("areaCode", str2);
        return mapDataByClass(appDataManager.buildApiUrl("license", "qrvalue", requestParams.build()), WindowLincenseEntity.class);
    }

    public Observable<List<LincenseEntity>> selectAgentLicense(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", str);
        return mapDataByType(appDataManager.buildApiUrl("ecpservices", "V1", "agent", "selectAgentLicense", requestParams.build()), new TypeToken<List<LincenseEntity>>() {
        });
    }

    public Observable<AuthEntity> getLicenseListAuth(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userInfo", str);
        requestParams.add("systemInfo", str2);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "common", "getLicenseListAuth", requestParams.build()), AuthEntity.class);
    }

    public Observable<List<LicenseKeyEntity>> getLicenseKeyList(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", str);
        return mapDataByType(appDataManager.buildApiUrl("ecpservices", "V1", "agent", "licenseKeyList", requestParams.build()), new TypeToken<List<LicenseKeyEntity>>() {
        });
    }

    public Observable<MaterialDetailEntity> getMaterialDetail(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", str);
        requestParams.add("materialId", str2);
        return mapDataByClass(appDataManager.buildApiUrl("V2", "material", "get", requestParams.build()), MaterialDetailEntity.class);
    }

    public Observable<publicEntity> getAreaInfo(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("areaCode", str);
        return mapDataByClass(appDataManager.buildApiUrl("ecpservices", "V1", "area", "areaInfo", requestParams.build()), publicEntity.class);
    }

    public Observable<FromEntity> getQrFormUrl(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", str);
        requestParams.add(AppConstants.ParamKey.qrContentParam, str2);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "qrCode", "getFormUrl", requestParams.build()), FromEntity.class);
    }

    public Observable<Boolean> reSignMaterial(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialId", str);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "reSign", requestParams.build()), Boolean.class);
    }

    /**
     * This uses buildSimpleUrl, not buildApiUrl, and returns raw JSON text for the caller to
     * parse.
     */
    public Observable<String> getLicenseByTypeCode(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("typeCodeList", str);
        requestParams.add("idCard", str2);
        return mapDataJson(appDataManager.buildSimpleUrl("getlicensebytypecode", requestParams.build()));
    }

    public Observable<List<MaterialstateEntity>> queryMaterialState(String str) {
        RequestParams requestParams = new RequestParams();
        // The material ids go as one JSON-encoded string, so the caller must serialise the list
        // before calling.
        requestParams.add("materialIdListJson", str);
        return mapDataByType(appDataManager.buildApiUrl("V1", "material", "queryMaterialstate", requestParams.build()), new TypeToken<List<MaterialstateEntity>>() {
        });
    }

    public Observable<MaterialA7Entity> getMaterialQrCodeInfo(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("qrCodeContent", str);
        // The QR source type is always "0" for material QR lookups. Only the content and signature
        // come from the caller.
        requestParams.add("qrSourceType", "0");
        requestParams.add(AppConstants.ParamKey.signatureValueParam, str2);
        return mapDataByClass(appDataManager.buildApiUrl("V2", "material", "getMaterialUseQrCodeInfo", requestParams.build()), MaterialA7Entity.class);
    }

    public Observable<VerifyTempEntity> verifyTempQrCode(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add(AppConstants.ParamKey.qrContentParam, str);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "pt", "verifyTempScanQrCode", requestParams.build()), VerifyTempEntity.class);
    }

    /**
     * The first argument is the license id and the second the user id, although the user id is
     * added first. Callers must pass them in signature order.
     */
    public Observable<Boolean> deleteAgentLicense(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("userId", str2);
        requestParams.add(AppConstants.ParamKey.licenseIdParam, str);
        return mapDataByClass(appDataManager.buildApiUrl("ecpservices", "V1", "agent", "deleteAgentLicense", requestParams.build()), Boolean.class);
    }

    public Observable<List<PutianMaterialEntity>> queryPutianMaterialList(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialName", str);
        return mapDataByType(appDataManager.buildApiUrl("V1", "material", "putian", "queryPutianMaterialList", requestParams.build()), new TypeToken<List<PutianMaterialEntity>>() {
        });
    }

    public Observable<FromEntity> getMaterialFormUrl(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("catalogId", str);
        requestParams.add("formKey", str2);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "getFormUrl", requestParams.build()), FromEntity.class);
    }

    public Observable<QueryNotSignMaterialEntity> queryNotSignMaterialList(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("fileId", str);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "putian", "queryNotSignMaterialList", requestParams.build()), QueryNotSignMaterialEntity.class);
    }

    /**
     * Both the type and the typeId are passed through as strings. The response comes back as a
     * single relevanceLicenseEntity.
     */
    public Observable<relevanceLicenseEntity> getRelevanceLicenseOrMaterial(String str, String str2) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("type", str);
        requestParams.add("typeId", str2);
        return mapDataByClass(appDataManager.buildApiUrl("zhengzhou", "V1", "getLicenseOrmaterialByTypeList", requestParams.build()), relevanceLicenseEntity.class);
    }

    public Observable<List<CollectLicenseEntity>> getCatalogList(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("category", str);
        return mapDataByType(appDataManager.buildApiUrl("zhengzhou", "V1", "getCatalogList", requestParams.build()), new TypeToken<List<CollectLicenseEntity>>() {
        });
    }

    public Observable<LincenseTotalEntity> getLicenseTotalList(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("typeCode", str);
        return mapDataByClass(appDataManager.buildApiUrl("zhengzhou", "V1", "getLicenseList", requestParams.build()), LincenseTotalEntity.class);
    }

    public Observable<MaterialInfo> getMaterialInfo(String str) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("materialId", str);
        return mapDataByClass(appDataManager.buildApiUrl("V1", "material", "getInfo", requestParams.build()), MaterialInfo.class);
    }
}
