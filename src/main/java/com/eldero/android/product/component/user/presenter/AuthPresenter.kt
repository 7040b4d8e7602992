/*
 * Drives identity verification: each request goes through UserBlf and is executed with the
 * presenter's lifecycle and ON_DESTROY, and its text reply is parsed with fastjson before the view
 * hears about it. A reply counts as successful only when its success field is true; otherwise its
 * message is toasted. The init and level-one requests call themselves again after a token refresh
 * when the error is invalid_token. Level-one and level-two failures are reported through
 * uploadL1AUTH and uploadL2AUTH with the userId read from SPUtils, and fetched user info is
 * written to the local database before the view gets it.
 */
package com.eldero.android.product.component.user.presenter

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.component.user.contract.AuthContract
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.mpaas.uploadL1AUTH
import com.eldero.android.product.mpaas.uploadL2AUTH
import com.eldero.android.product.utils.DbUtils

class AuthPresenter : BasePresenter<AuthContract.View>(),
    AuthContract.Presenter {

    /**
     * A single UserBlf serves every request in this presenter and both token refreshes.
     */
    private val userBlf: UserBlf = UserBlf()

    @SuppressLint("CheckResult")
    private fun saveUserInfo(userInfoBean: UserInfoBean) {
        // Called before refreshLevel, so the record stored is the one already stamped with the
        // tokens, type and level set in requestGetUserInfo.
        DbUtils.getInstance().user().insertOrReplace(userInfoBean)

    }

    override fun requestAuthResult(accessToken: String?, certifyId: String?) {
        // userId is read once when the request starts, so both callbacks upload the same value.
        val userId = SPUtils.getInstance().getString("userId")
        userBlf.requestAuthResult(accessToken, certifyId)
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object :
                RequestCallBack<String>() {

                override fun onSuccess(data: String) {
                    // Malformed text becomes null instead of throwing; success then reads false
                    // and the failure branch toasts a null message and uploads an empty one.
                    val json = try {
                        JSON.parseObject(data)
                    } catch (ignored: JSONException) {
                        null
                    }
                    // Compared with true because json may be null; a missing success field also
                    // reads as false.
                    val success = json?.getBooleanValue("success") == true
                    if (success) {
                        // json cannot be null here, since success is true only after a parse.
                        val resultObject = json!!.getJSONObject("data")
                        val passed = resultObject?.getBooleanValue("passed") == true
                        // A success reply with passed false or no data does nothing: no toast and
                        // no upload.
                        if (passed) {
                            view?.authSuccess()
                        }
                    } else {
                        val message = json?.getString("message")
                        view?.toastMessage(message)
                        // Uploads "0" with the server message, or an empty string when there is
                        // none; certifyId must be non-null by the time a failure arrives.
                        uploadL2AUTH(userId, certifyId!!, "0", message ?: "")
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.toastMessage(errMsg)
                    // errMsg comes straight from the callback, so the upload carries it instead of
                    // a parsed message.
                    uploadL2AUTH(userId, certifyId!!, "0", errMsg)
                }

            })
    }

    override fun requestGetUserInfo(accessToken: String?, refreshToken: String?, isNatural: Boolean) {
        // The same natural-user request serves both user types; isNatural only changes how the
        // reply is stamped below.
        userBlf.requestGetNaturalUserInfo(accessToken)

            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object :
                RequestCallBack<String>() {

                override fun onSuccess(data: String) {
                    val json = try {
                        JSON.parseObject(data)
                    } catch (ignored: JSONException) {
                        null
                    }
                    val success = json?.getBooleanValue("success") == true
                    if (success) {
                        val userJson = json!!.getJSONObject("data")
                        // A success reply without a data object is dropped: no toast and no
                        // refreshLevel.
                        if (userJson != null) {
                            val userData = userJson.toJavaObject(UserInfoBean::class.java)
                            // Tokens come from the arguments and overwrite whatever the parsed
                            // data held, so the stored record carries the caller's tokens.
                            userData.accessToken = accessToken
                            userData.refreshToken = refreshToken
                            userData.usertype = if (isNatural) "1" else "2"
                            // For non-natural users the level is derived locally: an empty
                            // legalIdCode gives 0, and any non-empty one, such as "123", gives 1;
                            // natural users keep the level parsed from the reply.
                            if (!isNatural) {
                                userData.authLevel =
                                    if (StringUtils.isEmpty(userData.legalIdCode)) 0 else 1
                            }
                            saveUserInfo(userData)
                            view?.refreshLevel(userData)
                        }
                    } else {
                        val message = json?.getString("message")
                        view?.toastMessage(message)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.toastMessage(errMsg)
                }

            })
    }

    override fun requestInitAuth(accessToken: String?) {
        userBlf.requestInitAuth(accessToken)

            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object :
                RequestCallBack<String>() {

                override fun onSuccess(data: String) {
                    val json = try {
                        JSON.parseObject(data)
                    } catch (ignored: JSONException) {
                        null
                    }

                    val success = json?.getBooleanValue("success") == true
                    if (success) {
                        val userJson = json!!.getJSONObject("data")
                        if (userJson != null) {
                            // Only a success reply with a data object reaches initSuccess.
                            view?.initSuccess(userJson.getString("certifyUrl"), userJson.getString("certifyId"))
                        }
                    } else {
                        // invalid_token starts a token refresh; every other failure, unparseable
                        // text included, just toasts the message.
                        if ("invalid_token" == json?.getString("error")) {
                            userBlf.refreshToke(object : UserBlf.RefreshCallback {
                                override fun getAccessToken(accessToken: String) {
                                    // Re-enters requestInitAuth with the refreshed token, so the
                                    // new reply goes through this same handling.
                                    requestInitAuth(accessToken)
                                }

                                override fun requestError(code: String?, message: String?) {
                                    // A failed refresh only toasts; the init request is not sent
                                    // again.
                                    view?.toastMessage(message)
                                }

                            })
                        } else {
                            val message = json?.getString("message")
                            view?.toastMessage(message)
                        }
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.toastMessage(errMsg)
                }

            })
    }

    override fun requestLevelOneAuth(access_token: String?, realName: String?, idNumber: String?, gender: String?, nation: String?) {
        val userId = SPUtils.getInstance().getString("userId")
        userBlf.requestAuth(access_token, realName, idNumber, gender, nation)
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object :
                RequestCallBack<String>() {

                override fun onSuccess(data: String) {
                    val json = try {
                        JSON.parseObject(data)
                    } catch (ignored: JSONException) {
                        null
                    }
                    val success = json?.getBooleanValue("success") == true
                    if (success) {
                        view?.authSuccess()
                    } else {
                        // error decides between refreshing and toasting, while message is used for
                        // both the toast and the upload below.
                        val error = json?.getString("error")
                        val message = json?.getString("message")

                        if ("invalid_token" == error) {
                            //刷新token之后重新请求实名认证
                            userBlf.refreshToke(object : UserBlf.RefreshCallback{
                                override fun getAccessToken(accessToken: String) {
                                    // Sends the same form values again with the refreshed token.
                                    requestLevelOneAuth(accessToken, realName, idNumber, gender, nation)
                                }

                                override fun requestError(code: String?, message: String?) {
                                    view?.toastMessage(message)
                                }
                            })
                        } else {
                            view?.toastMessage(message)
                        }
                        // Runs for every unsuccessful reply, the invalid_token case included, so a
                        // failure is uploaded before the refreshed retry is sent; realName must be
                        // non-null here.
                        uploadL1AUTH(userId, realName!!, "1", "0", message?:"")
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    view?.toastMessage(errMsg)
                    // Same upload as above but with the callback's errMsg; realName must be
                    // non-null here too.
                    uploadL1AUTH(userId, realName!!, "1", "0", errMsg)
                }

            })
    }


    /**
     * Handles its reply exactly as requestAuthResult does and differs only in the UserBlf call it
     * makes.
     */
    override fun requestLoadAuthLevel(accessToken: String?, certifyId: String?) {
        val userId = SPUtils.getInstance().getString("userId")
        userBlf.requestLoadAuthLevel(accessToken, certifyId).execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
            override fun onSuccess(data: String) {
                val json = try {
                    JSON.parseObject(data)
                } catch (ignored: JSONException) {
                    null
                }
                val success = json?.getBooleanValue("success") == true
                if (success) {
                    val resultObject = json!!.getJSONObject("data")
                    val passed = resultObject?.getBooleanValue("passed") == true
                    // passed false or a missing data object leaves the view untouched.
                    if (passed) {
                        view?.authSuccess()
                    }
                } else {
                    val message = json?.getString("message")
                    view?.toastMessage(message)
                    // Uploads "0" with the message or an empty string; certifyId must be non-null
                    // here.
                    uploadL2AUTH(userId, certifyId!!, "0", message ?: "")
                }

            }

            override fun onFail(errCode: Int, errMsg: String) {
                view?.toastMessage(errMsg)
                // errMsg is both toasted and uploaded, with the same non-null requirement on
                // certifyId.
                uploadL2AUTH(userId, certifyId!!, "0", errMsg)
            }

        })
    }

}
