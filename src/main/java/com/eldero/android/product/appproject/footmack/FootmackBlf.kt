/*
 * Builds the HTTP requests for the footmack endpoints under jmportalzs/interfaces/zuji. The three
 * public add methods post a record of type 1, 2 or 3 through one private sender. Each fills only
 * its own fields and leaves the rest as empty strings, and each sends only when
 * StringUtils.isEmpty reports userId as not empty. The date-list and delete methods only build GET
 * requests and return them, so the caller must execute them and handle the reply.
 */
package com.eldero.android.product.appproject.footmack

import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.http.request.GetRequest
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.TimeUtils

class FootmackBlf {

    //type=1  资讯
    fun addInfoFootmack(infotitleid: String, infotitle: String, infotype: String, userId: String?) {
        if (!StringUtils.isEmpty(userId)) {
            addFootmack(userId!!, "1", infotitleid = infotitleid, infotitle = infotitle, infotype = infotype)
        }
    }

    //type=2  应用
    fun addAppFootmack(url: String, appid: String, appname: String, userId: String?) {
        if (!StringUtils.isEmpty(userId)) {
            addFootmack(userId!!, "2", appid = appid, appname = appname, appurl = url)
        }
    }

    //type=3  办事
    fun addWorkFootmack(unid: String, serviceCode: String, serviceName: String, userId: String?) {
        if (!StringUtils.isEmpty(userId)) {
            addFootmack(userId!!, "3", itemid = unid, itemcode = serviceCode, itemname = serviceName)
        }
    }

    /**
     * Every field goes into the form even when it is empty, so each post carries nine content
     * fields plus userId, siteId, type and createTime.
     */
    private fun addFootmack(
        userId: String,
        type: String,
        infotitleid: String = "",
        infotitle: String = "",
        infotype: String = "",
        appid: String = "",
        appname: String = "",
        appurl: String = "",
        itemid: String = "",
        itemcode: String = "",
        itemname: String = ""
    ) {
        // siteId comes from the stored "siteid" preference, read as a long with 1 passed as the
        // default, and is sent as its decimal string.
        val siteID = SPUtils.getInstance().getLong("siteid", 1).toString()
        HttpUtils.post("jmportalzs/interfaces/zuji/addZuji.do")
            .upForms("userId", userId)
            .upForms("siteId", siteID)
            .upForms("type", type)
            .upForms("createTime", TimeUtils.formatDate4(System.currentTimeMillis()))
            .upForms("infotitleid", infotitleid)
            .upForms("infotitle", infotitle)
            .upForms("infotype", infotype)
            .upForms("appid", appid)
            .upForms("appname", appname)
            .upForms("appurl", appurl)
            .upForms("itemid", itemid)
            .upForms("itemcode", itemcode)
            .upForms("itemname", itemname)
            .execute(object : RequestCallBack<String>() {
                // Both callbacks are empty, so the result of an add is neither shown to the user
                // nor passed back to the caller.
                override fun onFail(errCode: Int, errMsg: String) {
                }

                override fun onSuccess(data: String) {
                }
            })
    }

    /**
     * Returned unexecuted; FootmackPresenter.requestDate executes it, binds it to the lifecycle
     * and reads each params.data element's createTime from the reply.
     */
    fun getDateList(userId: String, siteId: String): GetRequest {
        return HttpUtils.get("jmportalzs/interfaces/zuji/getDateList.do")
            .addParam("userId", userId)
            .addParam("siteId", siteId)
    }

    /**
     * Also returned unexecuted, with zujiId and type passed through as query parameters exactly as
     * given.
     */
    fun deleteFootmack(userId: String, siteId: String, zujiId: String, type: String): GetRequest {
        return HttpUtils.get("jmportalzs/interfaces/zuji/deleteZuji.do")
            .addParam("userId", userId)
            .addParam("siteId", siteId)
            .addParam("type", type)
            .addParam("zujiId", zujiId)
    }
}
