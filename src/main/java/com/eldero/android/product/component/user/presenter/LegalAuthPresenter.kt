/*
 * Validates a legal-representative authentication form and sends it with an access token through
 * UserBlf. verifyFormData only gates the request, and the view's fields are read again when it is
 * sent. When the server reports invalid_token, the presenter refreshes the token and calls
 * requestAuth again with the new one, so each retry repeats validation and re-reads the form.
 */
package com.eldero.android.product.component.user.presenter

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.component.user.contract.LegalAuthContract
import com.eldero.android.product.component.user.model.UserBlf

class LegalAuthPresenter : BasePresenter<LegalAuthContract.View>(), LegalAuthContract.Presenter {
    private var userBlf = UserBlf()

    /**
     * token is whatever the caller supplies on the first call, or the refreshed token on a retry.
     * The fields are read with view?., so a detached view sends nulls. legalType, gender and
     * nation are sent without being checked.
     */
    override fun requestAuth(token: String) {
        if (verifyFormData()) {
            userBlf.requestLegalAuth(token,view?.legalType,view?.companyName,view?.creditCode,
                view?.legalName,view?.idCode,view?.gender,view?.nation)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY,object :RequestCallBack<String>(){
                    override fun onSuccess(data: String) {
                        var json:JSONObject? = null
                        try {
                            // Unparseable JSON leaves json null, which skips both the success and
                            // invalid_token branches and toasts a null message.
                            json = JSON.parseObject(data)
                        }catch (e:JSONException){

                        }
                        if (json?.getBooleanValue("success") == true){
                            view?.apply {
                                authSuccess()
                            }
                        }else{
                            // This test reads the "error" field, not "code", so only that marker
                            // triggers a refresh.
                            if ("invalid_token" == json?.getString("error")){
                                userBlf.refreshToke(object : UserBlf.RefreshCallback {
                                    // When the refresh fails, only the refresh error message is
                                    // shown and the authentication is not retried.
                                    override fun requestError(code: String?, message: String?) {
                                        view?.toastMessage(message)
                                    }

                                    override fun getAccessToken(accessToken: String) {
                                        requestAuth(accessToken)
                                    }
                                })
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

    /**
     * Checks company name, credit code, legal name, ID presence, then ID format with isIDCard,
     * stopping at the first failure with its own toast.
     */
    private fun verifyFormData():Boolean {
        val companyName = view?.companyName
        val creditCode = view?.creditCode
        val legalName = view?.legalName
        val idCode = view?.idCode
        if (StringUtils.isEmpty(companyName)){
            view?.toastMessage("请输入企业/机构名称")
            return false
        }else if (StringUtils.isEmpty(creditCode)){
            view?.toastMessage("请输入统一社会信用代码")
            return false
        }else if (StringUtils.isEmpty(legalName)){
            view?.toastMessage("请输入法定代表人姓名")
            return false
        }else if (StringUtils.isEmpty(idCode)){
            view?.toastMessage("请输入身份证号码")
            return false
        }else if (!StringUtils.isIDCard(idCode!!)){
            view?.toastMessage("输入的身份证号格式不正确")
            return false
        }
        return true
    }
}
