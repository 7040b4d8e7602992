/*
 * Fetches a channel's resource list and passes the result to the attached view. requestData builds
 * a GET request with the common client parameters and the channel id, then runs it through
 * HttpUtils with the presenter's lifecycle and ON_DESTROY. When the JSON body has a non-empty
 * "resource" array, the callback turns it into ResourceBean items for showData. Every other
 * outcome, including a failed request, ends in showEmptyView.
 */
package com.eldero.android.product.component.columnx

import android.arch.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.config.BaseConfig

import java.util.Date

class ColumnXPresenter : BasePresenter<ColumnXContract.View>(), ColumnXContract.Presenter {

    override fun requestData(resourceId: String?) {
        // One Date is read so uniquecode and tokenuuid use the same millisecond value. With a time
        // of 1000, uniquecode is "1000" and the token is the MD5 of "1000", the fixed constant and
        // the uuid.
        val date = Date()
        val uuid = BaseConfig.getUUID()
        HttpUtils.get("jmportalzs/interfaces/getchannellist.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.time.toString() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("channelid", resourceId)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        // A JSONException leaves json null, and the code falls through to the
                        // empty view.
                        var json: JSONObject? = null
                        try {
                            json = JSON.parseObject(data)
                        } catch (e: JSONException) {

                        }

                        var jsonArray: JSONArray? = null
                        if (json != null) {
                            jsonArray = json.getJSONArray("resource")
                        }

                        // A missing "resource" key and an empty array both count as no data.
                        if (jsonArray != null && jsonArray.size > 0) {
                            // The array is written back to text and parsed again so fastjson maps
                            // each element to a ResourceBean.
                            val list = JSON.parseArray(jsonArray.toJSONString(), ResourceBean::class.java)
                            view?.showData(list)
                        } else {
                            view?.showEmptyView()
                        }
                    }

                    // The empty view is shown first, then a toast carries the server's message.
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.showEmptyView()
                        view?.toastMessage(errMsg)
                    }

                })
    }
}
