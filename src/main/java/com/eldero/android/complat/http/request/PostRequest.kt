/*
 * Collects a POST's form fields or JSON text and sends them through ApiService; once upJson is
 * called, the JSON body is sent and the form fields are ignored.
 */
package com.eldero.android.complat.http.request

import android.arch.lifecycle.Lifecycle

import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.trello.rxlifecycle2.LifecycleProvider

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * A POST of form fields (a null value leaves its field out) or, after upJson, of a JSON body.
 */
class PostRequest(private val url: String) {

    /**
     * LinkedHashMap keeps fields in insertion order, and adding a key again replaces its earlier
     * value.
     */
    private val forms = LinkedHashMap<String, Any>()
    private var json: String? = null

    fun upForms(key: String, value: Any?): PostRequest {
        if (value != null) forms[key] = value
        return this
    }

    fun upForms(params: JSONObject): PostRequest {
        // Each entry goes through upForms(key, value), so null values are dropped here as well.
        params.forEach { (key, value) -> upForms(key, value) }
        return this
    }

    fun upJson(json: String): PostRequest {
        this.json = json
        return this
    }

    fun execute(callBack: RequestCallBack<String>) = execute(null, null, callBack)

    fun execute(provider: LifecycleProvider<Lifecycle.Event>?, event: Lifecycle.Event?, callBack: RequestCallBack<String>) {
        // Copying json into a local val lets Kotlin smart-cast it to non-null in the branch.
        val body = json
        val observable = if (body != null) HttpUtils.api().postBody(url, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
        else HttpUtils.api().postForm(url, forms)
        HttpUtils.subscribe(observable!!, provider, event, callBack)
    }
}
