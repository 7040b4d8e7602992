/*
 * Declares the favorites contract: the presenter fetches app, info and work lists by user id, and
 * the view receives each list, which may be null.
 */
package com.eldero.android.product.component.favorite.contract

import com.eldero.android.complat.base.IView
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.lightapp.LightAppBean

class FavoriteContract {
    interface View : IView {

        fun showAppList(list: List<LightAppBean>?)

        fun showInfoList(list: List<InfoBean>?)

        fun showWorkList(list: List<WorkListBean>?)

    }

    interface Presenter {
        fun requestAppList(userId: String?)
        fun requestInfoList(userId: String?)
        fun requestWorkList(userId: String?)
    }
}
