/*
 * Retrofit interface in which every call takes a full URL through @Url, so the caller, not a fixed
 * path, picks the target. Text calls emit the response body as Observable<String>, and the
 * download call emits the raw ResponseBody. Observable return types need an RxJava call adapter
 * registered on the Retrofit instance. Overloads cover GET and POST, with optional header maps,
 * form fields and multipart parts.
 */
package com.eldero.android.complat.http.api

import io.reactivex.Observable

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String?, @QueryMap maps: Map<String, String>?): Observable<ResponseBody>?

    @POST
    fun postBody(@Url url: String?,  @Body body: RequestBody?): Observable<String>?

    @POST
    fun postBody(
        @HeaderMap header: Map<String,String>?,
        @Url url: String?,
        @Body body: RequestBody?
    ): Observable<String>?

    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST
    fun postForm(@Url url: String?, @FieldMap maps: Map<String, @JvmSuppressWildcards Any>?): Observable<String>?

    @JvmSuppressWildcards
    @GET
    operator fun get(@Url url: String?, @QueryMap maps: Map<String, @JvmSuppressWildcards Any>?): Observable<String>?

    @JvmSuppressWildcards
    @GET
    operator fun get(@HeaderMap header: Map<String,String>?,@Url url: String?, @QueryMap map: Map<String, @JvmSuppressWildcards Any>?): Observable<String>?

    @Multipart
    @POST
    fun uploadFiles(@Url url: String?, @PartMap maps: Map<String, RequestBody>?): Observable<String>?

    @Multipart
    @POST
    fun uploadFiles(@Url url: String?, @Part parts: List<MultipartBody.Part>?): Observable<String>?

    /**
     * 上传文件和参数
     * @param fileUrl       路径
     * @param file      文件
     * @param description   文件名称
     */
    @Multipart
    @POST
    fun uploadFlie(
        @Url fileUrl: String?,
        @Part("description") description: RequestBody?,
        @Part("files") file: MultipartBody.Part?
    ): Observable<String>?

}
