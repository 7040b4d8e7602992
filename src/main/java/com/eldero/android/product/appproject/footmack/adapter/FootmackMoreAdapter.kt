/*
 * Adds a single clickable row to its section; when the row is tapped, the time string given at
 * construction is passed to the registered listener. SingleLayoutHelper lays out one item,
 * matching the item count of 1. The row's content comes entirely from the footmack_more_item
 * layout, and nothing is bound into it.
 */
package com.eldero.android.product.appproject.footmack.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.utils.setSingleClick
import com.eldero.android.product.R

/**
 * 更多适配器
 *
 */
class FootmackMoreAdapter(private val time:String) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means taps are ignored; it is read at tap time, so it may be set after binding.
     */
    private var mOnItemClickListener:((String)->Unit)? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.footmack_more_item,parent,false)
        return MoreHolder(itemView)
    }

    /**
     * Constant 2 differs from the 0 and 1 used by the time and list adapters.
     */
    override fun getItemViewType(position: Int): Int {
        return 2
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setSingleClick(500) {
            // The same construction-time string is passed on every tap.
            mOnItemClickListener?.invoke(time)
        }
    }

    /**
     * 点击事件
     */
    fun setOnItemClickListener(listener: ((String) -> Unit)?) {
        mOnItemClickListener = listener
    }



    class MoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
