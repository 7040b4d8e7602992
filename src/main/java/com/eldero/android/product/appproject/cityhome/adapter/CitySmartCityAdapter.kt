/*
 * Shows a list of LightAppBean entries as image cards inside a vlayout DelegateAdapter, using a
 * layout helper supplied by the caller. Callers load data with notifyRefresh and can append more
 * with notifyMore, and each call redraws the whole section. Every row uses TwoGridHolder, which
 * sizes its card from the screen width and fills in the title, the intro text and a remote image.
 * Taps are throttled per view and then passed to the optional listener as the tapped bean.
 */
package com.eldero.android.product.appproject.cityhome.adapter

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
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean

import kotlinx.android.extensions.LayoutContainer

class CitySmartCityAdapter(private val mLayoutHelper: LayoutHelper) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds whatever list notifyRefresh was last given, not a copy, so notifyMore appends into the
     * caller's list as well.
     */
    private var mInfos: MutableList<LightAppBean> = ArrayList<LightAppBean>()
    private var mOnItemClickListener: (LightAppBean.() -> Unit)? = null

    override fun onCreateLayoutHelper() = mLayoutHelper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return getHolder(view)
    }

    /**
     * Every position reports the same constant type, so all rows share one holder type.
     */
    override fun getItemViewType(position: Int) = 25

    fun getHolder(v: View): RecyclerView.ViewHolder {
        return TwoGridHolder(v)
    }

    fun getLayoutId(): Int {
        return R.layout.city_smart_rv_item
    }

    override fun getItemCount(): Int {
        return mInfos.size
    }

    /**
     * Replaces the data reference outright and redraws everything, so any items added earlier by
     * notifyMore are dropped.
     */
    fun notifyRefresh(list: MutableList<LightAppBean>) {
        this.mInfos = list
        notifyDataSetChanged()
    }

    fun notifyMore(list: List<LightAppBean>) {
        this.mInfos.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (LightAppBean.() -> Unit)?) {
        this.mOnItemClickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TwoGridHolder)?.setData(mInfos[position])
        // A tap counts only if more than 500 ms have passed since the last accepted tap on this
        // view, unless the view is Checkable. The size check skips the listener when the list has
        // been emptied.
        holder.itemView.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - DoubleClickUtils.getLastClickTime(holder.itemView) > 500L || holder.itemView is Checkable) {
                DoubleClickUtils.setLastClickTime(holder.itemView, currentTime)

                if (mOnItemClickListener != null && mInfos.size > 0) {
                    mOnItemClickListener!!.invoke(mInfos[position])
                }
            }
        }
    }

    /**
     * containerView must not be null, because the !! throws before the holder exists.
     */
    class TwoGridHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer {

        init {
            // Two columns with 60 dp of total spacing. For example, if the screen is 1080 px and
            // dp2px(60f) gives 180, the width is (1080-180)/2 = 450 and the height is 450*36/83 =
            // 195 after integer division.
            val width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20 * 3f)) / 2
            //原始效果图dp值为 166*72 此处根据比例调整实际展示大小
            itemView.layoutParams.width = width
            itemView.layoutParams.height = width * 36 / 83
        }

        fun setData(data: LightAppBean) {
            itemView.findViewById<TextView>(R.id.title_tv).text = data.appname
            itemView.findViewById<TextView>(R.id.spec_tv).text = data.serviceintroduction
            LoaderUtils.Builder().load(data.icon1path)
                .into(itemView.findViewById<ImageView>(R.id.bg_iv))
                .centerCrop()
                .hasCrossFade(true)
                .error(R.drawable.general_image_placeholder)
                .show()
        }
    }
}
