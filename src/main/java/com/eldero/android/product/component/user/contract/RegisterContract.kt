/*
 * Declares registration inputs as view properties and the send, verify and register steps, each of
 * which takes only isNatural.
 */
package com.eldero.android.product.component.user.contract

import com.eldero.android.complat.base.IView

class RegisterContract {

    interface View : IView {

        val userName: String?

        val password: String?

        val confirmPassword: String?

        val phone: String?

        val idNumber: String?

        val code: String?

        fun sendSuccess()

        fun registerWaiting()

        fun verifyCodeSuccess()

        fun registerSuccessed()

        /**
         * Unlike the reset contract's activateUser, this one carries a message.
         */
        fun activateUser(message: String?)

    }

    interface Presenter {

        fun requestSendCode(isNatural: Boolean)

        fun requestVerifyCode(isNatural: Boolean)

        fun requestRegister(isNatural: Boolean)

    }

}
