/*
 * Retrofit interface for the per-date list request: createTime carries one date from the date
 * list, and the raw body comes back as an Observable of String.
 */
package com.eldero.android.product.appproject.footmack

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface FootmackRequestApi {

    @GET("jmportalzs/interfaces/zuji/getZujiList.do")
    fun getFootmackList(
        @Query("userId") userId: String,
        @Query("siteId") siteId: String,
        @Query("createTime") createTime: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String
    ): Observable<String>
}
