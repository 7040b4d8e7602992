/*
 * Runs the password-reset flow: sending a verification code to a phone number, then submitting the
 * new password with that code through UserBlf. requestSendCode checks only the phone number, while
 * requestForgetSubmit runs the full form check in verifyFormData before doSubmit reads the fields
 * from the view again and sends them. Both requests pass the presenter's lifecycle and ON_DESTROY
 * to execute. Their callbacks parse the body as JSON and route it to sendSuccess or
 * submitSuccessed, to activateUser, or to a toast.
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
import com.eldero.android.product.component.user.contract.ForgetPasswordContract
import com.eldero.android.product.component.user.model.UserBlf

class ForgetPasswordPresenter :BasePresenter<ForgetPasswordContract.View>(), ForgetPasswordContract.Presenter {

    private val userBlf = UserBlf()

    /**
     * Nothing is sent when any check fails, and verifyFormData has already shown the message for
     * the first failing field.
     */
    override fun requestForgetSubmit(isNatural:Boolean) {
        if (verifyFormData()) {
            doSubmit(isNatural)
        }
    }

    /**
     * The phone is read through view?, so a detached view yields null here. The later phone!!
     * relies on the isEmpty branch having caught that case.
     */
    override fun requestSendCode(isNatural:Boolean) {
        val phone = view?.phone

        if (StringUtils.isEmpty(phone)) {
            view?.toastMessage("请输入手机号码")
        } else if (!StringUtils.isMobileSimple(phone!!)) {
            view?.toastMessage("输入的手机号格式不正确")
        } else {
            userBlf.forgetPwdSendCode(phone,isNatural)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY,object :RequestCallBack<String>(){
                    override fun onSuccess(data: String) {
                        var json:JSONObject?=null
                        // A body that is not valid JSON is swallowed and leaves json null, so the
                        // success test fails and the else branch toasts a null message.
                        try {
                            json = JSON.parseObject(data)
                        }catch (e:JSONException){

                        }
                        if (json?.getBooleanValue("success") == true){
                            view?.sendSuccess()
                            view?.toastMessage(FBase.getBaseApp().getString(R.string.send_code_success))
                        }else{
                            // The server code "AccounNeedEnable" sends the user to account
                            // activation instead of showing the server message.
                            if ("AccounNeedEnable" == json?.getString("code")){
                                view?.activateUser()
                            }else{
                                view?.toastMessage(json?.getString("message"))
                            }
                        }
                    }
                    // Transport-level failures show only errMsg; errCode is ignored.
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.toastMessage(errMsg)
                    }
                })
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, toasting one message and
     * returning false. The order is: phone present, phone format, code present, password present,
     * password rule via isPassword, confirmation present, and confirmation equal. For example, a
     * valid phone, code and password with a differing confirmation reaches only the last branch.
     * Every access uses view!!, so calling this without an attached view throws.
     */
    private fun verifyFormData():Boolean {
        val phone = view!!.phone
        val code = view!!.code
        val password = view!!.password
        val confirm = view!!.confirmPassword
        if (StringUtils.isEmpty(phone)) {
            view!!.toastMessage("请输入手机号码")
            return false
        } else if (!StringUtils.isMobileSimple(phone!!)) {
            view!!.toastMessage("输入的手机号格式不正确")
            return false
        } else if (StringUtils.isEmpty(code)) {
            view!!.toastMessage("请输入验证码")
            return false
        } else if (StringUtils.isEmpty(password)) {
            view!!.toastMessage("请输入密码")
            return false
        } else if (!StringUtils.isPassword(password!!)) {
            view!!.toastMessage("密码为8-16数字、字母、符号至少包含两种")
            return false
        } else if (StringUtils.isEmpty(confirm)) {
            view!!.toastMessage("请再次确认密码")
            return false
        } else if (password != confirm) {
            view!!.toastMessage("两次输入的密码不正确")
            return false
        }
        return true
    }

    private fun doSubmit(isNatural:Boolean) {
        // Both the password and its confirmation are sent, read from the view again rather than
        // reused from verifyFormData.
        userBlf.requestForgetSubmit(view!!.phone,view!!.code,view!!.password,view!!.confirmPassword,isNatural)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY,object : RequestCallBack<String>(){
                    override fun onSuccess(data: String) {
                        var json:JSONObject? = null
                        try {
                            json = JSON.parseObject(data)
                        }catch (e:JSONException){

                        }
                        // The toast is shown before submitSuccessed so it is raised while the view
                        // is still active.
                        if (json?.getBooleanValue("success") == true){
                            view?.apply {
                                toastMessage("密码修改成功，请重新登录")
                                submitSuccessed()
                            }
                        }else{
                            if ("AccounNeedEnable" == json?.getString("code")){
                                view?.activateUser()
                            }else{
                                view?.toastMessage(json?.getString("message"))
                            }
                        }
                    }
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.toastMessage(errMsg)
                    }

                })
    }
}
