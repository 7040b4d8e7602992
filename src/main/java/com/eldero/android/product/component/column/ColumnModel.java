/*
 * Supplies column data from two sources: the local ResourceBean table, queried through Observables
 * that emit one ordered list and complete, and HTTP GET requests to the portal's column
 * interfaces. Each request carries the same signature parameters: a millisecond timestamp as
 * uniquecode, the device uuid, and tokenuuid, the MD5 of timestamp plus a constant string plus
 * uuid. The token only matches when both values come from one Date and one uuid read. requestCates
 * and requestChancates return an unsent GetRequest so callers can add parameters and execute it.
 * requestHotKeywords sends its own request and reports through MyCallBack. The update methods
 * write bean state back to the table on new threads.
 */
package com.eldero.android.product.component.column;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.beandao.ResourceBeanDao;
import com.eldero.android.product.component.zhh.MyCallBack;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ColumnModel {

    //查询数据库
    public Observable<List<ResourceBean>> queryCates(String parid, String channelid) {

        // Observable.create defers the query until subscription. The cateid column is matched
        // against the parid argument and the parid column against channelid; rows come back
        // ascending by orderid, and no match gives an empty list rather than an error.
        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) {
                List<ResourceBean> oldList = DbUtils.getInstance().resource().queryBuilder()
                        .where(ResourceBeanDao.Properties.Cateid.eq(parid),ResourceBeanDao.Properties.Parid.eq(channelid))
                        .orderAsc(ResourceBeanDao.Properties.Orderid)
                        .build().list();
                emitter.onNext(oldList);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    public Observable<List<ResourceBean>> queryChancates( String channelid,String isshow) {

        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) {
                // Returns every row whose channelid equals the argument, ascending by orderid;
                // thread choice is left to RxSchedulers.applySchedulers().
                List<ResourceBean> oldList = DbUtils.getInstance().resource().queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                        .orderAsc(ResourceBeanDao.Properties.Orderid)
                        .build().list();
                emitter.onNext(oldList);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    //栏目接口
    public GetRequest requestCates(String cateid, String flag) {
        // One Date feeds both uniquecode and the token, so they carry the same time. For example,
        // at time 1000 uniquecode is "1000" and tokenuuid is the MD5 of "1000" joined to the
        // constant and the uuid.
        Date data = new Date();
        // The uuid is read once so the uuid parameter and the one hashed into the token are the
        // same value.
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("jmportalzs/interfaces/cates.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", data.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(data.getTime() + "SPLIT_KEY_PLACEHOLDER" + uuid))
                .addParam("cateid", cateid)
                .addParam("flag", flag)
                .addParam("type", "1");
    }

    //栏目接口[服务中心]
    public GetRequest requestChancates() {
        Date data = new Date();
        String uuid = BaseConfig.getUUID();
        // Uses a fixed siteid of "1" instead of BaseConfig.SITEID and adds no cateid or flag;
        // ColumnPresenter appends channelid and flag before executing.
        return HttpUtils.get("jmportalzs/interfaces/chancates.do")
                .addParam("siteid", "1")
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", data.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(data.getTime() + "SPLIT_KEY_PLACEHOLDER" + uuid));
    }


    /**
     * Always ends in exactly one onGetData call. A transport failure gives false with an empty
     * list. A parsed body with a non-empty "resource" array gives true with one ResourceBean per
     * element, in server order. A missing or empty array, or a body that parses to null, gives
     * false with an empty list.
     */
    public void requestHotKeywords(String channelid, final MyCallBack myCallBack) {
        Date data = new Date();
        HttpUtils.get("jmportalzs/interfaces/getchannellist.do")
                .addParam("siteid", "1")
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", BaseConfig.getUUID())
                .addParam("uniquecode", data.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(data.getTime() + "SPLIT_KEY_PLACEHOLDER" + BaseConfig.getUUID()))
                .addParam("channelid", channelid)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, @NotNull String message) {
                        myCallBack.onGetData(false, new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject resultObj = JSON.parseObject(result);
                        if (resultObj != null) {
                            JSONArray jsonArray = resultObj.getJSONArray("resource");
                            List<ResourceBean> resourceList = new ArrayList<>();
                            if (jsonArray != null && jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    ResourceBean resourceBean = jsonArray.getJSONObject(i).toJavaObject(ResourceBean.class);
                                    resourceList.add(resourceBean);
                                }
                                myCallBack.onGetData(true, resourceList);
                            } else {
                                myCallBack.onGetData(false, resourceList);
                            }
                        } else {
                            myCallBack.onGetData(false, new ArrayList<>());
                        }
                    }
                });
    }

    //点击栏目切换,修改数据库选中状态
    public void updateIsShow(ResourceBean resourceBean, String isShow) {
        // The write runs on a new thread so the caller is not blocked. updateInTx stores the
        // fields the bean holds when the thread runs, and the caller gets no signal when the write
        // finishes.
        new Thread(() ->
                DbUtils.getInstance().resource().updateInTx(resourceBean)
        ).start();
    }

    //更新排序
    public void updateOrderId(List<ResourceBean> resourceBeans, final String isShow) {
        // Renumbers each bean's orderid to its list position; for a list [C, A, B] that gives C=0,
        // A=1, B=2, so later orderAsc queries return C, A, B. The beans are changed on the new
        // thread, so the caller should leave the list alone until then.
        new Thread(() -> {
            int orderId = 0;
            for (int j = 0; j < resourceBeans.size(); j++) {
                orderId = j;
                ResourceBean resourceBean = resourceBeans.get(j);
                resourceBean.setOrderid(orderId);
            }
            // All renumbered rows are written in one transaction, so the stored order is updated
            // as a single step.
            DbUtils.getInstance().resource().updateInTx(resourceBeans);
        }).start();
    }

}
