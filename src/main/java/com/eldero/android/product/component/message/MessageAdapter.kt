/*
 * Binds MessageBean items to message_list_item rows: the adapter returns one layout for every view
 * type and wraps each row in a MessageHolder, whose setData fills in the title and the createTime
 * as formatted by TimeUtils.formatDate2.
 */
package com.eldero.android.product.component.message

import android.view.View
import android.widget.TextView

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.utils.TimeUtils
import com.eldero.android.product.R

import kotlinx.android.extensions.LayoutContainer

class MessageAdapter : BaseRecyclerViewAdapter<MessageBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.message_list_item
    }

    override fun getHolder(mView: View, viewType: Int): BaseHolder<MessageBean>? {
        return MessageHolder(mView)
    }

    class MessageHolder(override val containerView: View?) : BaseHolder<MessageBean>(containerView), LayoutContainer {
        override fun setData(data: MessageBean, position: Int) {
            // The views are looked up again on each bind rather than cached in the holder.
            val title = containerView!!.findViewById<TextView>(R.id.infolist_item_title)
            title.text = data.title
            val time = containerView!!.findViewById<TextView>(R.id.infolist_item_time)
            time.text = TimeUtils.formatDate2(data.createTime)
        }
    }
}
