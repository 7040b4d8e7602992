/*
 * Wraps the server's proof, certificate, track and home-screen endpoints as RxJava Observables.
 * Each method packs its arguments into a RequestParams and calls build() on it. It then gets the
 * endpoint URL from ApiPaths.AppDataManager, either through a named helper or through buildUrl
 * with path segments, and passes that URL to a mapper inherited from EntityResponseMapper. Single
 * objects go through mapDataByClass with a Class, while lists go through mapDataByType with an
 * anonymous Gson TypeToken subclass, which keeps the element type that erasure would drop. No
 * field is declared here, so the methods share no state of their own and may be called in any
 * order.
 */
package api2;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.entity.BannerEntity;
import com.pelnetro.licence.entity.CertificateEntity;
import com.pelnetro.licence.entity.HomeEntity;
import com.pelnetro.licence.entity.HomeMessageEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.MoreAppEntity;
import com.pelnetro.licence.entity.ProveApplyChildEntity;
import com.pelnetro.licence.entity.ProveApplyEntity;
import com.pelnetro.licence.entity.ProveConditionItemEntity;
import com.pelnetro.licence.entity.ProveOperaCommitEntity;
import com.pelnetro.licence.entity.ProveOperaEntity;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.entity.TrackEntity;
import com.pelnetro.licence.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.rx.ApiClientConfig;
import app.data.rx.EntityResponseMapper;
import rx.Observable;

/**
 * 证件相关接口
 */
public class ProofApi extends EntityResponseMapper {

    /**
     * The config goes straight to EntityResponseMapper; no field in this class stores it.
     */
    public ProofApi(ApiClientConfig clientConfig) {
        super(clientConfig);
    }

    public Observable<List<Province>> getAreaList() {
        // An empty RequestParams is still built and passed, so the area list is requested with no
        // query parameters.
        RequestParams params = new RequestParams();
        return mapDataByType(ApiPaths.AppDataManager.buildUrl("proof", "areaList", params.build()),
                new TypeToken<List<Province>>() {
                }
        );
    }

    /**
     * 提交表单
     */
    public Observable<String> submitApply(RequestParams params) {
        // The caller builds the whole form in params; this method only adds the URL and expects
        // the reply as a String.
        return mapDataByClass(ApiPaths.AppDataManager.buildUrl("proof", "submitApply", params.build()), String.class);
    }

    public Observable<List<Province>> getAreaListByProvince(String province){
        RequestParams params = new RequestParams();
        // The province is the only parameter, and the reply is decoded as a list of Province, the
        // same as getAreaList.
        params.add("province", province);
        return mapDataByType(ApiPaths.AppDataManager.getProvinceAreaUrl(params.build()),
                new TypeToken<List<Province>>(){});
    }


    public Observable<List<ProveConditionItemEntity>> getConditionItems(String childId,String areaCode){
        RequestParams params = new RequestParams();
        // The childId argument is sent under the key catalogId, and the area code goes under the
        // key held in AppConstants.ParamKey.areaCodeAltParam.
        params.add("catalogId", childId);
        params.add(AppConstants.ParamKey.areaCodeAltParam, areaCode);
        return mapDataByType(ApiPaths.AppDataManager.getConditionItemsUrl(params.build()),
                new TypeToken<List<ProveConditionItemEntity>>(){});
    }

    public Observable<List<CertificateEntity>> getCertificates(String userId, String page,String pageSize) {
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        // Paging values are passed as the strings given, so the caller formats the numbers, e.g.
        // page "1" with pageSize "20".
        params.add("page", page);
        params.add("pageSize", pageSize);
        return mapDataByType(ApiPaths.AppDataManager.getCertificatesUrl(params.build()),
                new TypeToken<List<CertificateEntity>>() {
                });
    }

    public Observable<ProveOperaEntity> getProveOpera(String appId, String appKey, String catalogId, String areaCode) {
        RequestParams params = new RequestParams();
        params.add(AppConstants.ParamKey.appIdParam, appId);
        params.add(AppConstants.ParamKey.appKeyParam, appKey);
        params.add("catalogId", catalogId);
        params.add(AppConstants.ParamKey.areaCodeAltParam, areaCode);
        return mapDataByClass(ApiPaths.AppDataManager.getProveOperaUrl(params.build()), ProveOperaEntity.class);
    }

    /**
     * Takes a ready HashMap and hands it to commitProveOperaUrl without RequestParams, so its keys
     * must already match what that helper reads.
     */
    public Observable<ProveOperaCommitEntity> commitProveOpera(HashMap<String, String> params) {
        return mapDataByClass(ApiPaths.AppDataManager.commitProveOperaUrl(params), ProveOperaCommitEntity.class);
    }

    public Observable<ProveApplyEntity> getProveApply(String areaCode) {
        RequestParams params = new RequestParams();
        // Unlike getProveOpera, the app id, key and mac values here are fixed literals; only the
        // area code comes from the caller.
        params.add(AppConstants.ParamKey.appIdParam, "app_id");
        params.add(AppConstants.ParamKey.appKeyParam, "app_key");
        params.add(AppConstants.ParamKey.appMacParam, "app_mac");
        params.add(AppConstants.ParamKey.areaCodeAltParam,areaCode);
        return mapDataByClass(ApiPaths.AppDataManager.getProveApplyUrl(params.build()), ProveApplyEntity.class);
    }
    /****** 证件补换领 地区 */
    public Observable<List<Province>> getSupplementAreaList(String province, String type) {
        RequestParams params = new RequestParams();
        // Province plus type select the replacement-area list, and the "supplement" segment keeps
        // it apart from the proof area list built in getAreaList.
        params.add("province", province);
        params.add("type", type);
        return mapDataByType(ApiPaths.AppDataManager.buildUrl("supplement", "areaList", params.build()),
                new TypeToken<List<Province>>() {
                });
    }

    public Observable<String> queryCertificateState(String userId, String certificateNumber, String state) {
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        params.add("certificateNumber", certificateNumber);
        params.add("state", state);
        return mapDataByClass(ApiPaths.AppDataManager.queryCertificateStateUrl(params.build()), String.class);
    }

    /**
     * 获取证件的申请轨迹
     */
    public Observable<List<TrackEntity>> getApplicationTracks(String userCode, String applicationId, String page, String size) {
        RequestParams params = new RequestParams();
        params.add("userCode", userCode);
        params.add("applicationId", applicationId);
        params.add("page", page);
        params.add("size", size);
        // buildUrl takes four path segments here before the params; getLicenseTracks uses the same
        // shape with "license" in place of "application".
        return mapDataByType(ApiPaths.AppDataManager.buildUrl("footprint", "application", "authorize", "list", params.build()), new TypeToken<List<TrackEntity>>() {
        });
    }

    /**
     * 获取目录列表
     */
    public Observable<ArrayList<ProveApplyChildEntity>> getCatalogList(String areaCode) {
        RequestParams params = new RequestParams();
        // The licenseNameIsRex flag is sent as the literal "1" on every call; only the area code
        // varies.
        params.add("licenseNameIsRex","1");
        params.add(AppConstants.ParamKey.areaCodeAltParam,areaCode);
        return mapDataByType(ApiPaths.AppDataManager.buildUrl("proof", "catalogList", params.build()), new TypeToken<ArrayList<ProveApplyChildEntity>>() {
        });
    }

    /**
     * 获取高频证件集合
     */
    public Observable<List<LincenseEntity>> getFrequentLicenses(String userId, String areaCode) {
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        // Here the area code uses the plain key "areaCode", not areaCodeAltParam as in
        // getConditionItems, getProveApply and getImportantMessage, so check which key an endpoint
        // reads before changing either.
        params.add("areaCode", areaCode);
        return mapDataByType(ApiPaths.AppDataManager.buildUrl("user", "frequentLicenseList", params.build()), new TypeToken<List<LincenseEntity>>() {
        });
    }

    public Observable<List<TrackEntity>> getLicenseTracks(String licenseId, String page, String size) {
        RequestParams params = new RequestParams();
        // The license id key comes from AppConstants.ParamKey.licenseIdParam, and paging uses
        // "size", as in getApplicationTracks, rather than "pageSize" as in getCertificates.
        params.add(AppConstants.ParamKey.licenseIdParam, licenseId);
        params.add("page", page);
        params.add("size", size);
        return mapDataByType(ApiPaths.AppDataManager.buildUrl("footprint", "license", "authorize", "list", params.build()), new TypeToken<List<TrackEntity>>() {
        });
    }

    /**
     * 获取更多应用
     */
    public Observable<MoreAppEntity> getServiceList(String areaCode) {
        RequestParams params = new RequestParams();
        params.add("areaCode", areaCode);
        return mapDataByClass(ApiPaths.AppDataManager.buildUrl("licenseLife", "serviceList", params.build()),MoreAppEntity.class);
    }

    public Observable<HomeMessageEntity> getImportantMessage(String userId,
                                                             String areaCode) {
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        // The user id is sent under a literal key, while the area code uses the shared
        // areaCodeAltParam constant.
        params.add(AppConstants.ParamKey.areaCodeAltParam, areaCode);
        return mapDataByClass(ApiPaths.AppDataManager.buildUrl("message", "getImportantMsg", params.build())
                ,HomeMessageEntity.class);
    }

    public Observable<HomeEntity> getHome(String areaCode,String userId,String appId) {
        RequestParams params = new RequestParams();
        params.add("areaCode", areaCode);
        params.add("userId", userId);
        params.add("appId", appId);
        // HomeEntity is not generic, yet it goes through mapDataByType with a TypeToken rather
        // than mapDataByClass.
        return mapDataByType(ApiPaths.AppDataManager.getHomeUrl(params.build()),new TypeToken<HomeEntity>(){});

    }

    /**
     * 获取目录详情
     */
    public Observable<ProveOperaEntity> getCatalogInfo(String catalogId){
        RequestParams params = new RequestParams();
        params.add("catalogId", catalogId);
        // The catalog info reply is decoded into ProveOperaEntity, the same type getProveOpera
        // returns, but only the catalog id is sent, with no app or area keys.
        return mapDataByClass(ApiPaths.AppDataManager.buildUrl("proof", "catalogInfo",params.build()),
                ProveOperaEntity.class);
    }

    public Observable<List<BannerEntity>> getBannerList(String areaCode) {
        RequestParams params = new RequestParams();
        params.add("areaCode", areaCode);
        // Banners come from getActivityServiceUrl with "getActivityServiceList" as its first
        // argument, not from buildUrl, and are decoded as a list of BannerEntity.
        return mapDataByType(ApiPaths.AppDataManager.getActivityServiceUrl("getActivityServiceList", params.build())
                ,new TypeToken<List<BannerEntity>>(){});
    }
}
