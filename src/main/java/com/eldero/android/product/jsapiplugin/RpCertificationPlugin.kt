/*
 * Runs real-name face verification for an H5 page and reports the outcome back through the bridge
 * as JSON with "code" ("0" or "1") and "result". A "rpCertification" event reads the stored access
 * token, requestInitAuth asks the server for a certify URL and id, and initSuccess hands them to
 * the verification SDK. If the SDK result is not "9000", a dialog offers an alternative:
 * openAlipayAuth asks the server for a second certification and opens it in the Alipay app or a
 * browser. When an "alipayAuthCallback" RxBus event arrives, requestAuthResult queries the server
 * and reports a pass to the page.
 */
package com.eldero.android.product.jsapiplugin

import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback
import com.alipay.mobile.android.verify.sdk.interfaces.IService
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.JLog
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.dialog.JmDialog
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.utils.RxEventMsg
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.net.URLEncoder

class RpCertificationPlugin : H5SimplePlugin() {
    /**
     * Replaced on every event handleEvent sees, so each later callback answers through the context
     * of the most recent event.
     */
    var mBridgeContext: H5BridgeContext? = null
    /**
     * Set only when a "rpCertification" event is handled; openAlipayAuth and requestAuthResult
     * reuse this value.
     */
    private var accessToken: String = ""
    /**
     * Written only by openAlipayAuth and read by requestAuthResult. The id from the SDK path stays
     * a local parameter and never reaches this field.
     */
    private var certifyId: String = ""
    /**
     * Holds the RxBus subscription made in onPrepare, so onRelease can stop it.
     */
    private var disposable: Disposable? = null

    /**
     * Returns true only for "rpCertification", compared case-insensitively. Any other action
     * returns false and is left to other handlers.
     */
    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        mBridgeContext = context
        val action = event.action
        if ("rpCertification".equals(action, ignoreCase = true)) {
            accessToken = SPUtils.getInstance().getString("accessToken")
            // With no stored token the page gets only a toast and no bridge result. The method
            // still returns true.
            if (!StringUtils.isEmpty(accessToken)){
                requestInitAuth(accessToken)
            }else{
                ToastUtils.showShort("暂未登录")
            }
            return true
        }
        return false
    }

    /**
     * The action must be registered here or handleEvent is never offered it. Every message on the
     * "alipayAuthCallback" topic starts a result query, whatever its payload.
     */
    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        filter.addAction("rpCertification")
        disposable = RxBus.getInstace().toObservable("alipayAuthCallback")
            .subscribe(object : Consumer<RxEventMsg<Any>> {
                override fun accept(rxEventMsg: RxEventMsg<Any>) {
                    requestAuthResult()
                }
            })
    }

    override fun onRelease() {
        super.onRelease()
        // Safe call because onPrepare may not have set the subscription.
        disposable?.dispose()
    }

    /**
     * 初始化SDK
     */
    private fun initSuccess(certifyUrl: String, certifyId: String) {
        // Starts the SDK with the URL and id from requestInitAuth. The SDK then reports back
        // through a response map.
        val certifyInitParams = JSONObject()
        certifyInitParams.put("url", certifyUrl)
        certifyInitParams.put("certifyId", certifyId)
        val mAuthService: IService = ServiceFactory.build()
        mAuthService.startService(mBridgeContext!!.activity, certifyInitParams, object : ICallback {
            override fun onResponse(response: Map<String, String>?) {

                // Turns the response map into a JSONObject by round-tripping it through a JSON
                // string, so fields can be read by key.
                val resultJo = JSON.parseObject(JSON.toJSONString(response))
                JLog.v(resultJo.toString())
                val resultStatus = resultJo.getString("resultStatus")
                // Only a resultStatus of exactly "9000" takes the direct path. An empty, missing
                // or different status goes to the dialog.
                if (!StringUtils.isEmpty(resultStatus) && "9000" == resultStatus) {
                    // 认证通过
                    val result = JSONObject()
                    result.put("code", "0")
                    result.put("result", resultJo)
                    mBridgeContext!!.sendBridgeResult(result)
                }
                else {
                    // If the activity is gone or finishing, no dialog is shown and the page
                    // receives nothing.
                    mBridgeContext?.activity?.let {act->
                        if (act != null && !act.isFinishing) {
                            JmDialog.Builder(act)
                                    .setTitle("温馨提示")
                                    .setMessage("无法通过实名认证，\n您也可选择支付宝进行辅助认证")
                                    .setNegativeButton("辅助认证", object : JmDialog.Builder.OnNegativeListener{
                                        override fun onClick(dialog: Int, text: String?, text2: String?) {
                                            // Switches to the server-driven flow. The page's
                                            // result then comes later from requestAuthResult.
                                            openAlipayAuth()
                                        }
                                    })
                                    .setPositiveButton("返回", object : JmDialog.Builder.OnPositiveListener{
                                        override fun onClick(dialog: Int, text: String?, text2: String?) {
                                            val result = JSONObject()
                                            result.put("code", "0")
                                            result.put("result", resultJo)
                                            // Also sends code "0" even though the status was not
                                            // "9000". The page must check resultStatus inside
                                            // "result" to tell a pass from a refusal.
                                            mBridgeContext!!.sendBridgeResult(result)
                                        }
                                    })
                                    .create().show()
                        }
                    }
                }
            }
        })
    }

    /**
     * 发起支付宝身份验证请求 => 调起支付宝进行验证
     */
    fun openAlipayAuth() {
        // Uses the same init endpoint as requestInitAuth, but with bizCode "FACE" and a returnUrl.
        // This produces a certification meant to be opened outside the SDK.
        val params = JSONObject()
        params.put("bizCode", "FACE")
        params.put("token", accessToken)
        params.put("returnUrl", "izziphoneapp://alipaycallback")
        HttpUtils.post("jmportalzs/interfaces/Csb/initAuthentication.do")
                .upForms(params)
                .execute(object : RequestCallBack<String>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        val result = JSONObject()
                        result.put("code", "1")
                        result.put("result", errMsg)
                        mBridgeContext!!.sendBridgeResult(result)
                    }

                    override fun onSuccess(data: String) {
                        var resultJson: JSONObject? = null
                        try {
                            // A body that is not JSON is swallowed here and leaves resultJson
                            // null. That falls through to the else branch and reports code "1"
                            // with a null message.
                            resultJson = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        val success = resultJson?.getBooleanValue("success")
                        if (success == true) {
                            val middle = resultJson?.getJSONObject("data")
                            // Saved in the field so requestAuthResult can send it after the
                            // external flow returns. A missing id becomes an empty string.
                            certifyId = middle?.getString("certifyId") ?: ""
                            val certifyUrl = middle?.getString("certifyUrl")
                            // The certify URL is percent-encoded as UTF-8 and appended as the url
                            // query value. A null URL becomes an empty string.
                            val alipayUrl = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(certifyUrl
                                    ?: "", "UTF-8")
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(alipayUrl))
                            // Returns silently, with no bridge result, if the activity is no
                            // longer available.
                            val activity = mBridgeContext?.activity ?: return
                            // resolveActivity is null when no installed app handles the scheme. In
                            // that case a browsable web page opens instead.
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                mBridgeContext?.activity?.startActivity(intent)
                            } else {
                                // 本地无法处理此意图，打开支付宝h5页面
                                val alipayH5Intent = Intent("android.intent.action.VIEW", Uri
                                        .parse("https://mobile.alipay.com/index.htm"))
                                alipayH5Intent.addCategory("android.intent.category.BROWSABLE")
                                mBridgeContext?.activity?.startActivity(alipayH5Intent)
                            }
                        } else {
                            val message = resultJson?.getString("message")
                            val result = JSONObject()
                            result.put("code", "1")
                            result.put("result", message)
                            mBridgeContext!!.sendBridgeResult(result)
                        }
                    }
                })
    }

    /**
     * 验证身份验证结果
     */
    private fun requestAuthResult() {
        // Sends the stored certifyId and accessToken with bizCode "FACE_SDK". If openAlipayAuth
        // never ran, certifyId is still empty.
        HttpUtils.get("jmportalzs/interfaces/Csb/authentication_result.do")
                .addParam("certifyId", certifyId)
                .addParam("token", accessToken)
                .addParam("bizCode", "FACE_SDK")
                .execute(object : RequestCallBack<String>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        val result = JSONObject()
                        result.put("code", "1")
                        result.put("result", errMsg)
                        mBridgeContext!!.sendBridgeResult(result)
                    }

                    override fun onSuccess(data: String) {
                        var resultJson: JSONObject? = null
                        try {
                            resultJson = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        val success = resultJson?.getBooleanValue("success")
                        if (success == true) {
                            val dataJson = resultJson?.getJSONObject("data")
                            val passed = dataJson?.getBooleanValue("passed")
                            // A pass is reported as code "0" with a built result holding
                            // resultStatus "9000". This is the same shape initSuccess sends, so
                            // the page can handle both paths alike.
                            if (passed == true) {
                                val result = JSONObject()
                                result.put("code", "0")
                                val resultData = JSONObject()
                                resultData.put("resultStatus", "9000")
                                result.put("result", resultData)
                                mBridgeContext!!.sendBridgeResult(result)
                            }
                        } else {
                            // Covers both a false "success" and an unparsable body; in the second
                            // case the message is null.
                            val message = resultJson?.getString("message")
                            val result = JSONObject()
                            result.put("code", "1")
                            result.put("result", message)
                            mBridgeContext!!.sendBridgeResult(result)
                        }
                    }
                })
    }

    private fun requestInitAuth(accessToken: String) {
        // bizCode "FACE_SDK" selects the SDK-based certification that initSuccess consumes.
        val params = JSONObject()
        params.put("bizCode", "FACE_SDK")
        params.put("token", accessToken)
        HttpUtils.post("jmportalzs/interfaces/Csb/initAuthentication.do")
                .upForms(params)
                .execute(object : RequestCallBack<String>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        val result = JSONObject()
                        result.put("code", "1")
                        result.put("result", errMsg)
                        mBridgeContext!!.sendBridgeResult(result)
                    }

                    override fun onSuccess(data: String) {
                        var resultJson: JSONObject? = null
                        try {
                            resultJson = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        val success = resultJson?.getBooleanValue("success")
                        if (success == true) {
                            val middle = resultJson?.getJSONObject("data")
                            // Missing "data", URL or id become empty strings and are still passed
                            // to initSuccess, not reported as a failure.
                            val certifyUrl = middle?.getString("certifyUrl") ?: ""
                            // This local name shadows the field, so the field stays unchanged on
                            // this path.
                            val certifyId = middle?.getString("certifyId") ?: ""
                            initSuccess(certifyUrl, certifyId)
                        } else {
                            val message = resultJson?.getString("message")
                            val result = JSONObject()
                            result.put("code", "1")
                            result.put("result", message)
                            mBridgeContext!!.sendBridgeResult(result)
                        }
                    }
                })
    }
}
