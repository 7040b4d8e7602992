/*
 * Opens the URL a push notification carries, then closes itself. The "url" extra is used first. If
 * it is empty, "params" is parsed as JSON and its "url" field is used. When neither gives a
 * non-empty URL, nothing is started.
 */
package com.eldero.android.product.appproject.push

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.utils.StartUtils

/**
 * 推送默认Activity
 */
class PushDefaultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty view and a hidden status bar keep this pass-through screen blank before finish.
        setContentView(View(this))
        BarUtils.hideStatusBar(this, false)
        var url: String? = intent?.getStringExtra("url")
        var params: String? = intent?.getStringExtra("params")
        if (!StringUtils.isEmpty(url)) {
            StartUtils.startUrl(url!!)
        } else {
            if (!StringUtils.isEmpty(params)) {
                // Malformed JSON becomes null, so tempUrl is null and no URL is started.
                val jsonObject: JSONObject? = try {
                    JSON.parseObject(params)
                } catch (ioe: JSONException) {
                    null
                }
                val tempUrl = jsonObject?.getString("url")
                if (!StringUtils.isEmpty(tempUrl)) {
                    url = tempUrl
                    StartUtils.startUrl(url!!)
                }
            }
        }
        finish()
    }


}
