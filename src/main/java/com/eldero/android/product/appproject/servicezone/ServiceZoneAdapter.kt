/*
 * Serves as a vlayout sub-adapter that renders ResourceBean rows, all of one view type, placed by
 * whatever LayoutHelper it is given. notifyRefresh swaps in a new copy of the data.
 * onBindViewHolder fills a ColumnHolder with that data, hides the divider on the last row, and
 * attaches a click handler. The handler drops repeat taps within 500 ms and passes the row's bean
 * to the listener set through setOnItemClickListener. When imageSize is non-zero, each holder
 * resizes its icon once, when the holder is created.
 */
package com.eldero.android.product.appproject.servicezone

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
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.column.ResourceBean
import kotlinx.android.extensions.LayoutContainer

class ServiceZoneAdapter(private val layoutHelper: LayoutHelper, private var imageSize: Int = 0) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter holds its own copy, so later changes to the caller's list do not reach it until
     * notifyRefresh is called again.
     */
    private val list = mutableListOf<ResourceBean>()
    private var mOnItemClickListener: ((ResourceBean) -> Unit)? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the fixed type 22, the same number the activity sizes its recycled view
        // pool for.
        return 22
    }

    /**
     * The list is cleared before the copy, so an empty input empties the adapter; the full rebind
     * also refreshes which row hides its divider.
     */
    fun notifyRefresh(refreshList: List<ResourceBean>) {
        list.clear()
        list.addAll(refreshList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ColumnHolder
        holder.initData(list[position])
        // With 3 items, position 2 equals 3 - 1, so that row's divider goes INVISIBLE, which keeps
        // its space; every other row shows its divider.
        holder.containerView.findViewById<View>(R.id.divider_view).visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
        holder.itemView.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // If the last accepted click on this view was at 1000 ms, a tap at 1400 gives 400,
            // which is not over 500, and is ignored. A tap at 1600 passes and records 1600.
            // Checkable views always pass.
            if (currentClickTime - DoubleClickUtils.getLastClickTime(it) > 500L || it is Checkable) {
                DoubleClickUtils.setLastClickTime(it, currentClickTime)
                mOnItemClickListener?.invoke(list[position])
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return layoutHelper
    }

    /**
     * The parent is passed only to supply layout params; false leaves attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ColumnHolder(LayoutInflater.from(parent.context).inflate(R.layout.city_item_column, parent, false))
    }

    fun setOnItemClickListener(listener: ((ResourceBean) -> Unit)?) {
        this.mOnItemClickListener = listener
    }

    /**
     * The holder is inner so its init block can read the adapter's imageSize.
     */
    inner class ColumnHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            // A value of 0 keeps the XML size; otherwise imageSize is converted from dp to pixels
            // and applied to both width and height.
            if (imageSize != 0) {
                containerView.findViewById<ImageView>(R.id.column_icon_iv).apply {
                    layoutParams.width = DensityUtils.dp2px(imageSize)
                    layoutParams.height = DensityUtils.dp2px(imageSize)
                }
            }
        }

        /**
         * A null bean leaves the views showing whatever was bound last.
         */
        fun initData(bean: ResourceBean?) {
            if (bean != null) {
                containerView.findViewById<TextView>(R.id.column_name_tv).text = bean.resourcename
                containerView.findViewById<TextView>(R.id.column_spec_tv).text = bean.spec
                // If the image load fails, the placeholder icon is shown; a successful load
                // cross-fades in.
                LoaderUtils.Builder().load(bean.cateimgurl).into(containerView.findViewById(R.id.column_icon_iv)).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(true).show()
            }
        }
    }
}
