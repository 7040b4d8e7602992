/*
 * Renders one column header row inside a vlayout DelegateAdapter: a title, an optional "more" text
 * and an optional icon beside it. Title, more-text and icon state come from constructor values and
 * are set on every bind. Clicks on the more-text run a listener installed through setListener.
 * Clicks on the icon are forwarded to the more-text, so both share that one listener.
 */
package com.eldero.android.product.component.column.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.FBase
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.column_title_item.*

/**
 * 栏目标题
 */
class ColumnTitleAdapter(private val title:String,private val showMore:Boolean = false, private val moreStr: String = "", private val moreLeftIcon: Int=-1, private var mLayoutHelper: LayoutHelper?=null): DelegateAdapter.Adapter<RecyclerView.ViewHolder>(){
    // Exactly one header row, which matches the SingleLayoutHelper built below.
    override fun getItemCount(): Int {
        return 1
    }

    // Every instance reports this same fixed type, and onCreateViewHolder ignores viewType, so
    // every row of this adapter comes from one layout.
    override fun getItemViewType(position: Int): Int {
        return 19
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TitleHolder
        holder.column_title_tv.text = title
        holder.column_more_tv.visibility = if (showMore) View.VISIBLE else View.GONE
        // A given left icon clears the arrow drawable; otherwise the arrow sits at the text's end.
        // Both branches set the drawables, so a bound view never keeps drawables from an earlier
        // bind.
        if (moreLeftIcon != -1)
            holder.column_more_tv.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        else
            holder.column_more_tv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.column_more_arrow_icon,0)
        holder.column_more_tv.text = moreStr
        holder.column_more_tv.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the time check. The listener is read at click time, so one set
            // after binding still applies. A null listener makes the click do nothing beyond
            // updating the stored time.
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(it) > 500L || it is Checkable) {
                DoubleClickUtils.setLastClickTime(it, currentTimeMillis)
                listener?.invoke()
            }
        }
        if (moreLeftIcon != -1){
            holder.column_other_iv.visibility = View.VISIBLE
            holder.column_other_iv.setImageResource(moreLeftIcon)
            holder.column_other_iv.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - DoubleClickUtils.getLastClickTime(it) > 500L || it is Checkable) {
                    DoubleClickUtils.setLastClickTime(it, currentTimeMillis)
                    // Forwards to the more-text's click handler, which runs its own 500 ms check
                    // against that view's stored time before calling the listener.
                    holder.column_more_tv.performClick()
                }
            }
        }else{
            holder.column_other_iv.visibility = View.GONE
        }
    }

    private var listener:(() -> Unit)? = null
    fun setListener(listener: (() -> Unit)?) { this.listener = listener }

    // A helper passed to the constructor wins. Otherwise a new one is built on every call, with
    // side and top margins read from app resources, and it is not stored.
    override fun onCreateLayoutHelper(): LayoutHelper {
        if (mLayoutHelper != null) return mLayoutHelper!!
        val layoutHelper = SingleLayoutHelper()
        layoutHelper.marginLeft = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
        layoutHelper.marginRight = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
        layoutHelper.marginTop = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_top_spacing)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.column_title_item,parent,false)
        return TitleHolder(view)
    }
    // Implementing LayoutContainer lets the synthetic view properties used in onBindViewHolder
    // resolve against containerView.
    class TitleHolder(override val containerView: View?):RecyclerView.ViewHolder(containerView),LayoutContainer
}
