/*
 * Requests the light apps of one column from the getapplist endpoint and passes the result to the
 * attached view. execute receives the view's lifecycle and ON_DESTROY as its end event. Both
 * callbacks check getView() for null before they touch the screen. A failure shows the empty view,
 * and a success shows the parsed list.
 */
package com.eldero.android.product.component.lightapp;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.config.BaseConfig;

import java.util.List;

public class AppListPresenter extends BasePresenter<AppListContract.View> implements AppListContract.Presenter {

    @SuppressLint("CheckResult")
    @Override
    public void requestAppList(String resourceid) {
        // Sends the site id and device UUID from BaseConfig, a fixed version and client type, and
        // the caller's resource id as colId.
        HttpUtils.get("jmportal/interfaces/getapplist.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "1.0.1")
                .addParam("clienttype", "3")
                .addParam("uuid", BaseConfig.getUUID())
                .addParam("colId", resourceid)
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int statusCode, String message) {
                        // Every failure shows the empty view, whatever its status code, and the
                        // request is not retried.
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The response must be a JSON object with an "apps" array. That array is
                        // turned back into text and parsed again as a list of LightAppBean.
                        JSONObject parseObject = JSONObject.parseObject(result);
                        List<LightAppBean> list = JSONObject.parseArray(parseObject.getJSONArray("apps").toJSONString(), LightAppBean.class);
                        // Parsing runs before this check, so it happens even when the view has
                        // already gone.
                        if (getView() != null) {
                            getView().showAppList(list);
                        }
                    }
                });
    }
}
