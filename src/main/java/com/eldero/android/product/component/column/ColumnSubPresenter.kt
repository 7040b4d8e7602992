/*
 * Fetches the child categories of one category and hands them to the attached view. requestCates
 * sends a signed GET with site, client and timestamp parameters. It parses the JSON body's
 * resource array into ResourceBean objects and calls showCatesList, and on any failure the view
 * receives nothing.
 */
package com.eldero.android.product.component.column

import android.arch.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.product.config.BaseConfig

import java.util.Date

class ColumnSubPresenter :
        BasePresenter<ColumnSubContract.View>(),
        ColumnSubContract.Presenter {
    override fun requestCates(id: String?) {
        // One Date feeds both uniquecode and the MD5 input of tokenuuid, so the two carry the same
        // millisecond timestamp.
        val date = Date()
        val uuid = BaseConfig.getUUID()
        HttpUtils.get("jmportalzs/interfaces/nextlevelcates.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.time)
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("cateid", id)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var jsonObject: JSONObject? = null
                        try {
                            jsonObject = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        var jsonArray: JSONArray? = null
                        if (jsonObject != null) {
                            jsonArray = jsonObject.getJSONArray("resource")
                        }
                        // A body that fails to parse, lacks a resource array or holds an empty one
                        // ends here with no call to the view.
                        if (jsonArray != null && jsonArray.size > 0) {
                            val list = JSON.parseArray(jsonArray.toJSONString(), ResourceBean::class.java)
                            // When view is null, the parsed list is discarded.
                            view?.showCatesList(list)
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {

                    }

                })
    }
}
