/*
 * Declares a Retrofit service of generic calls where the caller supplies the full URL. It offers
 * GET with query maps, form-encoded POST fields or a raw POST body, each available with or without
 * a header map. Every call returns an Observable of the response as a String.
 */
package com.eldero.android.product.jsapiplugin

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RequestApi {


    @GET
    fun getRequest(@Url url: String,
                   @QueryMap map: @JvmSuppressWildcards Map<String, Any>?): Observable<String?>

    /**
     * 可以添加header
     */
    @GET
    fun getRequest(@HeaderMap header: Map<String, String>?,
                   @Url url: String,
                   @QueryMap map: @JvmSuppressWildcards Map<String, Any>?): Observable<String?>


    /**
     * 表单请求post带url地址
     */
    @FormUrlEncoded
    @POST
    fun postRequest(@Url url: String,
                    @FieldMap map: @JvmSuppressWildcards Map<String, Any>?): Observable<String?>

    /**
     * post带有url地址
     */
    @POST
    fun postBody(@Url url: String,
                 @Body body: RequestBody?): Observable<String?>


    /**
     * 可以添加header
     */
    @FormUrlEncoded
    @POST
    fun postRequest(@HeaderMap header: Map<String, String>?,
                    @Url url: String,
                    @FieldMap map: @JvmSuppressWildcards Map<String, Any>?): Observable<String?>

    /**
     * 可以添加header
     */
    @POST
    fun postBody(@HeaderMap header: Map<String, String>?,
                 @Url url: String,
                 @Body body: RequestBody?): Observable<String?>

}
