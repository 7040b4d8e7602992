/*
 * Handles the H5 "integraljump" action. It stores the page's eventType in shared preferences and
 * opens MainActivity with a choosePoi extra chosen from the type parameter; no bridge result is
 * sent back.
 */
package com.eldero.android.product.jsapiplugin

import android.content.Intent
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.product.appproject.MainActivity

class IntegraljumpPlugin : H5SimplePlugin(){
    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        filter.addAction("integraljump")
    }

    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        var handled = false
        when(event.action){
            "integraljump" -> {
                val type = event.param.getString("type")
                val eventType = event.param.getString("eventType")
                val spUtils = SPUtils.getInstance()
                // The value is stored before the type check, so eventType is saved even when type
                // matches neither branch.
                spUtils.put("eventType",eventType)
                // A type of "news" gives choosePoi 2 and "work" gives 1; any other type, null
                // included, starts nothing, but the event still counts as handled.
                if("news" == type){
                    context.activity?.startActivity(Intent(context.activity, MainActivity::class.java).putExtra("choosePoi",2))
                }else if("work" == type){
                    context.activity?.startActivity(Intent(context.activity, MainActivity::class.java).putExtra("choosePoi",1))
                }
                handled = true
            }
        }

        return handled
    }
}
