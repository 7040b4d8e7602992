/*
 * Holds the recent search keywords as text rows and shows at most nine. New keywords are added at
 * the top, which matches the newest-first order of the presenter's history query.
 */
package com.eldero.android.product.component.search.adapter

import android.view.View

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView
import com.eldero.android.product.R
import com.eldero.android.product.component.search.SearchHistoryBean

import kotlinx.android.extensions.LayoutContainer

class SearchHistoryAdapter : BaseRecyclerViewAdapter<SearchHistoryBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.search_history_item
    }

    override fun getItemCount(): Int {
        // Even if mInfos holds more than nine entries, only the first nine are bound.
        return Math.min(mInfos.size, 9)
    }

    fun addItem(bean: SearchHistoryBean?) {
        // The new keyword goes to index 0. Example: with nine entries, adding one gives ten, so
        // the list is cut to the first nine, the oldest is dropped and the whole list is redrawn.
        mInfos.add(0, bean)
        if (mInfos.size > 9) {
            mInfos = mInfos.subList(0, 9)
            notifyDataSetChanged()
        } else {
            // While under the cap, only the insertion at position 0 is announced.
            notifyItemInserted(0)
        }
    }

    fun deleteAll() {
        mInfos.clear()
        notifyDataSetChanged()
    }

    override fun getHolder(v: View, viewType: Int): BaseHolder<SearchHistoryBean>? {
        return MyHolder(v)
    }

    /**
     * A nested class rather than an inner one, because it uses no adapter state.
     */
    class MyHolder(override val containerView: View?) : BaseHolder<SearchHistoryBean>(containerView), LayoutContainer {
        override fun setData(data: SearchHistoryBean, position: Int) {
            containerView!!.findViewById<JmRoundTextView>(R.id.item_history_tv).text = data.keyword
        }
    }
}
