/*
 * Shows info search results as title rows, with the same three-item preview cap as the app adapter
 * unless isMore is set. In favourite mode each row also shows the item's site name in a badge.
 */
package com.eldero.android.product.component.search.adapter

import android.view.View
import android.widget.TextView

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView
import com.eldero.android.product.R
import com.eldero.android.product.component.infolist.InfoBean

class SeachInfoAdapter(private val isMore: Boolean = false, private val isFavoirte: Boolean = false) : BaseRecyclerViewAdapter<InfoBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.search_infolist_item
    }

    override fun getItemCount(): Int {
        // Without isMore, a list of four or more is cut to its first three items.
        return if (isMore || mInfos.size <= 3) mInfos.size else 3
    }

    override fun getHolder(v: View, viewType: Int): BaseHolder<InfoBean>? {
        return TitleHolder(v)
    }

    inner class TitleHolder(itemView: View?) : BaseHolder<InfoBean>(itemView) {
        /**
         * Both views are looked up once when the holder is created and reused on each bind.
         */
        var siteNameTv: JmRoundTextView = itemView!!.findViewById(R.id.site_name_tv)
        var titleTv: TextView = itemView!!.findViewById(R.id.infolist_item_title)
        override fun setData(data: InfoBean, position: Int) {
            // The badge is hidden outside favourite mode, and sitename is written only when the
            // badge is shown; the title is set in both modes.
            siteNameTv.visibility = if (isFavoirte) View.VISIBLE else View.GONE
            if (isFavoirte) {
                siteNameTv.text = data.sitename
            }
            titleTv.text = data.titletext
        }
    }
}
