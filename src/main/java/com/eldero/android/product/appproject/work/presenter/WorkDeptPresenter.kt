/*
 * Fetches the department list for an area code and hands it to the view held by BasePresenter. The
 * single request method sends a GET, and its callback unwraps a JSON envelope whose ResultBody
 * field is itself JSON text. It then maps that text's data array to WorkDeptBean and reports
 * either the list or an empty state; a request failure also toasts the error message.
 */
package com.eldero.android.product.appproject.work.presenter

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.product.appproject.work.contract.WorkDeptContract
import com.eldero.android.product.appproject.work.model.WorkDeptBean

class WorkDeptPresenter : BasePresenter<WorkDeptContract.View>(), WorkDeptContract.Presenter {

    override fun requestDeptList(areaCode: String?) {
        HttpUtils.get("jmportalzs/interfaces/Bszn/getArea.do")
                .addParam("xzqhdm", areaCode)
                .addParam("type", "1")
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {

                    override fun onSuccess(data: String) {
                        var record: JSONObject? = null
                        try {
                            record = JSON.parseObject(data)
                        } catch (ignore: JSONException) {
                        }

                        // ResultBody holds JSON as a string, so it is parsed a second time; a
                        // JSONException at this step becomes null instead of escaping the
                        // callback.
                        val resultBody = try { JSON.parseObject(record?.getString("ResultBody")) } catch (ignore: JSONException) { null }
                        val jsonArray = resultBody?.getJSONArray("data")

                        // A missing data array and an empty one both end in showEmptyView.
                        if (jsonArray != null && jsonArray.size > 0) {
                            val list = JSON.parseArray(jsonArray.toJSONString(), WorkDeptBean::class.java)
                            view?.showDeptList(list)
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
}
