/*
 * Declares the contract between a search screen and its presenter. The presenter loads hot words,
 * history and paged results, and hands each outcome back through the matching View callback.
 */
package com.eldero.android.product.component.search

import com.eldero.android.complat.base.IView
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.lightapp.LightAppBean

class SearchContract {

    /**
     * Each result kind has its own callbacks: the Refresh methods replace a list, the More methods
     * append a further page, and showMoreError ends a failed page load.
     */
    interface View : IView {

        fun showHistory(list: MutableList<SearchHistoryBean>)

        fun showHot(list: MutableList<String>)

        fun showEmptyHistory()

        fun addHistory(bean: SearchHistoryBean)

        fun showInfoRefreshList(list: MutableList<InfoBean>)

        fun showWorkRefreshList(list: MutableList<WorkListBean>)

        fun showAppRefreshList(list: MutableList<LightAppBean>)

        fun showMoreInfoList(list: MutableList<InfoBean>)

        fun showMoreWorkList(list: MutableList<WorkListBean>)

        fun showMoreAppList(list: MutableList<LightAppBean>)

        fun showMoreError()
    }

    interface Presenter{

        fun requestHot()
        //查询历史
        fun queryHistory()

        fun deleteAllHistory()

        fun deleteHistory(bean :SearchHistoryBean)
        //保留一条历史
        fun saveHistory(keyword : String)

        /**
         * num is the page size, and requestMore also passes the page number as a string.
         */
        fun requestRefresh(keyword: String?,resourceid :String?,num: String?)

        fun requestMore(keyword: String?, resourceid :String?,page: String?, num: String?)


    }
}
