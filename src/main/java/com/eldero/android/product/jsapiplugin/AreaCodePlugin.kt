/*
 * Answers the H5 "areaCode" bridge call with the stored area code, area name and site id, which
 * are read from shared preferences with fixed defaults when nothing is stored; registering the
 * action in onPrepare is what routes it to handleEvent.
 */
package com.eldero.android.product.jsapiplugin

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.eldero.android.complat.utils.SPUtils

class AreaCodePlugin: H5SimplePlugin() {

    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        filter.addAction("areaCode")
    }

    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        var handled = false
        if ("areaCode" == event.action) {
            // Each key falls back to its own default, so if only some keys are stored, the result
            // mixes stored and default values.
            val areaCode = SPUtils.getInstance().getString("areaCode", "410100000000")
            val areaName = SPUtils.getInstance().getString("areaName", "郑州市")
            val siteid = SPUtils.getInstance().getLong("siteid", 1)
            val jsonObject = JSONObject()
            jsonObject["areaCode"] = areaCode
            jsonObject["areaName"] = areaName
            jsonObject["siteid"] = siteid.toInt()
            context.sendBridgeResult(jsonObject)
            handled = true
        }
        return handled
    }
}
