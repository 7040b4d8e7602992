/*
 * Loads column data for a ColumnContract.View, either from the local table through
 * ColumnModel.queryChancates or from the chancates interface, and also fetches a menu list and a
 * search keyword. Each query or request is bound to the lifecycle's ON_DESTROY event. Each view
 * call is guarded by a getView() null check, so results that arrive late do not reach a gone view.
 * Failure callbacks are empty, so errors leave the view unchanged. The network column request
 * keeps an incremental flag in SPUtils under "chancates_" plus the channel id: it sends the saved
 * value and stores the one the response returns.
 */
package com.eldero.android.product.component.column;

import android.arch.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.appproject.menu.MenuBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ColumnPresenter extends BasePresenter<ColumnContract.View> implements ColumnContract.Presenter {
    private ColumnModel mColumnModel;

    public ColumnPresenter() {
        // One ColumnModel is created per presenter and used by both column methods.
        mColumnModel = new ColumnModel();
    }

    /**
     * 将栏目查询出来
     *
     * @param channelid
     * @param isShow
     */
    @Override
    public void getAllcolInfo(String channelid ,String isShow) {
        //数据库查询
        mColumnModel.queryChancates(channelid , isShow)
                .compose(getLifecycle().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {

                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onSuccess(List<ResourceBean> resources) {
                        // A null or empty result makes no view call, so the view keeps whatever it
                        // already shows.
                        if (resources != null && resources.size() > 0) {
                            // A null, empty or "1" isShow shows the list through showColumnList.
                            // Any other value, such as "0", passes it to noShowColumnList.
                            if (isShow == null || "".equals(isShow) || "1".equals(isShow)){
                                if (getView() != null) {
                                    getView().showColumnList(resources);
                                }
                            }else {
                                if (getView() != null) {
                                    getView().noShowColumnList(resources);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 请求接口
     *
     * @param channelid
     * @param isShow
     */
    @Override
    public void requestAllcolUrl(String channelid, String isShow) {
        // Uses the flag saved from this channel's previous response, or "-1" if none has been
        // saved yet.
        String flag = SPUtils.getInstance().getString("chancates_" + channelid, "-1");
        mColumnModel.requestChancates()
                .addParam("channelid", channelid)
                .addParam("flag", flag)
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {

                    }

                    @Override
                    public void onSuccess(String response) {
                        if (!StringUtils.isEmpty(response)) {
                            JSONObject jsonObject = JSON.parseObject(response);
                            // The new flag is saved before the resources are parsed, so the next
                            // call for this channel sends it.
                            String newFlag = jsonObject.getString("flag");
                            SPUtils.getInstance().put("chancates_" + channelid, newFlag);
                            JSONArray jsonArray = jsonObject.getJSONArray("resource");
                            List<ResourceBean> resourcelist = new ArrayList<>();
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    ResourceBean bean = JSONObject.parseObject(jsonArray.getString(i), ResourceBean.class);
                                    // Stamps the requested channel onto each bean; queryChancates
                                    // selects rows by this field.
                                    bean.setChannelid(channelid);
                                    resourcelist.add(bean);
                                }
                            }
                            // Sorts ascending by orderid, so server order 3, 1, 2 becomes 1, 2, 3.
                            // Collections.sort is stable, so equal orderids keep the server's
                            // order.
                            Collections.sort(resourcelist, (o1, o2) -> (o1.getOrderid() - o2.getOrderid()));

                            if (getView() != null) {
                                // Always uses showColumnList whatever isShow was; a response
                                // without a "resource" array shows an empty list.
                                getView().showColumnList(resourcelist);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestMenu() {
        // Requests menu entries of type "3". Only a non-empty "data" array reaches showMenu; a
        // JSONException is printed and the view is left as it was.
        HttpUtils.get("jmportalzs/interfaces/findAllByType.do")
                .addParam("type", "3")
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, @NotNull String message) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            List<MenuBean> dataList = new ArrayList<>();
                            if (jsonArray != null && jsonArray.size() > 0) {
                                dataList.addAll(JSON.parseArray(jsonArray.toJSONString(), MenuBean.class));
                                if (getView() != null) {
                                    getView().showMenu(dataList);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    @Override
    public void requsetSearchKeyword() {
        // Uses fixed siteid and channelid values. From the response only the first resource's
        // spec1 goes to showSearchKeyword.
        HttpUtils.get("jmportalzs/interfaces/getchannellist.do")
                .addParam("siteid", "1")
                .addParam("channelid", "1966")
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, @NotNull String message) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        // The null check lets a body that parses to nothing skip the view call
                        // instead of failing.
                        JSONArray jsonArray = jsonObject == null ? null : jsonObject.getJSONArray("resource");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            ResourceBean bean = JSONObject.parseObject(jsonArray.getString(0), ResourceBean.class);
                            if (getView() != null) {
                                getView().showSearchKeyword(bean.getSpec1());
                            }
                        }
                    }
                });
    }


}
