/*
 * Shows at most the first three LightAppBean entries as a three-column grid section in vlayout, on
 * a light-blue background with fixed padding. Each cell shows the bean's name and intro text. Its
 * icon is a local drawable picked by position rather than by anything in the bean. A tap that
 * passes the 500 ms per-view throttle hands that bean to openByAppType. The list is fixed at
 * construction time and has no refresh method.
 */
package com.eldero.android.product.appproject.cityhome.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.openByAppType

import kotlinx.android.extensions.LayoutContainer

class CityWorkColumnAdapter(private val list: List<LightAppBean>) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Three spans with a 6 dp gap between cells and padding of 10 dp left and right, 18 dp top
        // and 16 dp bottom. With auto-expand turned off, fewer than three items are not stretched
        // across the row.
        val gridLayoutHelper = GridLayoutHelper(3)
        gridLayoutHelper.hGap = DensityUtils.dp2px(6F)
        gridLayoutHelper.setPaddingLeft(DensityUtils.dp2px(10F))
        gridLayoutHelper.setPaddingRight(DensityUtils.dp2px(10F))
        gridLayoutHelper.setPaddingTop(DensityUtils.dp2px(18F))
        gridLayoutHelper.setPaddingBottom(DensityUtils.dp2px(16F))
        gridLayoutHelper.setAutoExpand(false)
        gridLayoutHelper.bgColor = Color.parseColor("#f3f9ff")
        return gridLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.city_item_work, parent, false)
        return WorkColumnHolder(view)
    }

    //最多显示3个
    override fun getItemCount(): Int {
        // Caps the count so onBindViewHolder only indexes positions 0 to 2. An empty list gives no
        // cells.
        return if (list.size <= 3) list.size else 3
    }

    override fun getItemViewType(position: Int): Int {
        // A constant type that is the same for every cell.
        return 21
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WorkColumnHolder).initData(list[position], position)
        holder.itemView.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Taps on the same view less than 500 ms apart are ignored unless the view is
            // Checkable. The accepted time is stored before the app is opened.
            if (currentTime - DoubleClickUtils.getLastClickTime(holder.itemView) > 500L || holder.itemView is Checkable) {
                DoubleClickUtils.setLastClickTime(holder.itemView, currentTime)
                list[position].openByAppType()
            }
        }
    }

    class WorkColumnHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer {

        init {
            val itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16f * 2)) / 3
            // Only the height is set here. For example, if the screen is 1080 px and dp2px(32f)
            // gives 96, itemWidth is (1080-96)/3 = 328 and the height is 328*118/115 = 336 after
            // integer division.
            itemView.layoutParams.height = itemWidth * 118 / 115
        }

        fun initData(bean: LightAppBean, position: Int) {
            itemView.findViewById<TextView>(R.id.column_name_tv).text = bean.appname
            itemView.findViewById<TextView>(R.id.column_spec_tv).text = bean.serviceintroduction
            // The icon depends only on the slot index. Positions past 2 fall back to the first
            // drawable, although getItemCount never yields them.
            itemView.findViewById<ImageView>(R.id.column_icon_iv).setImageResource(when (position) {
                0 -> R.drawable.city_work_1
                1 -> R.drawable.city_work_2
                2 -> R.drawable.city_work_3
                else -> R.drawable.city_work_1
            })
        }
    }
}
