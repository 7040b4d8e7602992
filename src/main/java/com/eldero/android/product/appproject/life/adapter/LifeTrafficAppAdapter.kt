/*
 * Shows light apps as a grid of at most four cells inside a vlayout DelegateAdapter. If no
 * LayoutHelper is passed in, it builds a two-column white grid. notifyRefresh swaps the data, and
 * TrafficGridHolder fills each cell. Each cell's click handler drops repeat taps on the same view,
 * then opens the app through openByAppType.
 */
package com.eldero.android.product.appproject.life.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.eldero.android.complat.FBase
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.openByAppType

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.life_traffic_item.*

/**
 * 交通应用适配器，最多显示4项
 */
class LifeTrafficAppAdapter(private val mList: MutableList<LightAppBean> = arrayListOf(), private val mLayoutHelper: LayoutHelper? = null) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    // Clears and refills the list given to the constructor in place, then redraws every cell.
    // Passing an empty list leaves zero cells.
    fun notifyRefresh(list: List<LightAppBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // A supplied helper is used as is. Otherwise the grid has two columns, the shared
        // horizontal spacing as its left and right margins, and a white background.
        return mLayoutHelper ?: GridLayoutHelper(2).apply {
            marginLeft = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
            marginRight = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
            bgColor = Color.WHITE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return getHolder(view)
    }

    fun getHolder(v: View): RecyclerView.ViewHolder {
        return TrafficGridHolder(v)
    }

    fun getLayoutId(): Int {
        return R.layout.life_traffic_item
    }

    override fun getItemCount(): Int {
        // Caps the count at four. Six apps give 4 cells, three apps give 3, and an empty list
        // gives 0.
        return if (mList.size > 4) {
            4
        } else {
            mList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same type, so one holder kind serves all cells.
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        //具体绑定操作
        if (holder is TrafficGridHolder) {
            holder.setData(mList[p])
        }

        holder.itemView.run {
            setOnClickListener(View.OnClickListener {
                val currentTime = System.currentTimeMillis()
                // A click passes only if more than 500 ms have gone by since the last click
                // recorded on this view. For example, with clicks at 1000 and 1400 ms the second
                // is dropped, since 400 is not more than 500. Checkable views skip this check, and
                // each accepted click stores its time.
                if (currentTime - DoubleClickUtils.getLastClickTime(this@run) > 500
                        || this@run is Checkable) {
                    DoubleClickUtils.setLastClickTime(this@run, currentTime)
                } else {
                    return@OnClickListener
                }

                // The app is looked up from mList by the bound position when the click happens,
                // not when the cell was bound.
                openByAppType(mList[p])
            })
        }
    }

    class TrafficGridHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * If the icon fails to load, the placeholder drawable is shown instead. Cross-fade is
         * turned on for the image.
         */
        fun setData(data: LightAppBean) {
            app_title_tv.text = data.appname
            app_spec_tv.text = data.serviceintroduction
            LoaderUtils.Builder().load(data.iconpath)
                    .into(app_icon_iv)
                    .hasCrossFade(true)
                    .error(R.drawable.general_image_placeholder)
                    .show()
        }

    }

}
