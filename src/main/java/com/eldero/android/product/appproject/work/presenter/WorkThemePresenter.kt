/*
 * Loads one of two theme lists, which differ only in endpoint, and delivers either one to
 * showThemeList. Both public methods funnel into requestThemeList, which sends a GET with no
 * parameters and maps the top-level data array to WorkThemeBean. It falls back to showEmptyView
 * when the array is missing or empty or the body fails to parse. A request failure also shows the
 * empty view and then toasts the error message.
 */
package com.eldero.android.product.appproject.work.presenter

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.product.appproject.work.contract.WorkThemeContract
import com.eldero.android.product.appproject.work.model.WorkThemeBean

class WorkThemePresenter : BasePresenter<WorkThemeContract.View>(), WorkThemeContract.Presenter {

    override fun requestFrThemeList() {
        requestThemeList("jmportalzs/interfaces/Bszn/listEnterprisezt.do")
    }

    override fun requestGrThemeList() {
        requestThemeList("jmportalzs/interfaces/Bszn/listPersonzt.do")
    }

    /**
     * Another theme list would only need a new endpoint passed here, because the parsing and the
     * view calls are shared.
     */
    private fun requestThemeList(url: String) {
        HttpUtils.get(url).execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {

            override fun onSuccess(data: String) {
                var record: JSONObject? = null
                try {
                    record = JSON.parseObject(data)
                } catch (ignore: JSONException) {
                }

                val jsonArray = record?.getJSONArray("data")

                if (jsonArray != null && jsonArray.size > 0) {
                    val list = JSON.parseArray(jsonArray.toJSONString(), WorkThemeBean::class.java)
                    view?.showThemeList(list)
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
