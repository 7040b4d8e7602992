/*
 * Declares password-reset inputs and callbacks; the presenter requests take only isNatural, while
 * phone, code and passwords are exposed as view properties.
 */
package com.eldero.android.product.component.user.contract

import com.eldero.android.complat.base.IView

class ForgetPasswordContract {

    interface View : IView {
        val password: String?

        val phone: String?

        val code: String?

        val confirmPassword: String?

        fun sendSuccess()

        fun activateUser()

        fun submitSuccessed()
    }

    interface Presenter {

        fun requestSendCode(isNatural: Boolean)

        fun requestForgetSubmit(isNatural: Boolean)

    }

}
