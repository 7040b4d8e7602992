/*
 * Pairs a presenter that requests the light apps of one column id with a view that displays the
 * resulting list.
 */
package com.eldero.android.product.component.lightapp.contract

import com.eldero.android.complat.base.IView
import com.eldero.android.product.component.lightapp.LightAppBean

class AppListContract {
    interface Presenter{
        fun requestAppList(colId: String?)
    }
    interface View :IView{
        fun showAppList(list: MutableList<LightAppBean>)
    }
}
