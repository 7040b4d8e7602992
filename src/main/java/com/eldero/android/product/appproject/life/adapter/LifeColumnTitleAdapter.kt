/*
 * Shows a one-row vlayout section with a column name, an optional spacer and an optional "more"
 * text, whose taps send a resource id and name to a callback. The constructor supplies the
 * starting values. notifyResourceInfo and notifyMoreText replace them and call
 * notifyDataSetChanged, so the next bind shows them. The click handler reads resid and resname
 * when a tap is accepted, so after either notify call the callback gets the new values even before
 * the row rebinds.
 */
package com.eldero.android.product.appproject.life.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R

/**
 * showSpaceView and showMore are fixed at construction; only the id, name and more text can change
 * later.
 */
class LifeColumnTitleAdapter(private var resid: String = "", private var resname: String = "", private val showSpaceView: Boolean = true, private val showMore: Boolean = false, private var moreStr: String = "") : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private var listener: ((String, String) -> Unit)? = null
    fun setListener(listener: ((resourceId: String, name: String) -> Unit)?) {
        this.listener = listener
    }
    fun notifyResourceInfo(resid: String, resname: String) {
        this.resid = resid
        this.resname = resname
        notifyDataSetChanged()
    }
    fun notifyMoreText(text: String) {
        moreStr = text
        notifyDataSetChanged()
    }
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TitleHolder(LayoutInflater.from(parent.context).inflate(R.layout.life_column_title_item, parent, false))
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val titleHolder = holder as TitleHolder
        titleHolder.titleTv.text=resname
        titleHolder.spaceView.visibility = if (showSpaceView) View.VISIBLE else View.GONE
        // When showMore is false the text is still set but stays hidden, and taps on it cannot
        // occur.
        titleHolder.moreTv.visibility = if (!showMore) View.GONE else View.VISIBLE
        titleHolder.moreTv.text = moreStr
        // A new listener is attached on every bind, replacing the previous one.
        titleHolder.moreTv.setOnClickListener(View.OnClickListener { v ->
            val currentTime = System.currentTimeMillis()
            v?.also {
                // ignore repeated clicks within 500 ms
                if (currentTime - DoubleClickUtils.getLastClickTime(it) > 500L || it is Checkable) {
                    DoubleClickUtils.setLastClickTime(it, currentTime)
                    listener?.invoke(resid, resname)
                }
            }
        })
    }
    override fun getItemCount(): Int {
        return 1
    }
    override fun getItemViewType(position: Int): Int {
        return 16
    }
    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is found once per holder; a missing id makes the non-null assignment throw
         * when the holder is created.
         */
        var spaceView: View = itemView.findViewById(R.id.space_view)
        var titleTv: TextView = itemView.findViewById(com.eldero.izhengzhou.android.R.id.column_title_tv)
        var moreTv: TextView = itemView.findViewById(com.eldero.izhengzhou.android.R.id.more_tv)
    }
}
