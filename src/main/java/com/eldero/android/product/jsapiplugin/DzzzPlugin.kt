/*
 * Bridges six H5 actions to the Dzzz licence library. onPrepare registers the action names.
 * handleEvent reads the event parameters, starts the matching Dzzz call and passes the plugin
 * itself as the callback. The library reports back through onSuccess or onFail, which wrap the
 * outcome in a JSON object and send it through the bridge context saved in handleEvent. That saved
 * context is the only state shared between an event and its callback.
 */
package com.eldero.android.product.jsapiplugin

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.eldero.android.complat.utils.JLog
import com.pelnetro.licence.Dzzz
import com.pelnetro.licence.callback.DzzzCallback
import com.pelnetro.licence.callback.DzzzException

class DzzzPlugin : H5SimplePlugin(), DzzzCallback<Any>{
    /**
     * This is overwritten on every handleEvent call, handled or not, so a callback answers through
     * the context of the most recent event; it is null until the first event arrives.
     */
    private var context: H5BridgeContext? = null
    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        filter.addAction("takePhotoCreateMaterials") //摄像头
        filter.addAction("takePhotoCreateMaterialCatalogId") //摄像头
        filter.addAction("createMaterialWithCatalogId")
        filter.addAction("previewPictureDetail") //图片
        filter.addAction("pushMaterialDetailWithMaterialId")  //图片专项
        filter.addAction("relevanceLicenseTypeId")  //关联
    }

    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        var handled = false
        this.context = context
        when(event.action){
            "takePhotoCreateMaterials" -> {
                Dzzz.takePhotoCreateMaterials(context.activity!!,this)
                handled = true
            }
            "takePhotoCreateMaterialCatalogId" -> {
                var catalogId: String? = event.param.getString("catalogId")
                var catalogType: String? = event.param.getString("catalogType")
                // A missing catalogType or catalogId is passed as an empty string rather than
                // null, while the preview actions below pass their nullable parameters through
                // unchanged.
                Dzzz.takePhotoCreateMaterial(context.activity!!, catalogType ?: "", catalogId ?: "", this)
                handled = true
            }
            "previewPictureDetail" -> {
                var licenseId: String? = event.param.getString("licenseId")
                var licenseName: String? = event.param.getString("licenseName")
                var sourceSystem: String? = event.param.getString("souceSystem")
                Dzzz.previewPictureDetail(context.activity!!,licenseId, licenseName, sourceSystem, this)
                handled = true
            }
            "pushMaterialDetailWithMaterialId" -> {
                var materialId: String? = event.param.getString("materialId")
                Dzzz.previewMaterialPicture(context.activity!!,materialId, this)
                handled = true
            }
            "createMaterialWithCatalogId" -> {
                var catalogId: String? = event.param.getString("catalogId")
                var instanceId: String? = event.param.getString("instanceId")
                JLog.v(catalogId,instanceId)
                // The first and third arguments are always empty strings here; only catalogId gets
                // an empty-string default, and instanceId may still be null.
                Dzzz.createMaterial(context.activity!!, "",catalogId ?: "", "",instanceId, this)
                handled = true
            }
            "relevanceLicenseTypeId" -> {
                var typeId: String? = event.param.getString("typeId")
                var type: String? = event.param.getString("type")
                JLog.v(typeId,type)
                Dzzz.relevanceLicense(context.activity!!,typeId ?: "", type ?: "", this)
                handled = true
            }
        }
        return handled
    }


    override fun onSuccess(o: Any?) {
        JLog.v("onSuccess>>>" + o?.toString())
        var jsonObject = JSONObject()
        // For a null result, o.toString() yields the text "null"; message "true" marks success for
        // the page, while onFail sends "false" together with an error field.
        jsonObject["result"] = o.toString()
        jsonObject["message"] = "true"
        context?.sendBridgeResult(jsonObject)

    }

    override fun onFail(error: DzzzException) {
        JLog.v("onFail>>>"+error.msg)
        var jsonObject = JSONObject()
        jsonObject["error"] = error.msg
        jsonObject["message"] = "false"
        context?.sendBridgeResult(jsonObject)

    }

}
