/*
 * Builds the GET request for the info-list search without sending it, so the caller must execute
 * the returned GetRequest and read its response.
 */
package com.eldero.android.product.component.search

import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.request.GetRequest
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.product.config.BaseConfig

import java.util.Date

class SearchModel {

    fun requestInfoList(
        keyword: String?,
        resourceid: String?,
        page: String?,
        num: String?
    ): GetRequest {
        // One timestamp feeds both uniquecode and tokenuuid, so the hashed token always matches
        // the code sent with it.
        val date = Date()
        val uuid = BaseConfig.getUUID()
        return HttpUtils.get("jmportalzs/interfaces/searchinfolist.do")
            .addParam("siteid", BaseConfig.SITEID)
            .addParam("version", "2.0.2")
            .addParam("clienttype", "3")
            .addParam("uuid", uuid)
            .addParam("uniquecode", "" + date.time.toString())
            .addParam(
                "tokenuuid",
                EncryptUtils.encryptMD5ToString(date.time.toString() + "TOKEN_SALT_PLACEHOLDER" + uuid)
            )
            .addParam("keyword", keyword)
            .addParam("type", "0")
            .addParam("resourceid", resourceid)
            .addParam("num", num)
            .addParam("page", page)
    }
}
