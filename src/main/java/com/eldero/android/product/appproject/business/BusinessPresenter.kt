/*
 * Fetches a channel's resource list over HTTP and passes it to the attached view. requestData
 * builds a token by MD5-hashing the current time, a constant string and the config UUID. It sends
 * that token with the channel id and binds the request to the presenter's lifecycle with
 * ON_DESTROY as the end event. On success the callback maps the JSON "resource" array to
 * ResourceBean objects for showData. An unparseable body, a missing or empty array, or a failed
 * request falls back to showEmptyView.
 */
package com.eldero.android.product.appproject.business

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
import java.util.ArrayList
import java.util.Date

class BusinessPresenter : BasePresenter<BusinessContract.View>(), BusinessContract.Presenter {

    override fun requestData(resourceId: String) {
        val date = Date()
        val uuid = BaseConfig.getUUID()
        // Millisecond timestamp as text, sent as uniquecode and also hashed into the token;
        // appending the empty string changes nothing.
        val unique = date.time.toString() + ""
        // The hash input order is timestamp, then the constant, then uuid, so reordering changes
        // every token produced.
        val tokenuuid = EncryptUtils.encryptMD5ToString(unique + "TOKEN_SALT_PLACEHOLDER" + uuid)
        HttpUtils.get("jmportalzs/interfaces/getchannellist.do")
            .addParam("siteid", BaseConfig.SITEID)
            .addParam("version", "2.0.2")
            .addParam("clienttype", "3")
            .addParam("uuid", uuid)
            .addParam("uniquecode", unique)
            .addParam("tokenuuid", tokenuuid)
            .addParam("channelid", resourceId)
            .execute(
                lifecycle,
                Lifecycle.Event.ON_DESTROY,
                object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var jsonObJect: JSONObject?

                        try {
                            // A body that is not valid JSON becomes null instead of throwing, so
                            // it ends in the empty-view branch below.
                            jsonObJect = JSON.parseObject(data)

                        } catch (e: JSONException) {

                            jsonObJect = null
                        }

                        var jsonArray: JSONArray? = null
                        if (jsonObJect == null) {

                        } else {
                            // fastjson returns null here when the "resource" key is absent, which
                            // is also treated as empty.
                            jsonArray = jsonObJect.getJSONArray("resource")
                        }
                        // Example: {"resource":[]} has size 0 and shows the empty view, while a
                        // two-element array yields a two-item list.
                        if (jsonArray != null && jsonArray.size > 0) {
                            val list = ArrayList<ResourceBean>()
                            val count = jsonArray.size
                            var jsonObject: JSONObject
                            for (i in 0 until count) {
                                jsonObject = jsonArray.getJSONObject(i)
                                // Each element is bound onto ResourceBean by fastjson's field
                                // mapping.
                                val resourceBean = jsonObject.toJavaObject(ResourceBean::class.java)

                                list.add(resourceBean)
                            }
                            // The safe call skips the update when no view is attached by the time
                            // the response arrives.
                            view?.showData(list)
                        } else {
                            view?.showEmptyView()
                        }

                    }

                    // Any request failure switches to the empty view and also surfaces the server
                    // or network message as a toast.
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.showEmptyView()
                        view?.toastMessage(errMsg)
                    }
                })

    }
}
