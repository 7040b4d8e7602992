/*
 * Serves the getAppRequest bridge action from H5 pages by making the HTTP call for the page and
 * returning the reply through the bridge. onPrepare registers the action. handleEvent reads url,
 * type, params and headers from the event and dispatches to one of six request helpers. Each
 * helper subscribes a fresh observer to a RequestApi call, and that observer writes the parsed
 * response, or a failure object, back to the bridge context. All subscriptions are tracked in a
 * shared CompositeDisposable so that onRelease can cancel those still running.
 */
package com.eldero.android.product.jsapiplugin

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.common.RxSchedulers
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody

class RequestPlugin : H5SimplePlugin() {

    /**
     * Overwritten on every event this plugin receives; the observer getter reads it, so it must be
     * set before any helper subscribes.
     */
    private var context: H5BridgeContext? = null

    /**
     * Holds only the most recent subscription, replaced in each onSubscribe; earlier in-flight
     * requests are reachable only through disposables.
     */
    private var disposable: Disposable? = null

    /**
     * Every live request subscription; entries leave it on completion or error, and any left over
     * are cleared on release.
     */
    private val disposables = CompositeDisposable()

    companion object {
        private const val REQUEST = "getAppRequest"
    }

    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        this.context = context
        var handled = false
        // The action is compared ignoring case; any other action returns false so the container
        // can offer the event elsewhere.
        if (REQUEST.equals(event.action, true)) {
            val url: String? = event.param.getString("url")
            // A missing url ends the event here with error code 0, while still reporting the event
            // as handled.
            if (url == null) {
                context.sendError(0, "未指定请求地址")
                return true
            }
            val type: String? = event.param.getString("type")
            val params: JSONObject? = event.param.getJSONObject("params")
            val headers: JSONObject? = event.param.getJSONObject("headers")
            // The type is compared ignoring case, so "POST", "Get" and "postJson" each select a
            // branch; a null type falls through to the error branch.
            when {
                "post".equals(type, true) -> {
                    if(headers!=null){
                        doPost(url!!, params, headers)
                    }else{
                        doPost(url!!, params)
                    }
                }
                "get".equals(type, true) -> {
                    if(headers!=null){
                        doGet(url!!, params, headers)
                    }else{
                        doGet(url!!, params)
                    }
                }
                "postjson".equals(type, true) -> {
                    if(headers!=null){
                        // Absent params become an empty object, so the JSON body sent is "{}".
                        doPostJson(url!!, params ?: JSONObject(), headers)
                    }else{
                        doPostJson(url!!, params ?: JSONObject())
                    }
                }
                else -> {
                    // An unknown type reports an error, yet the event still counts as handled
                    // below.
                    context.sendError(0, "未指定请求类型")
                }
            }
            handled = true
        }

        return handled
    }

    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        filter.addAction(REQUEST)
    }

    override fun onRelease() {
        super.onRelease()
        // Disposing the last subscription and clearing the composite, which disposes every
        // remaining entry, stops pending requests from replying after release.
        disposable?.dispose()
        disposables.clear()
    }

    /**
     * 不带header的get请求
     */
    private fun doGet(url: String, params: JSONObject?) {
        var mParams: Map<String, Any> = HashMap()
        if (params != null) {
            // Round-trips the JSONObject through its JSON text to get a typed Map for the request;
            // with no params, the empty map is sent.
            mParams = JSONObject.parseObject(params.toJSONString(), object : TypeReference<Map<String, Any>>() {})
        }
        HttpUtils.custom()
                .create(RequestApi::class.java)
                .getRequest(url, mParams)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer)
    }

    /**
     * 带header的get请求
     */
    private fun doGet(url: String, params: JSONObject?, headers: JSONObject) {
        var mParams: Map<String, Any> = HashMap()
        if (params != null) {
            mParams = JSONObject.parseObject(params.toJSONString(), object : TypeReference<Map<String, Any>>() {})
        }
        // Headers are converted the same way, into string-keyed, string-valued pairs.
        val rHeaders: Map<String, String> = JSONObject.parseObject(headers.toJSONString(), object : TypeReference<Map<String, String>>() {})
        HttpUtils.custom()
                .create(RequestApi::class.java)
                .getRequest(rHeaders, url, mParams)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer)
    }

    /**
     * 不带header的post请求
     */
    private fun doPost(url: String, params: JSONObject?) {
        var mParams: Map<String, Any> = HashMap()
        if (params != null) {
            mParams = JSONObject.parseObject(params.toJSONString(), object : TypeReference<Map<String, Any>>() {})
        }
        HttpUtils.custom().create(RequestApi::class.java)
                .postRequest(url, mParams)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer)
    }

    /**
     * 带header的post请求
     */
    private fun doPost(url: String, params: JSONObject?, headers: JSONObject) {
        var mParams: Map<String, Any> = HashMap()
        if (params != null) {
            mParams = JSONObject.parseObject(params.toJSONString(), object : TypeReference<Map<String, Any>>() {})
        }
        val rHeaders: Map<String, String> = JSONObject.parseObject(headers.toJSONString(), object : TypeReference<Map<String, String>>() {})
        HttpUtils.custom()
                .create(RequestApi::class.java)
                .postRequest(rHeaders, url, mParams)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer)
    }

    /**
     * 不带header的json格式的post请求
     */
    private fun doPostJson(url: String, params: JSONObject) {
        // The whole params object is serialized as the raw request body with content type
        // application/json, not as form or query fields.
        val body = RequestBody.create(MediaType.parse("application/json"), params.toJSONString())
        HttpUtils.custom()
                .create(RequestApi::class.java)
                .postBody(url, body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer)
    }

    /**
     * 带header的json格式的post请求
     */
    private fun doPostJson(url: String, params: JSONObject, headers: JSONObject) {
        val rHeaders: Map<String, String> = JSONObject.parseObject(headers.toJSONString(), object : TypeReference<Map<String, String>>() {})
        val body = RequestBody.create(MediaType.parse("application/json"), params.toJSONString())
        HttpUtils.custom()
                .create(RequestApi::class.java)
                .postBody(rHeaders, url, body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer)
    }

    private val observer: Observer<String?>
        get() {
            // The getter runs anew on each access, so every subscribe gets its own observer bound
            // to the context current at that moment; a later event that replaces context does not
            // redirect replies to earlier requests. This throws if no event has set context yet.
            val ctx = context!!
            return object : Observer<String?> {
                /**
                 * This observer's own subscription, kept so only it is removed from disposables
                 * when its request ends.
                 */
                private var sub: Disposable? = null

                override fun onComplete() {
                    // delete removes the entry without disposing it, since the stream has already
                    // finished.
                    sub?.let { disposables.delete(it) }
                }

                override fun onSubscribe(d: Disposable) {
                    sub = d
                    // Also recorded as the latest subscription for onRelease.
                    disposable = d
                    disposables.add(d)
                }

                override fun onNext(t: String) {
                    try {
                        // A body that fastjson cannot parse throws JSONException and is answered
                        // with the failure object instead.
                        ctx.sendBridgeResult(JSON.parseObject(t))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        val result = JSONObject()
                        // "false" is stored as a string, not a boolean, so the page receives a
                        // string value here.
                        result["success"] = "false"
                        ctx.sendBridgeResult(result)
                    }

                }

                override fun onError(e: Throwable) {
                    // Any stream error gives the page the same failure object as an unparseable
                    // body; the error's detail is not passed on.
                    sub?.let { disposables.delete(it) }
                    val result = JSONObject()
                    result["success"] = "false"
                    ctx.sendBridgeResult(result)
                }

            }
        }

}
