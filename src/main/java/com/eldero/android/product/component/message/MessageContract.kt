/*
 * Pairs a presenter that loads a target's messages by refresh or by time-based paging with a view
 * that receives each page or failure.
 */
package com.eldero.android.product.component.message

import com.eldero.android.complat.base.IView

class MessageContract {
    interface Presenter {
        fun requestRefresh(targetId:String?)

        fun requestMore(targetId:String?,time: Long)
    }

    interface View : IView {
        fun showRefreshList(list: List<MessageBean>?)
        fun showRefreshError()
        fun showMoreInfoList(list: List<MessageBean>?)
        fun showMoreError()
    }
}
