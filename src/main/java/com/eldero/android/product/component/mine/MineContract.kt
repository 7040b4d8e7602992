/*
 * Declares the request methods a presenter offers and the view callbacks it reports back to, one
 * callback per request; the nullable arguments let a callback signal that no value was obtained.
 */
package com.eldero.android.product.component.mine

import com.eldero.android.complat.base.IView
import com.eldero.android.product.component.user.model.UserInfoBean

class MineContract {
    interface Presenter{
        /**
         * isModify defaults to false and is handed back unchanged to setUserInfo.
         */
        fun queryUserInfo(isModify: Boolean = false)
        fun requestCouponCount(accessToken: String)
        fun requestMineBjCount(idCard: String)
        fun requestMineGjj(idCard: String)
        fun requestSdfScore(name: String, idCard: String)
        fun requestUserPoint(userId: String)
    }

    interface View: IView {
        fun setUserInfo(entity: UserInfoBean?, isModify: Boolean)
        fun showCouponCount(count: Int?)
        fun showBjCount(count: Int?)
        fun showGjj(balance: String?)
        fun showSdfScore(isAuth: Int, score: String?)
        fun showUserPoint(currentPoint: Int?)
    }
}
