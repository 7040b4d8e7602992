/*
 * Pairs a presenter holding three user-scoped app requests with a view that receives apps grouped
 * by string key, a flat app list, or notice that an order succeeded.
 */
package com.eldero.android.product.component.lightapp.contract

import com.eldero.android.complat.base.IView
import com.eldero.android.product.component.lightapp.LightAppBean

class AppManagerContract {
    interface Presenter{
        fun requestMineApps(userId: String?)
        fun requestMoreApps(userId: String?)
        fun requestOrderApps(userId: String?, orderIds: String?)
    }
    interface View :IView{
        fun showMoreApps(list: Map<String, List<LightAppBean>>)
        fun showAllApps(list: List<LightAppBean>)
        fun orderSuccess()
    }
}
