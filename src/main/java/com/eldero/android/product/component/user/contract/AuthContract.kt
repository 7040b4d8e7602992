/*
 * Pairs the view callbacks and presenter requests for identity verification; AuthPresenter
 * implements the presenter side and answers through these view methods.
 */
package com.eldero.android.product.component.user.contract

import com.eldero.android.complat.base.IView
import com.eldero.android.product.component.user.model.UserInfoBean

class AuthContract {

    interface View : IView {

        fun refreshLevel(userInfoBean: UserInfoBean)

        /**
         * AuthPresenter calls this with the certifyUrl and certifyId read from the data object of
         * a successful init reply.
         */
        fun initSuccess(certifyUrl: String, certifyId: String)

        fun authSuccess()

    }

    interface Presenter {

        fun requestInitAuth(accessToken: String?)

        fun requestLevelOneAuth(access_token: String?, realName: String?, idNumber: String?,
                                gender: String?,
                                nation: String?)

        /**
         * In AuthPresenter, isNatural sets the stored user type to "1" or "2".
         */
        fun requestGetUserInfo(accessToken: String?, refreshToken: String?, isNatural: Boolean)

        fun requestAuthResult(accessToken: String?, certifyId: String?)

        fun requestLoadAuthLevel(accessToken: String?, certifyId: String?)

    }
}
