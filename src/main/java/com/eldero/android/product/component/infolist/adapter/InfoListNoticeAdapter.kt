/*
 * Shows a list of InfoBean notices as one rotating ticker row inside a vlayout DelegateAdapter.
 * The adapter reports a single item. Its holder fills a ViewFlipper with one inflated child per
 * bean and starts it flipping. Title clicks are throttled and forwarded to the listener set
 * through setOnClickListener.
 */
package com.eldero.android.product.component.infolist.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import android.widget.ViewFlipper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.infolist.InfoBean

class InfoListNoticeAdapter(private val list: List<InfoBean>) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    interface OnClickListener {
        fun onItemClick(bean: InfoBean)
    }

    /**
     * Read at click time, so a listener set after binding still receives clicks.
     */
    private var mListener: OnClickListener? = null

    override fun getItemCount(): Int {
        // One row whatever the list size, since all beans go into that row's flipper.
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 16
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.infolist_item_notice, parent, false)
        return NoticeHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as NoticeHolder
        holder.setData(list)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val singleLayoutHelper = SingleLayoutHelper()
        singleLayoutHelper.bgColor = Color.WHITE
        return singleLayoutHelper
    }

    fun setOnClickListener(listener: OnClickListener?) {
        mListener = listener
    }

    inner class NoticeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(list: List<InfoBean>?) {
            val titleVf = itemView.findViewById<ViewFlipper>(R.id.info_title_vf)
            // A null or empty list returns before removeAllViews, so children from an earlier bind
            // stay in the flipper.
            if (list == null || list.isEmpty()) return
            titleVf.removeAllViews()
            for (bean in list) {
                val view = LayoutInflater.from(itemView.context)
                        .inflate(R.layout.notice_viewflipper_item, titleVf, false)
                val sourceTv = view.findViewById<TextView>(R.id.item_source_tv)
                val titleTv = view.findViewById<TextView>(R.id.item_title_tv)
                // A blank or whitespace-only source falls back to a fixed label, and any other
                // source is trimmed.
                sourceTv.text = if (StringUtils.isSpace(bean.source)) "示例来源" else bean.source.trim()
                titleTv.text = bean.titletext
                titleTv.setOnClickListener {
                    val t = System.currentTimeMillis()
                    // A click passes only if more than 500 ms have gone by since the last time
                    // recorded for this view. With clicks at 1000 and 1300 ms, the second is
                    // dropped because 300 is not over 500. Checkable views skip the check.
                    if (t - DoubleClickUtils.getLastClickTime(titleTv) > 500L || titleTv is Checkable) {
                        DoubleClickUtils.setLastClickTime(titleTv, t)
                        mListener?.onItemClick(bean)
                    }
                }
                titleVf.addView(view)
            }
            // Starts flipping only when the flipper is not already running.
            if (!titleVf.isFlipping) titleVf.startFlipping()
        }
    }

}
