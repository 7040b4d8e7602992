/*
 * Handles the H5 "pushMatterDetail" action. It checks that serviceUnid and serviceCode are present
 * and replies with an error result naming the first missing one; otherwise it opens the matter
 * through StartUtils.startWorkApp.
 */
package com.eldero.android.product.jsapiplugin

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.utils.StartUtils

class PushMatterDetailPlugin : H5SimplePlugin(){

    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        filter.addAction("pushMatterDetail") //事项详情
    }

    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        var handled = false
        if("pushMatterDetail" == event.action){
            val serviceUnid = event.param.getString("serviceUnid")
            val serviceCode = event.param.getString("serviceCode")
            val serviceType = event.param.getString("serviceType")
            val jsonObject = JSONObject()
            // serviceUnid is checked first, so when both values are empty only its message is
            // sent.
            if(StringUtils.isEmpty(serviceUnid)){
                jsonObject["result"] = "serviceUnid为空"
                context.sendBridgeResult(jsonObject)
            }else if(StringUtils.isEmpty(serviceCode)){
                jsonObject["result"] = "serviceCode为空"
                context.sendBridgeResult(jsonObject)
            }else{
                // The success path sends no bridge result; serviceType is passed as received and
                // may be null.
                StartUtils.startWorkApp(serviceUnid,serviceCode,"外链打开事项",serviceType)
            }
            handled = true
        }
        return handled
    }

}
