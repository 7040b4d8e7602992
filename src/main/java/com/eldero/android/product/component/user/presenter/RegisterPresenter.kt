/*
 * Drives a registration screen: it checks the form fields the view supplies, sends send-code,
 * verify-code and register requests through UserBlf, and turns each JSON reply into a call back on
 * the view. Each request goes out only after its local checks pass, and each failed check shows
 * one message and stops. Each request passes the presenter's lifecycle and the ON_DESTROY event to
 * execute along with its callback. Replies are parsed with fastjson. Failure codes
 * "AccounNeedEnable" and "524" get their own view calls in place of a plain message. Register
 * outcomes are also passed to uploadRegister.
 */
package com.eldero.android.product.component.user.presenter

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.FBase
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.user.contract.RegisterContract
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.mpaas.uploadRegister

class RegisterPresenter : BasePresenter<RegisterContract.View>(), RegisterContract.Presenter {

    /**
     * A single UserBlf instance is kept for the presenter's lifetime and builds all three
     * requests.
     */
    private val userBlf: UserBlf = UserBlf()

    /**
     * The full form is checked first, and doRegister runs only when every check passes.
     */
    override fun requestRegister(isNatural: Boolean) {
        if (verifyFormData()) {
            doRegister(isNatural)
        }
    }

    /**
     * Only the phone number is checked here, for presence and then format, before the server is
     * asked to send a code. isNatural is passed through unchanged.
     */
    override fun requestSendCode(isNatural: Boolean) {
        val phone = view?.phone

        if (StringUtils.isEmpty(phone)) {
            view?.toastMessage("请输入手机号")
            return
        }
        if (!StringUtils.isMobileSimple(phone!!)) {
            view?.toastMessage("手机号格式不正确，请重新输入")
            return
        }

        userBlf.registerSendCode(phone, isNatural)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var jsonData: JSONObject? = null
                        // A body that is not valid JSON is shown to the user and handling stops.
                        try {
                            // The elvis on the next read also covers a parse that yields null
                            // rather than throwing, so that case counts as not successful.
                            jsonData = JSON.parseObject(data)
                        } catch (exception: JSONException) {
                            view?.toastMessage(exception.message)
                            return
                        }

                        // fastjson's getBooleanValue gives false when "success" is missing, so a
                        // reply without that key takes the failure branch.
                        val jsonSuccess = jsonData?.getBooleanValue("success") ?: false
                        if (jsonSuccess) {
                            view?.sendSuccess()
                            view?.toastMessage(FBase.getBaseApp().getString(R.string.send_code_success))
                        } else {
                            val code = jsonData?.getString("code")
                            val message = jsonData?.getString("message")

                            // For example, code "524" calls registerWaiting with no message.
                            // "AccounNeedEnable" hands the server message to activateUser. Any
                            // other value, including a missing code, just shows the message.
                            when (code) {
                                "AccounNeedEnable" -> view?.activateUser(message)
                                "524" -> view?.registerWaiting()
                                else -> view?.toastMessage(message)
                            }
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.toastMessage(errMsg)
                    }
                })
    }

    /**
     * Requires a well-formed phone number and a non-empty code before asking the server to check
     * that code.
     */
    override fun requestVerifyCode(isNatural: Boolean) {
        val phone = view?.phone
        val code = view?.code

        if (StringUtils.isEmpty(phone)) {
            view?.toastMessage("请输入手机号")
            return
        }
        if (!StringUtils.isMobileSimple(phone!!)) {
            view?.toastMessage("手机号格式不正确，请重新输入")
            return
        }
        if (StringUtils.isEmpty(code)) {
            view?.toastMessage("请输入验证码")
            return
        }

        userBlf.registerVerifyCode(phone, code, isNatural)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var jsonData: JSONObject? = null
                        try {
                            jsonData = JSON.parseObject(data)
                        } catch (exception: JSONException) {
                            view?.toastMessage(exception.message)
                            return
                        }

                        // On success only verifyCodeSuccess is called, with no message, unlike the
                        // send-code path, which also shows a toast.
                        val success = jsonData?.getBooleanValue("success") ?: false
                        if (success) {
                            view?.verifyCodeSuccess()
                        } else {
                            val code = jsonData?.getString("code")
                            val message = jsonData?.getString("message")

                            when (code) {
                                "AccounNeedEnable" -> view?.activateUser(message)
                                "524" -> view?.registerWaiting()
                                else -> view?.toastMessage(message)
                            }
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.toastMessage(errMsg)
                    }
                })
    }

    /**
     * Reads all six form fields straight from the view at call time and forwards them with
     * isNatural. requestRegister calls this only after verifyFormData has passed.
     */
    private fun doRegister(isNatural: Boolean) {
        userBlf.requestRegister(view!!.userName, view!!.idNumber, view!!.phone, view!!.code, view!!.password, view!!.confirmPassword, isNatural)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        var jsonData: JSONObject? = null
                        try {
                            jsonData = JSON.parseObject(data)
                        } catch (exception: JSONException) {
                            // A parse failure is still reported to uploadRegister, marked as
                            // failed with an empty code and the exception text, and that text is
                            // then shown.
                            val parseMessage = exception.message ?: ""
                            uploadRegister(view?.userName ?: "", "失败", "", parseMessage)
                            view?.toastMessage(parseMessage)
                            return
                        }

                        val jsonSuccess = jsonData?.getBooleanValue("success") ?: false
                        // The code is read before branching so that both the success and failure
                        // reports carry it. A missing code is reported as "".
                        val code = jsonData?.getString("code")
                        if (jsonSuccess) {
                            // The report goes out before the view is told about success, so it is
                            // sent even if the view reacts by closing.
                            uploadRegister(view?.userName ?: "", "成功", code ?: "", "注册成功")
                            view?.toastMessage("注册成功")
                            view?.registerSuccessed()
                        } else {
                            val wxMessage = jsonData?.getString("message") ?: ""
                            uploadRegister(view?.userName ?: "", "失败", code ?: "", wxMessage)
                            // Only "524" has its own handling here. Unlike the two code requests,
                            // "AccounNeedEnable" gets no special case and just shows the message.
                            if ("524" == code) {
                                view?.registerWaiting()
                            } else {
                                view?.toastMessage(wxMessage)
                            }
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                        // Transport-level failures are reported with the fixed code "0", which
                        // keeps them apart from server-side failure codes.
                        uploadRegister(view?.userName ?: "", "失败", "0", errMsg)
                        view?.toastMessage(errMsg)
                    }
                })
    }

    /**
     * Checks run in a fixed order: user name, ID number, phone, code, password, then confirmation.
     * The first failure shows its message and returns false. For example, a valid name with an
     * empty ID number shows the ID prompt and never reaches the phone checks.
     */
    private fun verifyFormData(): Boolean {
        val userName = view?.userName
        val idNumber = view?.idNumber
        val phone = view?.phone
        val code = view?.code
        val password = view?.password
        val confirmPassword = view?.confirmPassword

        if (StringUtils.isEmpty(userName)) {
            view?.toastMessage("请输入用户名")
            return false
        }
        if (!StringUtils.isUserName(userName!!)) {
            view?.toastMessage("用户名为4-20位字母、数字、下划线组成")
            return false
        }
        if (StringUtils.isEmpty(idNumber)) {
            view?.toastMessage("请输入身份证号码")
            return false
        }
        if (!StringUtils.isIDCard(idNumber!!)) {
            view?.toastMessage("身份证号不正确，请重新输入")
            return false
        }
        if (StringUtils.isEmpty(phone)) {
            view?.toastMessage("请输入手机号")
            return false
        }
        if (!StringUtils.isMobileSimple(phone!!)) {
            view?.toastMessage("手机号格式不正确，请重新输入")
            return false
        }
        if (StringUtils.isEmpty(code)) {
            view?.toastMessage("请输入验证码")
            return false
        }
        if (StringUtils.isEmpty(password)) {
            view?.toastMessage("请输入密码")
            return false
        }
        if (!StringUtils.isPassword(password!!)) {
            view?.toastMessage("密码为8-16数字、字母、符号至少包含两种")
            return false
        }
        if (StringUtils.isEmpty(confirmPassword)) {
            view?.toastMessage("请再次确认密码")
            return false
        }
        // Kotlin's != compares string contents, so two equal passwords from separate fields pass.
        if (password != confirmPassword) {
            view?.toastMessage("两次密码不一致，请您重新输入")
            return false
        }

        return true
    }

}
