/*
 * Supplies up to three light-app tiles as one section of a vlayout DelegateAdapter page. Each tile
 * shows the app's name, introduction and icon, and a debounced tap opens the app through
 * openByAppType. The grid layout comes from the helper passed in, or else from a default
 * three-column grid. notifyRefresh replaces the backing list and redraws.
 */
package com.eldero.android.product.appproject.life.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView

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

/**
 * mList is kept by reference, not copied, so the list given to the constructor is the one
 * notifyRefresh clears and refills.
 */
class LifeCulturalAppAdapter(private val mList: MutableList<LightAppBean> = mutableListOf(), private val mLayoutHelper: LayoutHelper? = null) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // At most three items are shown, matching the default three-column grid; for example, five
        // apps still give a count of 3.
        return if (mList.size <= 3) mList.size else 3
    }

    override fun getItemViewType(position: Int): Int {
        // Every item reports the same view type, so onCreateViewHolder ignores viewType and always
        // builds a ThreeGridHolder.
        return 21
    }

    fun getHolder(v: View): RecyclerView.ViewHolder {
        return ThreeGridHolder(v)
    }

    fun getLayoutId(): Int {
        return R.layout.life_cultural_item
    }

    fun notifyRefresh(list: List<LightAppBean>) {
        mList.clear()
        mList.addAll(list)
        // A full refresh is used because the whole list is replaced.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ThreeGridHolder) {
            holder.setData(mList[position])
        }
        // The listener is set again on each bind and reads mList at the bound position when
        // clicked.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val time = System.currentTimeMillis()
                // 过滤连续点击
                if (time - DoubleClickUtils.getLastClickTime(holder.itemView) > 500 || holder.itemView is Checkable) {
                    DoubleClickUtils.setLastClickTime(holder.itemView, time)
                    mList[position].openByAppType()
                }
            }

        })
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // A supplied helper takes precedence. Otherwise each call builds a new three-column grid
        // with the general side spacing on both sides and a white background.
        return if (mLayoutHelper == null) {
            val layoutHelper = GridLayoutHelper(3)
            layoutHelper.marginLeft = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
            layoutHelper.marginRight = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
            layoutHelper.setBgColor(Color.WHITE)
            layoutHelper
        } else {
            mLayoutHelper
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false so that the RecyclerView attaches it
        // itself.
        val view: View = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return getHolder(view)
    }

    class ThreeGridHolder(view: View?) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View? = view
        fun setData(data: LightAppBean){
            containerView!!.findViewById<TextView>(R.id.title_tv).text=data.appname
            containerView!!.findViewById<TextView>(R.id.spec_tv).text=data.serviceintroduction
            LoaderUtils.Builder().load(data.iconpath).into(containerView!!.findViewById(R.id.bg_iv)).hasCrossFade(true).error(R.drawable.general_image_placeholder).show()
        }

    }
}
