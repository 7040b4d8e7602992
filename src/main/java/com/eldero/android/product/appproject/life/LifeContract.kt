/*
 * Pairs the life screen with its presenter. Each request method on Presenter is answered, when
 * data arrives, by the matching show method on View. requestGetGrantCode leads, on success, to
 * couponFetchSuccess.
 */
package com.eldero.android.product.appproject.life

import com.eldero.android.complat.base.IView
import com.eldero.android.product.appproject.life.model.CouponCategoryBean
import com.eldero.android.product.appproject.life.model.CouponInfoBean
import com.eldero.android.product.appproject.menu.MenuBean
import com.eldero.android.product.component.column.ResourceBean

class LifeContract {

    interface View : IView {
        fun showData(list: MutableList<ResourceBean>)

        fun showDeptList(list: MutableList<ResourceBean>)

        fun showCouponCategory(list: MutableList<CouponCategoryBean>)

        fun showCouponList(list: MutableList<CouponInfoBean>)

        fun couponFetchSuccess()

        /**
         * Receives the size field of the app-size reply, or 0 when that reply cannot be read.
         */
        fun showAppSize(size: Int)

        fun showMenu(list: MutableList<MenuBean>)
    }

    interface Presenter {
        fun requestData(resourceId: String?)
        fun requestDeptService(resourceId: String?)
        fun requestCouponCategory()
        fun requestCouponList(categoryId: Int, accessToken: String?)
        fun requestGetGrantCode(couponId: Int, accessToken: String?)
        fun requestAppSize(pid: String?)
        fun requestMenu()
    }

}
