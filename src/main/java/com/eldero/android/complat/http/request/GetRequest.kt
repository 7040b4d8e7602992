package com.eldero.android.complat.http.request

import android.arch.lifecycle.Lifecycle

import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * A GET with query parameters; a null value leaves its parameter out. The body reaches the callback as a String.
 */
class GetRequest(private val url: String) {

    private val params = LinkedHashMap<String, Any>()

    fun addParam(key: String, value: Any?): GetRequest {
        if (value != null) params[key] = value
        return this
    }

    fun execute(callBack: RequestCallBack<String>) = execute(null, null, callBack)

    fun execute(provider: LifecycleProvider<Lifecycle.Event>?, event: Lifecycle.Event?, callBack: RequestCallBack<String>) =
        HttpUtils.subscribe(HttpUtils.api().get(url, params)!!, provider, event, callBack)
}
