/*
 * Declares the pair of interfaces that a column screen's view and presenter implement: the
 * presenter fetches columns, menus and search keywords, and hands the results back through the
 * view's show methods.
 */
package com.eldero.android.product.component.column

import com.eldero.android.complat.base.IView
import com.eldero.android.product.appproject.menu.MenuBean

class ColumnContract {
    interface View : IView {
        fun showColumnList(list: MutableList<ResourceBean>)
        fun noShowColumnList(list: MutableList<ResourceBean>)
        fun showMenu(list: MutableList<MenuBean>)
        fun showSearchKeyword(keywords:String)
    }

    interface Presenter {
        fun getAllcolInfo(channelid: String?, isShow: String?)
        fun requestAllcolUrl(id: String?, isShow: String?)
        fun requestMenu()
        fun requsetSearchKeyword()
    }
}
