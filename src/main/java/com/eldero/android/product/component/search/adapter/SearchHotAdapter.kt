/*
 * Binds a list of strings to rows that reuse the search-history row layout, each holder putting
 * one string into its single TextView.
 */
package com.eldero.android.product.component.search.adapter

import android.view.View
import android.widget.TextView

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.product.R

class SearchHotAdapter: BaseRecyclerViewAdapter<String>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.search_history_item
    }

    override fun getHolder(v: View, viewType: Int): BaseHolder<String>? {
        return MyHolder(v)
    }

    inner class MyHolder(itemView: View?) : BaseHolder<String>(itemView) {

        /**
         * Looked up once per holder, so setData only assigns text; itemView must be non-null or
         * the !! throws at construction.
         */
        private var titleTv:TextView = itemView!!.findViewById(com.eldero.izhengzhou.android.R.id.item_history_tv)

        override fun setData(data: String, position: Int) {
            titleTv.text = data
        }
    }

}
