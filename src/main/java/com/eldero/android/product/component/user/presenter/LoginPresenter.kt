/*
 * Runs the login flow for natural-person and legal-entity accounts. Each public request method
 * calls a UserBlf request and hands the raw JSON reply to a parser. A successful login stores the
 * tokens, user id and account type in SPUtils, then fetches the matching profile with the new
 * access token. parserUserInfo turns that profile into a UserInfoBean, binds the user, and
 * saveUserInfo writes it to the local database before the view gets loginSuccessed. Every login
 * attempt is reported through uploadLogin; failures show as toasts, except code "524", which calls
 * loginWaiting.
 */
package com.eldero.android.product.component.user.presenter

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.FBase
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.http.common.RxSchedulers
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.user.contract.LoginContract
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.mpaas.uploadLogin
import com.eldero.android.product.utils.DbUtils
import com.mpaas.mas.adapter.api.MPLogger

import io.reactivex.Observable
import io.reactivex.functions.Consumer

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter {
    private val mUserModel: UserBlf = UserBlf()

    /**
     * Parses a login reply. If the body fails to parse, json stays null: success becomes false and
     * code and message become empty. The view then gets toastMessage("") and a failure is
     * uploaded. The alipay arguments only change which identifiers uploadLogin receives.
     */
    private fun parserLogin(data: String, isNatural: Boolean, isLoginByAlipay: Boolean = false, alipayUserId: String = "", loginName: String = "") {
        var json: JSONObject? = null
        try {
            json = JSON.parseObject(data)
        } catch (e: JSONException) {
        }

        val success = json?.getBooleanValue("success") ?: false
        val code = json?.getString("code") ?: ""

        if (success) {
            val jsonObject = json?.getJSONObject("data")

            jsonObject?.apply {
                // The tokens are saved, and also passed as arguments, so parserUserInfo can copy
                // them into the bean. If accessTokenDto is missing, no profile is fetched and
                // loginSuccessed is never reached. The user id is still stored and success is
                // still uploaded.
                getJSONObject("accessTokenDto")?.let {
                    val accessToken = it.getString("accessToken")
                    val refreshToken = it.getString("refreshToken")
                    SPUtils.getInstance().put("accessToken", accessToken)
                    SPUtils.getInstance().put("refreshToken", refreshToken)
                    if (isNatural) {
                        requestGetNaturalUserInfo(accessToken, refreshToken)
                    } else {
                        requestGetLegalUserInfo(accessToken, refreshToken)
                    }
                }

                val userId = this.getString("userId")
                SPUtils.getInstance().put("isNatural", isNatural)
                SPUtils.getInstance().put("userId", userId)
                MPLogger.setUserId(userId)

                // For alipay logins the reported username is this fixed string, not the server's
                // username field.
                val username = if (isLoginByAlipay)
                    "com.alipay.iphoneclient"
                else
                    this.getString("username")

                uploadLogin(userId, username, "成功", code, "登录成功")
            }
        } else {
            val message = json?.getString("message") ?: ""
            // Non-alipay failures upload a fixed id, while alipay failures upload the
            // caller-supplied alipay user id.
            val username = if (isLoginByAlipay) alipayUserId else "000000"
            // Shadows the loginName parameter. For alipay calls that parameter keeps its empty
            // default and is replaced here.
            val loginName = if (isLoginByAlipay) "com.alipay.iphoneclient" else loginName
            uploadLogin(username, loginName, "失败", code, message)
            when {
                "524" == code -> view?.loginWaiting()
                else -> view?.toastMessage(message)
            }
        }
    }

    /**
     * Builds a UserInfoBean from the profile reply and adds what that JSON does not carry: the
     * login tokens and the account type. Unlike parserLogin, message has no empty default here, so
     * a reply that fails to parse toasts null.
     */
    private fun parserUserInfo(data: String, accessToken: String, refreshToken: String, isNatural: Boolean) {
        var json: JSONObject? = null
        try {
            json = JSON.parseObject(data)
        } catch (e: JSONException) {
        }

        val success = json?.getBooleanValue("success") ?: false
        val code = json?.getString("code") ?: ""

        if (success) {
            val jsonData = json?.getJSONObject("data")
            jsonData?.apply {
                val bean = this.toJavaObject(UserInfoBean::class.java)
                bean.accessToken = accessToken
                bean.refreshToken = refreshToken
                // Natural accounts get "1" and legal accounts get "2".
                bean.usertype = if (isNatural) "1" else "2"
                if (!isNatural) {
                    // For legal accounts, an empty legalIdCode gives authLevel 0 and any non-empty
                    // code gives 1. Natural accounts keep whatever authLevel the JSON set.
                    bean.authLevel = if (StringUtils.isEmpty(bean.legalIdCode)) 0 else 1
                }
                // Binding happens before the database write, so it runs even when the save later
                // fails.
                mUserModel.bindUser(bean.userId)
                saveUserInfo(bean)
            }
        } else {
            val message = json?.getString("message")
            when {
                "524" == code -> view?.loginWaiting()
                else -> view?.toastMessage(message)
            }
        }
    }

    /**
     * On failure this only shows a toast and, unlike the login calls, uploads nothing.
     */
    private fun requestGetLegalUserInfo(accessToken: String, refreshToken: String) {
        mUserModel.requestGetLegalUserInfo(accessToken)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.toastMessage(errMsg)
                    }

                    override fun onSuccess(data: String) {
                        parserUserInfo(data, accessToken, refreshToken, false)
                    }
                })
    }

    private fun requestGetNaturalUserInfo(accessToken: String, refreshToken: String) {
        mUserModel.requestGetNaturalUserInfo(accessToken)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.toastMessage(errMsg)
                    }

                    override fun onSuccess(data: String) {
                        parserUserInfo(data, accessToken, refreshToken, true)
                    }
                })
    }

    /**
     * The Disposable that subscribe returns is not kept; the CheckResult suppression covers that.
     */
    @SuppressLint("CheckResult")
    private fun saveUserInfo(userInfoBean: UserInfoBean) {
        Observable.create<Boolean> {
            // The Boolean from insertOrReplace is emitted once. True leads to loginSuccessed and
            // false to a toast saying the database insert failed; with no view, neither happens.
            it.onNext (DbUtils.getInstance().user().insertOrReplace(userInfoBean))
            it.onComplete()

        }.compose(RxSchedulers.applySchedulers()).subscribe(Consumer {
            if (it && view != null) {
                view?.loginSuccessed(userInfoBean)

            } else if (view != null) {
                view?.toastMessage("插入数据库失败")
            }
        })
    }

    /**
     * Chooses the natural or legal login endpoint and passes loginName on, so a failed reply is
     * still reported under the name that was typed.
     */
    override fun requestLogin(loginName: String, password: String, isNatural: Boolean) {
        (if (isNatural)
            mUserModel.requestNaturalLogin(loginName, password)
        else
            mUserModel.requestLegalLogin(loginName, password))
            .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onSuccess(data: String) {
                    parserLogin(data, isNatural, loginName = loginName)
                }
                override fun onFail(errCode: Int, errMsg: String) {
                    view?.toastMessage(errMsg)
                    // Failures that reach onFail upload code "0" with the fixed id, because no
                    // parsed reply exists.
                    uploadLogin("000000", loginName, "失败", "0", errMsg)
                }
            })
    }

    override fun requestLoginByCode(phone: String, code: String, isNatural: Boolean) {
        mUserModel.requestLoginByCode(phone, code, isNatural)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        parserLogin(data, isNatural, loginName = phone)
                    }
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.toastMessage(errMsg)
                        uploadLogin("000000", phone, "失败", "0", errMsg)
                    }
                })
    }

    /**
     * Alipay logins always pass isNatural as true, so the natural profile request follows.
     */
    override fun requestAlipayLogin(authCode: String, userId: String) {
        mUserModel.requestAlipayLogin(authCode)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        parserLogin(data, true, true, userId)
                    }
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.toastMessage(errMsg)
                        uploadLogin(userId, "com.alipay.iphoneclient", "失败", "0", errMsg)
                    }
                })
    }

    /**
     * Only sends a verification code; nothing is stored.
     */
    override fun requestSendCode(phone: String, isNatural: Boolean) {
        mUserModel.requestSendCode(phone, isNatural)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        val json = try {
                            JSON.parseObject(data)
                        } catch (e: JSONException) {
                            null
                        }
                        val success = json?.getBooleanValue("success") ?: false
                        if (success) {
                            view?.sendSuccess()
                            view?.toastMessage(FBase.getBaseApp().getString(R.string.send_code_success))

                        } else {
                            val code = json?.getString("code")
                            val message = json?.getString("message")
                            // Besides "524", the code "AccounNeedEnable" sends the server message
                            // to activateUser; any other code becomes a toast.
                            when (code) {
                                "524" -> view?.loginWaiting()
                                "AccounNeedEnable" -> view?.activateUser(message)
                                else -> view?.toastMessage(message)
                            }
                        }
                    }
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.toastMessage(errMsg)
                    }
                })
    }
}
