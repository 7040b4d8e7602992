/*
 * Shows work search results as title-only rows that display each item's serviceName. Without
 * isMore, the list previews at most three items.
 */
package com.eldero.android.product.component.search.adapter

import android.view.View
import android.widget.TextView

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.model.WorkListBean

class SeachWorkAdapter(private val isMore: Boolean = false) : BaseRecyclerViewAdapter<WorkListBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.infolist_item_onlytitle
    }

    override fun getItemCount(): Int {
        // Uses the same cap as the other result adapters: min(size, 3) unless isMore is set.
        return if (isMore || mInfos.size <= 3) mInfos.size else 3
    }

    override fun getHolder(v: View, viewType: Int): BaseHolder<WorkListBean>? {
        return TitleHolder(v)
    }

    inner class TitleHolder(itemView: View?) : BaseHolder<WorkListBean>(itemView) {
        /**
         * The title view is found once per holder and rebound with serviceName on each setData.
         */
        var titleTv: TextView = itemView!!.findViewById(R.id.infolist_item_title)
        override fun setData(data: WorkListBean, position: Int) {
            titleTv.text = data.serviceName
        }
    }
}
