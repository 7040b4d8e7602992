/*
 * Fetches lists of ResourceBean from portal endpoints and hands them to the attached view. Each
 * request is a GET carrying the same common parameters plus a token built from the current time
 * and the device uuid. Each request is bound to the lifecycle so that it ends at ON_DESTROY. The
 * "resource" array in the response is parsed into a list and passed to showCatesList. A failed
 * request, an unparseable body, or a missing or empty array causes no view call.
 */
package com.eldero.android.product.appproject.servicezone

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.config.BaseConfig
import java.util.Date

class ServiceZonePresenter : BasePresenter<ServiceZoneContract.View>(), ServiceZoneContract.Presenter {

    override fun requestCates(id: String) {
        // A single Date is used so that uniquecode and the token hash share the same millisecond
        // timestamp.
        val date = Date()
        val uuid = BaseConfig.getUUID()
        // tokenuuid is the MD5 of the timestamp, then a fixed string, then the uuid, so the token
        // matches the uniquecode and uuid sent alongside it.
        HttpUtils.get("jmportalzs/interfaces/nextlevelcates.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.time.toString())
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("cateid", id)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        // If parsing throws, jsonObject stays null and the null-safe lookups below
                        // skip the update.
                        var jsonObject: JSONObject? = null
                        try {
                            jsonObject = JSON.parseObject(data)
                        } catch (e: JSONException) {

                        }
                        val array = jsonObject?.getJSONArray("resource")
                        // A null or empty array leaves the view's current list untouched.
                        if (array != null && array.size > 0) {
                            // The array is serialized back to text and then parsed as a typed
                            // ResourceBean list.
                            val resList = JSON.parseArray(array.toJSONString(), ResourceBean::class.java)
                            // The view may already be detached, so this call is null-safe.
                            view?.showCatesList(resList)
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {

                    }
                })
    }

    /**
     * This works like requestCates but calls getchannellist.do with a channelid parameter, and
     * delivers its result through the same showCatesList.
     */
    override fun requestWorkCol(resourceId: String) {
        val date = Date()
        val uuid = BaseConfig.getUUID()
        HttpUtils.get("jmportalzs/interfaces/getchannellist.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.time.toString())
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("channelid", resourceId)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var jsonObject: JSONObject? = null
                        try {
                            jsonObject = JSON.parseObject(data)
                        } catch (e: JSONException) {

                        }
                        // Parsing and the empty check follow the same rules as in requestCates.
                        val array = jsonObject?.getJSONArray("resource")
                        if (array != null && array.size > 0) {
                            val resList = JSON.parseArray(array.toJSONString(), ResourceBean::class.java)
                            view?.showCatesList(resList)
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {

                    }
                })
    }

}
