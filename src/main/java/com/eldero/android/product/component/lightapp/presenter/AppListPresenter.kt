/*
 * Fetches the app list for one column over HTTP and hands it to the attached view. requestAppList
 * builds a GET carrying site, version, client-type, uuid and column parameters, and passes the
 * presenter's lifecycle with ON_DESTROY to execute. The callback parses the body with fastjson,
 * maps its apps array to LightAppBean objects and calls showAppList, or falls back to
 * showEmptyView.
 */
package com.eldero.android.product.component.lightapp.presenter

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.lightapp.contract.AppListContract
import com.eldero.android.product.config.BaseConfig

class AppListPresenter : BasePresenter<AppListContract.View>(), AppListContract.Presenter {

    /**
     * CheckResult is suppressed because the value returned by execute is discarded.
     */
    @SuppressLint("CheckResult")
    override fun requestAppList(colId: String?) {

        // A transport failure, an unparseable body or a missing apps array shows the empty view.
        HttpUtils.get("jmportalzs/interfaces/getapplist.do")
            .addParam("siteid", BaseConfig.SITEID)
            .addParam("version", "2.0.2")
            .addParam("clienttype", "3")
            .addParam("uuid", BaseConfig.getUUID())
            .addParam("colId", colId)
            .execute(
                lifecycle,
                Lifecycle.Event.ON_DESTROY,
                object : RequestCallBack<String>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        // The view is nullable, so with no attached view the call does nothing.
                        view?.showEmptyView()
                    }

                    override fun onSuccess(data: String) {
                        // Only JSONException is caught; it becomes null, and getJSONArray also
                        // yields null when apps is absent, so both cases reach the empty-view
                        // branch.
                        val json = try {
                            JSON.parseObject(data)
                        } catch (e: JSONException) {
                            null
                        }
                        val jsonArray = json?.getJSONArray("apps")
                        if (jsonArray != null) {
                            // The array is serialised back to text and parsed again to get typed
                            // LightAppBean objects.
                            val category = JSONObject.parseArray(
                                jsonArray.toJSONString(),
                                LightAppBean::class.java
                            )
                            // An apps array that is present but empty still goes to showAppList,
                            // not to the empty view.
                            view?.showAppList(category)
                        } else {
                            view?.showEmptyView()
                        }
                    }
                }
            )
    }
}
