/*
 * Answers the H5 "location" action with one JSON object of coordinates and address parts.
 * handleEvent asks for coarse-location permission. If it is granted, location updates start and
 * their listener replies through the bridge context; if not, a toast is shown and the reply goes
 * out at once. Every reply carries the same seven keys, with empty strings when permission is
 * refused or the fix fails, so the page reads one shape in all cases.
 */
package com.eldero.android.product.jsapiplugin

import android.Manifest
import android.annotation.SuppressLint
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.common.lbs.LBSLocation
import com.alipay.mobile.common.lbs.LBSLocationListener
import com.alipay.mobile.common.lbs.LBSLocationManagerProxy
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.mpaas.framework.adapter.api.MPFramework
import com.tbruyelle.rxpermissions2.RxPermissions

class LocationPlugin : H5SimplePlugin() {

    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        filter.addAction("location")
    }

    /**
     * The warning is suppressed because the Disposable returned by subscribe is dropped; the
     * permission result arrives asynchronously, after handleEvent has returned.
     */
    @SuppressLint("CheckResult")
    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        var handled = false
        if ("location" == event.action) {
            // handled becomes true as soon as the request is made, before the user answers; the
            // page gets its reply later through context.
            RxPermissions(context.activity!!)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe { granted ->
                    if (granted) {
                        val mLocationManagerProxy = LBSLocationManagerProxy.getInstance()
                        // The listener removes itself on its first callback, so one bridge result
                        // is sent to the context.
                        mLocationManagerProxy.requestLocationUpdates(context.activity, object : LBSLocationListener {
                            override fun onLocationUpdate(location: LBSLocation) {
                                mLocationManagerProxy.removeUpdates(context.activity, this)
                                val jsonObject = JSONObject()
                                // Latitude and longitude go in as numbers here, while the failure
                                // and denial branches put empty strings under the same keys.
                                jsonObject["latitude"] = location.latitude
                                jsonObject["longitude"] = location.longitude
                                jsonObject["province"] = location.province
                                jsonObject["city"] = location.city
                                jsonObject["district"] = location.district
                                jsonObject["street"] = location.street
                                jsonObject["address"] = location.address
                                context.sendBridgeResult(jsonObject)
                            }

                            // Failure also unregisters the listener; errCode is not passed to the
                            // page, which only sees empty fields.
                            override fun onLocationFailed(errCode: Int) {
                                mLocationManagerProxy.removeUpdates(context.activity, this)
                                val jsonObject = JSONObject()
                                jsonObject["latitude"] = ""
                                jsonObject["longitude"] = ""
                                jsonObject["province"] = ""
                                jsonObject["city"] = ""
                                jsonObject["district"] = ""
                                jsonObject["street"] = ""
                                jsonObject["address"] = ""
                                context.sendBridgeResult(jsonObject)
                            }
                        })
                    } else {
                        // When permission is denied, the reply goes out at once with empty fields,
                        // so the page gets an answer without any location request being made.
                        Toast.makeText(MPFramework.getApplicationContext(), "您已拒绝权限，无法使用定位组件", Toast.LENGTH_SHORT).show()
                        val jsonObject = JSONObject()
                        jsonObject["latitude"] = ""
                        jsonObject["longitude"] = ""
                        jsonObject["province"] = ""
                        jsonObject["city"] = ""
                        jsonObject["district"] = ""
                        jsonObject["street"] = ""
                        jsonObject["address"] = ""
                        context.sendBridgeResult(jsonObject)
                    }
                }
            handled = true
        }
        return handled
    }
}
