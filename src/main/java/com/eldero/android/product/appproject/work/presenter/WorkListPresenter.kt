/*
 * Loads the paged service list from one endpoint in two cases: a refresh that always asks for page
 * 1, and a load-more that asks for a page the caller chooses. Both send the same filters with a
 * page size of 10 and read the top-level data array. The presenter keeps no page counter, so the
 * caller must track currentPageNum and pass the next page, such as "2" after the first refresh.
 * Refresh reports an empty result through showEmptyView, while load-more passes whatever list it
 * built, even an empty one.
 */
package com.eldero.android.product.appproject.work.presenter

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.product.appproject.work.contract.WorkListContract
import com.eldero.android.product.appproject.work.model.WorkListBean

class WorkListPresenter : BasePresenter<WorkListContract.View>(), WorkListContract.Presenter {

    /**
     * Nullable filters go to addParam as they are; when handleChannel is true the request sends
     * "APP", and when it is false it sends null.
     */
    override fun requestRefreshList(areaCode: String, forUser: String?, personZt: String?, enterpriseZt: String?, deptUnid: String?, handleChannel: Boolean) {
        HttpUtils.get("jmportalzs/interfaces/Bszn/serviceListByParams.do")
                .addParam("areaCode", areaCode)
                .addParam("forUser", forUser)
                .addParam("personZt", personZt)
                .addParam("enterpriseZt", enterpriseZt)
                .addParam("deptUnid", deptUnid)
                .addParam("currentPageNum", "1")
                .addParam("countPerPage", "10")
                .addParam("handleChannel", if (handleChannel) "APP" else null)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {

                    // A body that fails to parse is swallowed, which leaves record null, so the
                    // safe calls below fall through to showEmptyView.
                    override fun onSuccess(data: String) {
                        var record: JSONObject? = null
                        try {
                            record = JSON.parseObject(data)
                        } catch (ignore: JSONException) {
                        }

                        val jsonArray = record?.getJSONArray("data")

                        if (jsonArray != null && jsonArray.size > 0) {
                            val list = JSON.parseArray(jsonArray.toJSONString(), WorkListBean::class.java)
                            view?.showRefreshList(list)
                        } else {
                            view?.showEmptyView()
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.showEmptyView()
                        view?.toastMessage(errMsg)
                    }
                })
    }

    /**
     * Sends the same query as requestRefreshList, except that the page comes from currentPageNum
     * and a false handleChannel sends an empty string instead of null.
     */
    override fun requestMoreList(areaCode: String, forUser: String?, personZt: String?, enterpriseZt: String?, deptUnid: String?, currentPageNum: String, handleChannel: Boolean) {
        HttpUtils.get("jmportalzs/interfaces/Bszn/serviceListByParams.do")
                .addParam("areaCode", areaCode)
                .addParam("forUser", forUser)
                .addParam("personZt", personZt)
                .addParam("enterpriseZt", enterpriseZt)
                .addParam("deptUnid", deptUnid)
                .addParam("currentPageNum", currentPageNum)
                .addParam("countPerPage", "10")
                .addParam("handleChannel", if (handleChannel) "APP" else "")
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {

                    override fun onSuccess(data: String) {
                        var record: JSONObject? = null
                        try {
                            record = JSON.parseObject(data)
                        } catch (ignore: JSONException) {
                        }

                        val jsonArray = record?.getJSONArray("data")
                        // The list starts empty, so a missing or unparseable data array reaches
                        // showMoreList as an empty list rather than as showEmptyView; the view has
                        // to decide what an empty page means.
                        val list = mutableListOf<WorkListBean>()

                        jsonArray?.let {
                            for (i in 0 until it.size) {
                                // Converts each element one at a time with toJavaObject, instead
                                // of the bulk parseArray that refresh uses.
                                val dataBean = it.getJSONObject(i).toJavaObject(WorkListBean::class.java)
                                list.add(dataBean)
                            }
                        }

                        view?.showMoreList(list)
                    }

                    // A failed load-more only toasts the error; unlike a failed refresh, it never
                    // calls showEmptyView.
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.toastMessage(errMsg)
                    }
                })
    }
}
