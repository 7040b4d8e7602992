/*
 * Builds one Retrofit lazily, rebuilds it after setBaseUrl, and hands out request builders whose
 * execute calls an ApiService made from it; every builder ends in subscribe, which moves work to
 * the io scheduler, optionally binds it to a lifecycle, and forwards results to a RequestCallBack.
 */
package com.eldero.android.complat.http

import android.arch.lifecycle.Lifecycle

import com.eldero.android.complat.http.api.ApiService
import com.eldero.android.complat.http.callback.DownloadListener
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.http.common.RxSchedulers
import com.eldero.android.complat.http.exception.ApiException
import com.eldero.android.complat.http.observer.BaseObserver
import com.eldero.android.complat.http.request.DownloadRequest
import com.eldero.android.complat.http.request.GetRequest
import com.eldero.android.complat.http.request.PostRequest
import com.eldero.android.complat.http.request.UploadRequest
import com.trello.rxlifecycle2.LifecycleProvider

import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.lang.reflect.Type

/**
 * Entry to the network: relative urls resolve against the base url, absolute ones stay as they are.
 */
object HttpUtils {

    /**
     * Default base url; relative request urls resolve against whatever value is set when the
     * Retrofit is built.
     */
    private var baseUrl = "http://localhost/"
    private var retrofit: Retrofit? = null

    /**
     * Returns the object itself, so Java callers can chain from getInstance().
     */
    @JvmStatic
    fun getInstance() = this

    @Synchronized
    fun setBaseUrl(baseUrl: String): HttpUtils {
        this.baseUrl = baseUrl
        // Clearing the cached Retrofit makes the next custom() build one with the new base;
        // services created earlier keep the old base.
        retrofit = null
        return this
    }

    /** The shared Retrofit; its services may return Observable<String> (the raw body) or ResponseBody. */
    @JvmStatic
    @Synchronized
    fun custom(): Retrofit = retrofit ?: Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(stubs.backend.BackendSetting.interceptor()).build())
        .addConverterFactory(object : Converter.Factory() {
            // Only String results get this converter, which reads the whole body as text and
            // closes it; for other types null makes Retrofit use its built-in converters, which
            // return a ResponseBody as is.
            override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit) =
                if (type == String::class.java) Converter<ResponseBody, String> { it.use { body -> body.string() } } else null
        })
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().also { retrofit = it }

    /**
     * Each call creates a new ApiService proxy from the cached Retrofit.
     */
    internal fun api(): ApiService = custom().create(ApiService::class.java)

    @JvmStatic
    fun get(url: String) = GetRequest(url)

    @JvmStatic
    fun post(url: String) = PostRequest(url)

    @JvmStatic
    fun upload(url: String) = UploadRequest(url)

    @JvmStatic
    @JvmOverloads
    fun downLoad(url: String, listener: DownloadListener? = null) = DownloadRequest(url, listener)

    /** Runs the call on the io scheduler and reports to the callback on the main thread, until the lifecycle event. */
    internal fun <T> subscribe(
        observable: Observable<T>,
        provider: LifecycleProvider<Lifecycle.Event>?,
        event: Lifecycle.Event?,
        callBack: RequestCallBack<T>
    ) {
        var o = observable.compose(RxSchedulers.applySchedulers())
        // Binding is applied only when both provider and event are given; otherwise the request
        // runs to completion whatever happens to the screen.
        if (provider != null && event != null) o = o.compose(provider.bindUntilEvent(event))
        o.subscribe(object : BaseObserver<T>() {
            // The value is passed on through an unchecked cast, so a null arrives at the callback
            // as null.
            override fun onSuccess(data: T?) = callBack.onSuccess(data as T)

            // A missing exception message becomes an empty string, so the callback always receives
            // non-null text.
            override fun onFail(apiException: ApiException) = callBack.onFail(apiException.code, apiException.message ?: "")
        })
    }
}
