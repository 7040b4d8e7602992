/*
 * Declares the city home page's presenter-view contract. Each presenter request (data, columns,
 * smart city, the user's apps, menu) has a matching view method that receives the loaded list.
 * requestMineApps takes a nullable user id.
 */
package com.eldero.android.product.appproject.cityhome

import com.eldero.android.complat.base.IView
import com.eldero.android.product.appproject.menu.MenuBean
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.component.lightapp.LightAppBean

class CityContract {

    interface Presenter {
        fun requestData(resourceId: String)

        fun requestCol(resourceId: String)

        fun requestSmartCity(resourceId: String)

        fun requestMineApps(userId: String?)

        fun requestMenu()
    }

    interface View : IView {
        fun showData(list: List<ResourceBean>)
        fun showColList(list: List<ResourceBean>)
        fun showSmartCity(list: List<ResourceBean>)
        fun showMineAppList(list: List<LightAppBean>)
        fun showMenu(list: List<MenuBean>)
    }
}
