/*
 * Pairs the presenter and view of the footmack screen: the presenter fetches dates and then
 * per-date lists, and the view shows each result or, through IView, an empty state.
 */
package com.eldero.android.product.appproject.footmack

import com.eldero.android.complat.base.IView

class FootmackContract {

    interface Presenter {
        //获取日期
        fun requestDate(userId: String, siteId: String)

        //获取列表
        fun requestList(dateList: List<String>, page: String, pageSize: String, userId: String, siteId: String)
    }

    interface View : IView {//view
        //展示日期
        fun showDateList(list: List<String>)

        //展示列表
        fun showList(list: List<List<FootmackBean>>)

    }
}
