/*
 * Declares login callbacks and the password, SMS-code and Alipay sign-in requests; unlike the
 * register and reset contracts, form values are passed in as parameters.
 */
package com.eldero.android.product.component.user.contract

import com.eldero.android.complat.base.IView
import com.eldero.android.product.component.user.model.UserInfoBean

class LoginContract {

    interface View : IView {

        fun sendSuccess()

        fun loginWaiting()

        fun activateUser(message: String?)

        fun loginSuccessed(userInfoBean: UserInfoBean)

    }

    interface Presenter {

        fun requestSendCode(phone: String, isNatural: Boolean)

        fun requestLoginByCode(phone: String, code: String, isNatural: Boolean)

        fun requestLogin(loginName: String, password: String, isNatural: Boolean)

        fun requestAlipayLogin(authCode: String, userId: String)

    }

}
