/*
 * Supplies information-list data from two places: the local database, queried through DbUtils for
 * items with a given resourceid and mark "c", and HTTP GET requests that the caller executes. Both
 * database methods wrap a blocking query in an Observable that emits one list and then completes.
 * Each network request carries the site id, a fixed version and client type, the device UUID, a
 * millisecond timestamp and an MD5 token computed from that same timestamp and UUID. The list
 * request also sends the flag that InfoListPresenter last saved for the resource.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.beandao.InfoBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InfoListModel {

    /**
     * Emits at most limit items for one resource, ordered by topid descending and then orderid
     * ascending, emitting the query result once and then completing.
     */
    public Observable<List<InfoBean>> queryInfoList(String resourceId, int limit) {
        return Observable.<List<InfoBean>>create(emitter -> {
            emitter.onNext(DbUtils.getInstance().info().queryBuilder().where(
                    InfoBeanDao.Properties.Resourceid.eq(resourceId),
                    InfoBeanDao.Properties.Mark.eq("c")
            ).orderDesc(InfoBeanDao.Properties.Topid)
            .orderAsc(InfoBeanDao.Properties.Orderid)
            .limit(limit)
            .build().list());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    // 查询每个栏目下的最新资讯
    public Observable<List<ResourceBean>> queryInfoListByIds(List<ResourceBean> resourceBeans) {
        // Gives each passed ResourceBean up to three of its items, ordered as in queryInfoList.
        // The passed objects are changed in place and emitted in input order as a new list.
        return Observable.<List<ResourceBean>>create(emitter -> {
            List<ResourceBean> result = new ArrayList<>();
            for (ResourceBean resourceBean : resourceBeans) {
                List<InfoBean> listData = DbUtils.getInstance().info().queryBuilder().where(
                        InfoBeanDao.Properties.Resourceid.eq(resourceBean.getResourceid()),
                        InfoBeanDao.Properties.Mark.eq("c")
                ).orderDesc(InfoBeanDao.Properties.Topid)
                        .orderAsc(InfoBeanDao.Properties.Orderid)
                        .limit(3)
                .build().list();

                resourceBean.setInfos(listData);
                result.add(resourceBean);
            }

            emitter.onNext(result);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * uniquecode and tokenuuid both use the same Date, so the token always matches the timestamp
     * sent beside it.
     */
    public GetRequest requestInfoDetail(String titleId, String resourceid) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("jmportalzs/interfaces/infodetail.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("resourceid", resourceid)
                .addParam("titleid", titleId)
                ;
    }

    public GetRequest requestInfoList(String resourceid, String topId, String orderId, String time, String type, String page) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // Defaults to "-1" when nothing has been saved for this resourceid; InfoListPresenter
        // stores the flag from each successful response under the same "infolist_" key.
        String flag = SPUtils.getInstance().getString("infolist_" + resourceid, "-1");
        return HttpUtils.get("jmportalzs/interfaces/infolist.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("resourceid", resourceid)
                .addParam("topid", topId)
                .addParam("orderid", orderId)
                .addParam("time", time)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("flag", flag)
                ;
    }
}
