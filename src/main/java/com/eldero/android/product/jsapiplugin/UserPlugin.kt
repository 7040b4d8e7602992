/*
 * Bridges four H5 page actions to native user features: login, fetching user info, real-name
 * authentication and announcing a profile change. handleEvent treats the user as logged in when a
 * non-empty access token is stored. Depending on that, it answers at once, starts a native
 * activity for a result, or calls the user-info endpoint. The bridge context from the latest event
 * is kept in a field, and onGetResult and the HTTP callbacks send their answers through it.
 * onInitialize registers the plugin with H5ActivityResultManager and onRelease removes it;
 * onGetResult turns request codes 101 (login) and 102 (auth) back into bridge answers.
 */
package com.eldero.android.product.jsapiplugin

import android.app.Activity
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5CoreNode
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.alipay.mobile.nebula.activity.H5ActivityResultManager
import com.alipay.mobile.nebula.activity.OnH5ActivityResult
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.component.user.activity.AuthActivity
import com.eldero.android.product.component.user.activity.LoginActivity
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.utils.RxBus

class UserPlugin : H5SimplePlugin(), OnH5ActivityResult {

    /**
     * Overwritten on every handled event, so a pending login, auth or user-info answer goes to
     * whichever context arrived last; most senders assert it non-null with !!.
     */
    private var mBridgeContext: H5BridgeContext? = null

    /**
     * Registers the four action names that handleEvent later matches case-insensitively.
     */
    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        filter.addAction(LOGIN)
        filter.addAction(GET_USERINFO)
        filter.addAction(USER_AUTH)
        filter.addAction(USER_MODIFY)

    }

    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        var result = false
        mBridgeContext = context
        val action = event.action
        // Being logged in means only that a stored token exists; an expired token still counts
        // until the user-info request reports invalid_token.
        val accessToken = SPUtils.instance.getString("accessToken")
        val hasLogin = !StringUtils.isEmpty(accessToken)
        if (LOGIN.equals(action, ignoreCase = true)) {
            if (hasLogin) {
                val res = JSONObject()
                res["result"] = true
                context.sendBridgeResult(res)
            } else {
                // No reply is sent here; onGetResult answers once the activity returns with code
                // 101, and a null activity throws.
                context.activity!!.startActivityForResult(Intent(context.activity, LoginActivity::class.java), 101)
            }
            result = true
        } else if (GET_USERINFO.equals(action, ignoreCase = true)) {
            if (hasLogin) {
                // refreshToken and isNatural (default true) come from the same store and are
                // carried along so a retry after a token refresh can build the same user info.
                requestGetUserInfo(accessToken, SPUtils.instance.getString("refreshToken"), SPUtils.instance.getBoolean("isNatural", true))
            } else {
                val res = JSONObject()
                // The values are strings, matching the shape that requestGetUserInfo sends on
                // success and failure.
                res["success"] = "false"
                res["message"] = "未登录"
                res["userInfo"] = JSONObject()
                context.sendBridgeResult(res)
            }
            result = true
        } else if (USER_AUTH.equals(action, ignoreCase = true)) {
            if (hasLogin) {
                val authIntent = Intent(context.activity, AuthActivity::class.java)
                // The result comes back through onGetResult with request code 102.
                authIntent.putExtra("fromH5", true)
                context.activity!!.startActivityForResult(authIntent, 102)
            } else {
                val res = JSONObject()
                res["result"] = "false"
                res["message"] = "未登录"
                context.sendBridgeResult(res)
            }
            result = true
        } else if (USER_MODIFY.equals(action, ignoreCase = true)) {
            // No bridge answer is sent for this action; it only posts "modifySuccess" with a null
            // payload to RxBus subscribers.
            RxBus.getInstace().post("modifySuccess", null)
            result = true
        }
        // True only for the four registered actions; any other action leaves the event unhandled.
        return result
    }

    /**
     * Codes other than 101 and 102 are ignored. For example, a cancelled login (code 101, result
     * not OK) reaches the third branch and sends result false.
     */
    override fun onGetResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val res = JSONObject()
            // With null data this stores null rather than false.
            res["result"] = data?.getBooleanExtra("result", false)
            mBridgeContext!!.sendBridgeResult(res)
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            val result = data?.getStringExtra("result")
            val message = data?.getStringExtra("message")
            // Defaults to 0 when the activity returned no authLevel extra.
            val authLevel = data?.getIntExtra("authLevel", 0)
            val res = JSONObject()
            res["result"] = result
            res["message"] = message
            res["authLevel"] = authLevel
            mBridgeContext!!.sendBridgeResult(res)
        } else if (requestCode == 101) {
            val res = JSONObject()
            res["result"] = false
            mBridgeContext?.sendBridgeResult(res)
        } else if (requestCode == 102) {
            val res = JSONObject()
            // Auth failure uses the string "false", while login failure uses a boolean, matching
            // the shapes handleEvent sends for each action.
            res["result"] = "false"
            mBridgeContext?.sendBridgeResult(res)
        }
    }

    override fun onInitialize(coreNode: H5CoreNode) {
        super.onInitialize(coreNode)
        H5ActivityResultManager.getInstance().put(this)
    }


    override fun onRelease() {
        super.onRelease()
        H5ActivityResultManager.getInstance().remove(this)
    }

    /**
     * Sends a GET with the token as a query parameter. On invalid_token it refreshes through
     * UserBlf and calls itself again with the new access token, keeping refreshToken and isNatural
     * unchanged.
     */
    private fun requestGetUserInfo(accessToken: String, refreshToken: String, isNatural: Boolean) {
        HttpUtils.get("jmportalzs/interfaces/Csb/details.do")
                .addParam("access_token", accessToken)
                .execute(object : RequestCallBack<String>() {
                    override fun onSuccess(t: String) {
                        var jo: JSONObject? = null
                        try {
                            // An unparseable body leaves jo null, so isSuccess is null and the
                            // else branch ends in onFail.
                            jo = JSON.parseObject(t)
                        } catch (e: JSONException) {
                        }
                        val isSuccess = jo?.getBooleanValue("success")
                        if (isSuccess == true) {
                            val data = jo?.getJSONObject("data")
                            if (data != null) {
                                val userinfo = data.toJavaObject(UserInfoBean::class.java)
                                userinfo.accessToken = accessToken
                                userinfo.refreshToken = refreshToken
                                // "1" marks a natural account and "2" any other.
                                userinfo.usertype = if (isNatural) "1" else "2"
                                if (!isNatural) {
                                    // Only non-natural accounts get a derived level: an empty
                                    // legalIdCode gives 0 and any other value gives 1. Natural
                                    // accounts keep the level the server returned.
                                    userinfo.authLevel = if (StringUtils.isEmpty(userinfo.legalIdCode)) 0 else 1
                                }
                                val res = JSONObject()
                                res["success"] = "true"
                                res["message"] = "成功"
                                // toJSON turns the bean into a JSON tree, so the page receives a
                                // nested object rather than a string.
                                res["userInfo"] = JSON.toJSON(userinfo)
                                mBridgeContext!!.sendBridgeResult(res)
                            } else {
                                // A success flag without a data object is still reported as a
                                // failure.
                                onFail(-1, "失败")
                            }
                        } else {
                            // Only the exact error "invalid_token" triggers a refresh; any other
                            // error, or no error field at all, goes to onFail.
                            if ("invalid_token" == jo?.getString("error")) {
                                UserBlf().refreshToke(object : UserBlf.RefreshCallback {
                                    override fun getAccessToken(accessToken: String) {
                                        requestGetUserInfo(accessToken, refreshToken, isNatural)
                                    }

                                    // The refresh failure's message is passed to the page
                                    // unchanged.
                                    override fun requestError(code: String?, message: String?) {
                                        val res = JSONObject()
                                        res["success"] = "false"
                                        res["message"] = message
                                        res["userInfo"] = JSONObject()
                                        mBridgeContext!!.sendBridgeResult(res)
                                    }
                                })
                            } else {
                                onFail(-1, "失败")
                            }
                        }
                    }

                    // Called by the HTTP layer and directly from onSuccess with -1; errCode never
                    // reaches the page.
                    override fun onFail(errCode: Int, errMsg: String) {
                        val res = JSONObject()
                        res["success"] = "false"
                        res["message"] = errMsg
                        res["userInfo"] = JSONObject()
                        mBridgeContext!!.sendBridgeResult(res)
                    }
                })
    }

    /**
     * These strings are the action names pages use to call the plugin.
     */
    companion object {
        const val LOGIN = "login"
        const val GET_USERINFO = "getAppUserInfo"
        const val USER_AUTH = "getonverified"
        const val USER_MODIFY = "usersmodify"
    }


}
