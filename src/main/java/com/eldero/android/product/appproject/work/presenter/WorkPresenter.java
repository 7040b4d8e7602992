/*
 * Fetches a paged list of work items from one service endpoint and hands them to the attached
 * view. Both requests send area code, user filter, a page number and a fixed page size of ten; the
 * refresh always asks for page one, and the caller supplies the page when loading more. Each
 * response's "data" array is mapped item by item into WorkListBean objects. Requests are tied to
 * the lifecycle and end at ON_DESTROY, and every view call is guarded because the view may have
 * detached before a response arrives.
 */
package com.eldero.android.product.appproject.work.presenter;

import android.arch.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.work.contract.WorkContract;
import com.eldero.android.product.appproject.work.model.WorkListBean;

import java.util.ArrayList;
import java.util.List;

public class WorkPresenter extends BasePresenter<WorkContract.View> implements WorkContract.Presenter {

    @Override
    public void requestMoreList(String areacode, String forUser, String currentPageNum) {
        HttpUtils.get("jmportal/interfaces/Bszn/serviceListByParams.do")
                .addParam("areaCode",areacode)
                .addParam("forUser",forUser)
                .addParam("currentPageNum",currentPageNum)
                .addParam("countPerPage","10")
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        // A failed page load only shows a toast, so the items the view already
                        // shows stay in place.
                        if (getView() != null) getView().toastMessage(message);
                    }

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray array = jsonObject.getJSONArray("data");
                        List<WorkListBean> list = new ArrayList<>();
                        // A missing or empty "data" array still reaches showMoreList as an empty
                        // list, not as the empty view, unlike the refresh path below.
                        for (int i = 0; array != null && i < array.size(); i++) {
                            list.add(array.getJSONObject(i).toJavaObject(WorkListBean.class));
                        }
                        if (getView() != null) getView().showMoreList(list);
                    }
                });
    }

    @Override
    public void requestRefreshList(String areacode, String forUser) {
        HttpUtils.get("jmportal/interfaces/Bszn/serviceListByParams.do")
                .addParam("areaCode",areacode)
                .addParam("forUser",forUser)
                .addParam("currentPageNum","1")
                .addParam("countPerPage","10")
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            // A failed refresh replaces the list with the empty view before the
                            // error message is toasted.
                            getView().showEmptyView();
                            getView().toastMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray array = jsonObject.getJSONArray("data");
                        List<WorkListBean> list = new ArrayList<>();
                        // A missing or empty array shows the empty view instead of passing an
                        // empty list to showRefreshList.
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                list.add(array.getJSONObject(i).toJavaObject(WorkListBean.class));
                            }
                            if (getView() != null) getView().showRefreshList(list);
                        } else {
                            if (getView() != null) getView().showEmptyView();
                        }
                    }
                });
    }
}
