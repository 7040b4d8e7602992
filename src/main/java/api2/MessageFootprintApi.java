/*
 * Wraps message, footprint and evidence server calls as RxJava Observables. Each method fills a
 * fresh RequestParams, builds a URL from path segments through the inherited
 * appDataManager.buildUrl, and maps the reply either to one entity with mapDataByClass or to a
 * List with mapDataByType. Every list call takes the page number from the caller and fixes the
 * page length at 10. The class declares no fields of its own.
 */
package api2;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.entity.AauthoDetailsEntity;
import com.pelnetro.licence.entity.CunZhengEntity;
import com.pelnetro.licence.entity.CunZhengEntitys;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.entity.LisenceNoticeEntity;
import com.pelnetro.licence.entity.MsgEntity;
import com.pelnetro.licence.http.RequestParams;
import com.pelnetro.licence.util.LogUtil;

import java.util.List;

import app.data.rx.ApiClientConfig;
import app.data.rx.EntityResponseMapper;
import com.pelnetro.licence.AppConstants;
import rx.Observable;

/**
 * 消息、足迹接口
 */

public class MessageFootprintApi extends EntityResponseMapper {

    /**
     * Passes the configuration up to EntityResponseMapper, which provides appDataManager and both
     * mapping calls used below.
     */
    public MessageFootprintApi(ApiClientConfig clientConfig) {
        super(clientConfig);
    }

    /**
     * 获取证照管控足迹
     *
     * @param licenseId  证照Id
     * @param pageNumber 页数
     */
    public Observable<List<FootprintEntity>> listManageFootprints(String licenseId, int pageNumber) {
        RequestParams params = new RequestParams();
        params.add(AppConstants.ParamKey.licenseIdParam, licenseId);
        params.add("page", pageNumber);
        // The page length is fixed at 10 under the size key, so callers choose only which page to
        // fetch.
        params.add("size", 10);

        LogUtil.error("ss2------>" + licenseId + ",ss2----->");

        // The anonymous TypeToken subclass keeps the List<FootprintEntity> element type available
        // at runtime, which a plain class literal cannot express, so mapDataByType can build a
        // typed list.
        return mapDataByType(appDataManager.buildUrl("footprint", "license", "manage", "list", params.build()),
                new TypeToken<List<FootprintEntity>>() {
                });
    }



    /**
     * 获取证照授权足迹
     */
    public Observable<List<FootprintEntity>> listAuthorizeFootprints(String operationType, String areaCode, String recId, int pageNumber) {
        RequestParams params = new RequestParams();
        // The operationType argument is sent under the license-id key from AppConstants, with the
        // same fixed size of 10.
        params.add(AppConstants.ParamKey.licenseIdParam, operationType);
        params.add("page", pageNumber);
        params.add("size", 10);

        LogUtil.error("ss1------>" + operationType + ",ss1----->" + recId);

        return mapDataByType(appDataManager.buildUrl("footprint", "license", "authorize", "list", params.build()),
                new TypeToken<List<FootprintEntity>>() {
                });
    }


    /**
     * 获取消息列表
     *
     * @param areaCode   地区代码
     * @param recId      接收者Id
     * @param pageNumber 页数
     */
    public Observable<List<FootprintEntity>> listFootprints(String areaCode, String recId, int pageNumber) {
        RequestParams params = new RequestParams();
        params.add("areaCode", areaCode);
        // The recipient id goes under userId, and this message list reuses FootprintEntity as its
        // element type.
        params.add("userId", recId);
        params.add("page", pageNumber);
        params.add("size", 10);

        return mapDataByType(appDataManager.buildUrl("message", "list", params.build()),
                new TypeToken<List<FootprintEntity>>() {
                });
    }

    /**
     * 获取授权人单个消息
     *
     * @param authorizeId   授权id
     * @param resp 类型
     */
    public Observable<AauthoDetailsEntity> getAuthorizeDetails(String authorizeId, String resp) {
        RequestParams params = new RequestParams();
        params.add("id", authorizeId);
        // resp is sent under the type key next to the authorization id.
        params.add("type", resp);

        return mapDataByClass(appDataManager.buildUrl("footprint", "authorize", "get", params.build()),
                AauthoDetailsEntity.class);
    }

    /**
     * 获取消息列表
     *
     * @param pageNumber 页数
     */
    public Observable<List<MsgEntity>> listAuthorizeMessages(String recId, int pageNumber) {
        RequestParams params = new RequestParams();
        params.add("byOperatorId", recId);
        params.add("page", pageNumber);
        // Uses pageSize rather than size as the page-length key, still fixed at 10, and the
        // recipient goes under byOperatorId.
        params.add("pageSize", 10);

        return mapDataByType(appDataManager.buildUrl("authorize", "findAuthorizeList", params.build()),
                new TypeToken<List<MsgEntity>>() {
                });
    }


    /**
     * 删除消息
     *
     * @param id 消息id
     */
    public Observable<Boolean> deleteMessage(String id) {
        RequestParams params = new RequestParams();
        params.add("id", id);
        return mapDataByClass(appDataManager.buildUrl("message", "delete", params.build()),
                Boolean.class);
    }


    /**
     * 标记消息为已读
     *
     * @param id 消息id
     */
    public Observable<Boolean> markMessageRead(String id) {
        // Marks one message by id on message/set/read; markAllMessagesRead appends all to the same
        // path and keys on userCode instead of a message id.
        RequestParams params = new RequestParams();
        params.add("id", id);
        return mapDataByClass(appDataManager.buildUrl("message", "set", "read", params.build()),
                Boolean.class);
    }

    /**
     * 全部消息为已读
     */
    public Observable<Boolean> markAllMessagesRead(String userCode) {
        RequestParams params = new RequestParams();
        params.add("userCode", userCode);
        return mapDataByClass(appDataManager.buildUrl("message", "set", "read", "all", params.build()),
                Boolean.class);
    }


    /**
     * 获取电子存证
     */
    public Observable<CunZhengEntitys> getEvidence(String blockRecordId, String type) {
        RequestParams params = new RequestParams();
        params.add("blockRecordId", blockRecordId);
        // Fetches one evidence record by block record id and type as a CunZhengEntitys object.
        params.add("type", type);
        return mapDataByClass(appDataManager.buildUrl("evidence", "get", params.build()),
                CunZhengEntitys.class);
    }


    /**
     * 获取电子存证数据
     */
    public Observable<List<CunZhengEntity>> listEvidences(String userCode, String source, int page) {
        RequestParams params = new RequestParams();
        params.add("userCode", userCode);
        // The source argument is sent under the type key, with page size fixed at 10.
        params.add("type", source);
        params.add("page", page);
        params.add("size", 10);

        return mapDataByType(appDataManager.buildUrl("evidence", "list", params.build()),
                new TypeToken<List<CunZhengEntity>>() {
                });
    }

    public Observable<LisenceNoticeEntity> getLicenceNotice(String licenceNoticeId) {
        // Looks up one notice by id through the common/queryLicenceNoticeById path.
        RequestParams params = new RequestParams();
        params.add("licenceNoticeId", licenceNoticeId);
        return mapDataByClass(appDataManager.buildUrl("common", "queryLicenceNoticeById", params.build()),
                LisenceNoticeEntity.class);
    }
}
