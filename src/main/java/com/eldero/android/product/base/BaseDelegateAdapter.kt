/*
 * Abstract base for one section of a vlayout DelegateAdapter. Subclasses supply the layout helper,
 * a layout id for each view type and a holder factory. This class keeps the backing list, inflates
 * each row and binds it through the holder's setData. Item clicks are passed to a single listener
 * along with the clicked element, after a time-based repeat filter.
 */
package com.eldero.android.product.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.eldero.android.complat.utils.DoubleClickUtils

abstract class BaseDelegateAdapter<T> : DelegateAdapter.Adapter<BaseDelegateHolder<T>>() {

    abstract fun getLayoutHelper() : LayoutHelper
    abstract fun getHolder(v: View?,viewType: Int) : BaseDelegateHolder<T>
    abstract fun getLayoutId(viewType: Int): Int

    private var mOnItemClickListener: ((T) -> Unit)? = null

    /**
     * Backing data read by getItemCount and by binding; changes made through notifyRefresh or
     * notifyMore also redraw the adapter.
     */
    var infos: MutableList<T> = ArrayList()

    fun getItem(position: Int): T? {
        return infos[position]
    }

    override fun getItemCount(): Int {
        return infos.size
    }

    /**
     * Replaces the contents in place and redraws; a null list leaves everything unchanged, while
     * an empty list clears the section.
     */
    fun notifyRefresh(list: List<T>?) {
        list?.let {
            infos.clear()
            infos.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Appends after the current items; a null list is ignored.
     */
    fun notifyMore(list: List<T>?){
        list?.let {
            infos.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return getLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDelegateHolder<T> {
        // Inflates without attaching to the parent, because RecyclerView attaches the row itself.
        return getHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false),viewType)
    }

    override fun onBindViewHolder(holder: BaseDelegateHolder<T>, position: Int) {
        holder.setData(infos[position])
        val itemView  = holder.itemView
        // Ignores repeated clicks within 500 ms
        itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val currentTime = System.currentTimeMillis()
                // Example: with the last click stored at 1000 ms, a click at 1300 is dropped (300
                // is not above 500) and one at 1600 passes; Checkable views skip the filter.
                if (currentTime - DoubleClickUtils.getLastClickTime(itemView) > 500L || itemView is Checkable) {
                    DoubleClickUtils.setLastClickTime(itemView,currentTime)
                    if (mOnItemClickListener != null && infos.size > 0) {
                        mOnItemClickListener?.invoke(infos[position])
                    }
                }
            }

        })
    }

    fun setOnItemClickListener(listener: ((T) -> Unit)?) {
        mOnItemClickListener = listener
    }
}
