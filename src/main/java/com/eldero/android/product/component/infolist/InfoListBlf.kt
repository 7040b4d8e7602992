/*
 * Loads one page of an info list for a resource id over HTTP and reports the parsed InfoBean list
 * to an optional RequestListener. The request carries fixed site and client parameters, a
 * timestamp-based token and a per-resource flag read through SPUtils. It runs with the caller's
 * lifecycle provider and ON_DESTROY. Unparseable or oddly shaped responses produce an empty list
 * rather than a failure, and listener.onFail is reached only from the request's own onFail.
 */
package com.eldero.android.product.component.infolist

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.product.config.BaseConfig
import com.trello.rxlifecycle2.LifecycleProvider
import java.util.Date

class InfoListBlf {

    interface RequestListener {
        fun onSuccess(list: List<InfoBean>)
        fun onFail(errMsg: String)
    }

    fun requestInfoList(resourceId: String, topId: String?, orderId: String?, time: String?, type: String, page: String,
                        lifecycle: LifecycleProvider<Lifecycle.Event>, listener: RequestListener?) {
        // One Date feeds both uniquecode and tokenuuid, so the two parameters carry the same
        // millisecond value.
        val date = Date()
        val uuid = BaseConfig.getUUID()
        // The flag key is per resource: resourceId "12" reads "infolist_12", and the value falls
        // back to "0" when unset.
        val flag = SPUtils.getInstance().getString("infolist_$resourceId", "0")
        // tokenuuid is the MD5 string of the timestamp, a fixed string and the uuid, concatenated
        // in that order.
        HttpUtils.get("jmportalzs/interfaces/infolist.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.time)
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "318qwe" + uuid))
                .addParam("resourceid", resourceId)
                .addParam("topid", topId)
                .addParam("orderid", orderId)
                .addParam("time", time)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("flag", flag)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {

                        // Starts empty and is replaced only when the nested array has items, so
                        // the listener never receives null.
                        var list: List<InfoBean> = ArrayList()
                        val jsonObj = try {
                            JSON.parseObject(data)
                        } catch (e: JSONException) {
                            null
                        }
                        val jsonArray = jsonObj?.getJSONArray("resource")
                        if (jsonArray != null && jsonArray.size > 0) {
                            // Only the first element of "resource" is read, and its
                            // "resourcetitle" array holds the items.
                            val jsonArray1 = jsonArray.getJSONObject(0).getJSONArray("resourcetitle")
                            if (jsonArray1 != null && jsonArray1.size > 0) {
                                list = JSONObject.parseArray(jsonArray1.toJSONString(), InfoBean::class.java)
                            }
                        }
                        listener?.onSuccess(list)
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                        listener?.onFail(errMsg)
                    }
                })

    }

}
