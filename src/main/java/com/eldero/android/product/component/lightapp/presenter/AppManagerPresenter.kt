/*
 * Loads app data from the subscription endpoints and sends order changes for the app-manager
 * screen. requestMoreApps issues a GET with the given userId and turns the response into a
 * key-ordered map for showMoreApps. It also calls requestAllApps, which hits the same endpoint
 * with a blank userId and flattens the response for showAllApps. Both parsers use
 * Feature.OrderedField so category keys keep the response's order, and both pass each category's
 * index to ParserApps.parser. requestOrderApps sends the chosen ids and calls orderSuccess only
 * when the response reports success as true.
 */
package com.eldero.android.product.component.lightapp.presenter

import android.arch.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.Feature
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.lightapp.ParserApps
import com.eldero.android.product.component.lightapp.contract.AppManagerContract

class AppManagerPresenter : BasePresenter<AppManagerContract.View>(), AppManagerContract.Presenter {

    override fun requestMineApps(userId: String?) {

    }

    override fun requestMoreApps(userId: String?) {
        HttpUtils.get("jmportalzs/interfaces/subscription/no_subscription.do")
            .addParam("userId",userId)
            .execute(
                lifecycle,
                Lifecycle.Event.ON_DESTROY,
                object :RequestCallBack<String>(){
                    override fun onFail(errCode: Int, errMsg: String) {

                    }

                    override fun onSuccess(data: String) {
                        var categoryArray: JSONArray? = null
                        val jsonObject = try {
                            // OrderedField makes the parsed objects keep their keys in document
                            // order, and the LinkedHashMap below carries that order through to the
                            // view.
                            JSONObject.parseObject(data, JSONObject::class.java, Feature.OrderedField)
                        } catch (e: JSONException) {
                            null
                        }
                        if (jsonObject != null) {
                            categoryArray = jsonObject.getJSONArray("data")
                        }
                        // A body that fails to parse or has a missing or empty data array produces
                        // no view call at all.
                        if (categoryArray != null && categoryArray.size > 0) {
                            val map = linkedMapOf<String, List<LightAppBean>>()
                            val size = categoryArray.size
                            for (i in 0 until size) {
                                // Each element of data is an object mapping category keys to app
                                // arrays; e.g. data = [{"A":[...]},{"B":[...]}] gives map keys A
                                // then B, with index 0 passed to the parser for A and 1 for B.
                                val categotyObj = categoryArray.getJSONObject(i)
                                for (key in categotyObj.keys) {
                                    val list = mutableListOf<LightAppBean>()
                                    val jsonArray = categotyObj.getJSONArray(key)
                                    val parser = ParserApps.parser(jsonArray, i)
                                    list.addAll(parser)
                                    // A key repeated in a later element replaces the earlier list
                                    // instead of merging with it, and keeps its first position in
                                    // the map.
                                    map[key] = list
                                }
                            }
                            view?.showMoreApps(map)
                        }
                    }
                }
            )
        // Started from here, so every requestMoreApps call also refreshes the flat list through
        // showAllApps.
        requestAllApps()
    }

    // Loads all unsubscribed apps as one flat list
    private fun requestAllApps(){
        HttpUtils.get("jmportalzs/interfaces/subscription/no_subscription.do")
            .addParam("userId","")
            .execute(
                lifecycle,
                Lifecycle.Event.ON_DESTROY,
                object :RequestCallBack<String>(){
                    override fun onFail(errCode: Int, errMsg: String) {}
                    override fun onSuccess(data: String) {
                        var categoryArray: JSONArray? = null
                        val jsonObject = try {
                            JSONObject.parseObject(data, JSONObject::class.java, Feature.OrderedField)
                        } catch (e: JSONException) {
                            null
                        }
                        if (jsonObject != null) {
                            categoryArray = jsonObject.getJSONArray("data")
                        }
                        if (categoryArray != null && categoryArray.size > 0) {
                            val mutableListOf = mutableListOf<LightAppBean>()
                            val size = categoryArray.size
                            for (i in 0 until size) {
                                val categotyObj = categoryArray.getJSONObject(i)
                                // Apps from all categories are appended in category order, so an
                                // app the response lists under several keys appears once per key.
                                for (key in categotyObj.keys) {
                                    val jsonArray = categotyObj.getJSONArray(key)
                                    val parser = ParserApps.parser(jsonArray, i)
                                    mutableListOf.addAll(parser)
                                }
                            }
                            view?.showAllApps(mutableListOf)
                        }
                    }
                }
            )
    }

    /**
     * orderIds is sent as a single string parameter, unchanged.
     */
    override fun requestOrderApps(userId: String?, orderIds: String?) {
        HttpUtils.get("jmportalzs/interfaces/subscription/order_subscription.do")
            .addParam("userId",userId)
            .addParam("orderIds",orderIds)
            .execute(
                lifecycle,
                Lifecycle.Event.ON_DESTROY,
                object :RequestCallBack<String>(){
                    override fun onFail(errCode: Int, errMsg: String) {}
                    override fun onSuccess(data: String) {
                        val json = try {
                            JSON.parseObject(data)
                        } catch (e:JSONException){
                            null
                        }
                        // getBooleanValue yields false for an absent field, and the null-safe call
                        // yields null for an unparseable body; either way orderSuccess is skipped.
                        val success = json?.getBooleanValue("success")
                        if (success == true){
                            view?.orderSuccess()
                        }
                    }
                }
            )
    }

}
