/*
 * Feeds a vlayout DelegateAdapter section with a grid of up to eight category tiles, each with a
 * title and an image. The layout helper passed in decides the arrangement, and notifyRefresh swaps
 * in a new list and redraws. Each holder sends clicks through a 500 ms debounce to the optional
 * item listener.
 */
package com.eldero.android.product.component.column.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.column.ResourceBean

class ColumnGridAdapter(private val mLayoutHelper: LayoutHelper) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the list passed to notifyRefresh itself, not a copy.
     */
    private var mInfos: List<ResourceBean> = ArrayList()
    private var mOnItemClickListener: ((ResourceBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return getHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    fun getHolder(v: View?): RecyclerView.ViewHolder {
        return FourGridHolder(v)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return mLayoutHelper
    }

    override fun getItemCount(): Int {
        // Caps the grid at eight tiles: a list of 12 shows its first 8, and a list of 5 shows all
        // 5.
        return if (mInfos.size <= 8) mInfos.size else 8
    }

    override fun getItemViewType(position: Int): Int {
        // Every tile shares one constant view type, so all holders are interchangeable
        // FourGridHolder instances.
        return 2
    }

    val layoutId: Int
        get() = R.layout.lightapp_four_item

    fun notifyRefresh(list: List<ResourceBean>) {
        this.mInfos = list
        notifyDataSetChanged()
    }

    /**
     * position is below getItemCount, which never exceeds mInfos.size, so the lookup stays in
     * range.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FourGridHolder).setData(mInfos[position])
    }

    fun setOnItemClickListener(listener: ((ResourceBean) -> Unit)?) {
        mOnItemClickListener = listener
    }

    inner class FourGridHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {

        var titleTv: TextView

        var mImageView: ImageView


        fun setData(data: ResourceBean) {
            titleTv.text = data.resourcename
            val url = data.cateimgurl
            LoaderUtils.Builder().load(url)
                    .into(mImageView)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show()

            // ignores repeated clicks within 500 ms
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    var enabled = true
                    val time = System.currentTimeMillis()
                    val timeD = time - DoubleClickUtils.getLastClickTime(
                            itemView
                    )
                    // Example: a click at t=1000 is stored, one at t=1300 (gap 300) is dropped
                    // without updating the stored time, and one at t=1600 (gap 600) fires.
                    // Checkable item views skip the gap check.
                    if (timeD > 500 || itemView is Checkable) {
                        DoubleClickUtils.setLastClickTime(itemView, time)
                    } else {
                        enabled = false
                    }
                    if (enabled) {
                        // The listener is read at click time, so one set after binding still
                        // applies.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener?.invoke(data)
                        }
                    }
                }
            })
        }

        init {
            // Runs at construction and assigns both views; a null itemView throws on the
            // assertion.
            titleTv = itemView!!.findViewById(com.eldero.izhengzhou.android.R.id.lightapp_item_title)
            mImageView = itemView.findViewById(com.eldero.izhengzhou.android.R.id.lightapp_item_image)
        }
    }
}
