/*
 * Fetches five kinds of portal data over HTTP GET and hands the parsed lists to the screen's view.
 * Each method builds a request with HttpUtils and passes the presenter's lifecycle and ON_DESTROY
 * to execute. Each success callback follows the same path: parse the body into a JSONObject, read
 * an array under "resource" or "data", turn it into beans, then call the view. The only shared
 * state is the view from BasePresenter, reached with a safe call so that a null view makes the
 * callback do nothing.
 */
package com.eldero.android.product.appproject.cityhome

import android.arch.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.product.appproject.menu.MenuBean
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.lightapp.ParserApps
import com.eldero.android.product.config.BaseConfig

import java.util.ArrayList
import java.util.Date

/**
 * Has no fields of its own, so the request methods can be called in any order. Overlapping calls
 * each report to the view on their own, and whichever response arrives last wins.
 */
class CityPresenter : BasePresenter<CityContract.View>(), CityContract.Presenter {

    /**
     * Loads the child categories of resourceId with a signed request. uniquecode is the
     * millisecond timestamp, and tokenuuid is the MD5 string of that same timestamp joined with
     * the salt and uuid. For example, time 1000 and uuid "u" hash the text "1000", then the salt,
     * then "u".
     */
    override fun requestCol(resourceId: String) {
        // Read once so that uniquecode and the hashed token carry the same timestamp. Two separate
        // reads could differ by a millisecond and the pair would no longer match.
        val date = Date()
        val uuid = BaseConfig.getUUID()
        HttpUtils.get("jmportalzs/interfaces/nextlevelcates.do")
            .addParam("siteid", BaseConfig.SITEID)
            .addParam("version", "2.0.2")
            .addParam("clienttype", "3")
            .addParam("uuid", uuid)
            .addParam("uniquecode", date.time.toString() + "")
            // request token: MD5 of timestamp, salt and device uuid
            .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "TOKEN_SALT_PLACEHOLDER" + uuid))
            .addParam("cateid", resourceId)
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    // A malformed body is caught and leaves jsonObject null instead of throwing,
                    // so the callback falls through to the check on the array.
                    var jsonObject: JSONObject? = null
                    try {
                        jsonObject = JSON.parseObject(data)
                    } catch (e: JSONException) {
                    }
                    var jsonArray: JSONArray? = null
                    if (jsonObject != null) {
                        // A missing "resource" key leaves the array null, which the next check
                        // handles.
                        jsonArray = jsonObject.getJSONArray("resource")
                    }
                    // Only a non-empty array reaches the view. An empty, missing or unparseable
                    // list changes nothing on screen.
                    if (jsonArray != null && jsonArray.size > 0) {
                        // Serializes the array back to text and parses it into ResourceBean
                        // objects in one pass, keeping server order.
                        val list = JSON.parseArray(jsonArray.toJSONString(), ResourceBean::class.java)
                        view?.showColList(list)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                }
            })
    }

    /**
     * Loads the channel list for resourceId, sending only siteid and channelid. requestSmartCity
     * calls the same endpoint with the signed parameters added.
     */
    override fun requestData(resourceId: String) {
        val date = Date()
        val uuid = BaseConfig.getUUID()
        HttpUtils.get("jmportalzs/interfaces/getchannellist.do")
            .addParam("siteid", BaseConfig.SITEID)
            .addParam("channelid", resourceId)
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    var jsonObject: JSONObject? = null
                    try {
                        jsonObject = JSON.parseObject(data)
                    } catch (e: JSONException) {
                    }
                    var jsonArray: JSONArray? = null
                    if (jsonObject != null) {
                        jsonArray = jsonObject.getJSONArray("resource")
                    }
                    if (jsonArray != null && jsonArray.size > 0) {
                        val list = ArrayList<ResourceBean>()
                        val len = jsonArray.size
                        for (j in 0 until len) {
                            // Converts each element on its own with toJavaObject, in index order.
                            // A non-object element would make getJSONObject fail inside the
                            // callback.
                            list.add(jsonArray.getJSONObject(j).toJavaObject(ResourceBean::class.java))
                        }
                        view?.showData(list)
                    } else {
                        // Unlike requestCol, an empty or unreadable result switches the screen to
                        // its empty view.
                        view?.showEmptyView()
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    // A failed request also shows the empty view, then toasts the error message it
                    // received.
                    view?.showEmptyView()
                    view?.toastMessage(errMsg)
                }
            })
    }

    /**
     * Fetches the menu entries of type 1. Unlike the channel calls, the entries are read from the
     * "data" key.
     */
    override fun requestMenu() {
        HttpUtils.get("jmportalzs/interfaces/findAllByType.do")
            .addParam("type", "1")
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    var jsonObject: JSONObject? = null
                    try {
                        jsonObject = JSON.parseObject(data)
                    } catch (e: JSONException) {
                    }

                    var jsonArray: JSONArray? = null
                    if (jsonObject != null) {
                        jsonArray = jsonObject.getJSONArray("data")

                    }
                    val list = ArrayList<MenuBean>()
                    if (jsonArray != null && jsonArray.size > 0) {
                        val list1 = JSON.parseArray(jsonArray.toJSONString(), MenuBean::class.java)
                        list.addAll(list1)
                        view?.showMenu(list)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                }
            })
    }

    /**
     * Fetches the apps subscribed by userId, which is passed to addParam as given, even when null.
     */
    override fun requestMineApps(userId: String?) {
        HttpUtils.get("jmportalzs/interfaces/subscription/have_subscription.do")
            .addParam("userId", userId)
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    var jsonObject: JSONObject? = null
                    try {
                        jsonObject = JSON.parseObject(data)
                    } catch (e: JSONException) {
                    }
                    var jsonArray: JSONArray? = null
                    if (jsonObject != null) {
                        jsonArray = jsonObject.getJSONArray("data")
                    }
                    // Created before the check so the view receives an empty list when the array
                    // is missing or empty.
                    val list = ArrayList<LightAppBean>()
                    if (jsonArray != null && jsonArray.size > 0) {
                        list.addAll(ParserApps.parser(jsonArray))
                    }
                    // Called on every success, even with an empty list, so the view can clear
                    // earlier entries.
                    view?.showMineAppList(list)
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    // A failure also delivers an empty list rather than leaving the old one shown.
                    view?.showMineAppList(ArrayList<LightAppBean>())
                }
            })
    }

    /**
     * Sends the same signed parameters as requestCol to the channel endpoint and delivers the rows
     * to showSmartCity. Empty results and failed requests make no view call.
     */
    override fun requestSmartCity(resourceId: String) {
        // One Date feeds both uniquecode and the token hash, as in requestCol.
        val date = Date()
        val uuid = BaseConfig.getUUID()
        HttpUtils.get("jmportalzs/interfaces/getchannellist.do")
            .addParam("siteid", BaseConfig.SITEID)
            .addParam("version", "2.0.2")
            .addParam("clienttype", "3")
            .addParam("uuid", uuid)
            .addParam("uniquecode", date.time.toString() + "")
            // request token: MD5 of timestamp, salt and device uuid
            .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "TOKEN_SALT_PLACEHOLDER" + uuid))
            .addParam("channelid", resourceId)
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    var jsonObject: JSONObject? = null
                    try {
                        jsonObject = JSON.parseObject(data)
                    } catch (e: JSONException) {
                    }
                    var jsonArray: JSONArray? = null
                    if (jsonObject != null) {
                        jsonArray = jsonObject.getJSONArray("resource")
                    }
                    if (jsonArray != null && jsonArray.size > 0) {
                        val list = ArrayList<ResourceBean>()
                        val len = jsonArray.size
                        for (i in 0 until len) {
                            list.add(jsonArray.getJSONObject(i).toJavaObject(ResourceBean::class.java))
                        }
                        view?.showSmartCity(list)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                }
            })

    }

}
