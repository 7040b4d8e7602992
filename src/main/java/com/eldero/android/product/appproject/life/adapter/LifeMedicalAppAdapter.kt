/*
 * Shows up to five light apps as a single block in a vlayout-managed RecyclerView, with each tile
 * loading an app's icon and opening that app on tap. The adapter always reports one item, and
 * onBindViewHolder passes the whole list to MedicalHolder.setData, which maps list positions 0 to
 * 4 onto fixed slots in the inflated layout. notifyRefresh replaces the list contents and triggers
 * a full rebind, so until it is called the block shows the list given to the constructor. Tile
 * heights are set once, when the holder is created, from the screen width.
 */
package com.eldero.android.product.appproject.life.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.FBase
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.openByAppType
import kotlinx.android.extensions.LayoutContainer

/**
 * mList is owned by the adapter and changed in place by notifyRefresh; with the default empty list
 * the block still renders, with every slot blank.
 */
class LifeMedicalAppAdapter(
    private val mList: MutableList<LightAppBean> = mutableListOf(),
    private val mLayoutHelper: LayoutHelper? = null
) :  DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copies the entries into mList instead of keeping the caller's list, so later changes to the
     * caller's list only appear after the next call.
     */
    fun notifyRefresh(list: List<LightAppBean>){
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Always one row whatever the list size, because all apps share one cell, and that cell is
     * present even when the list is empty.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * One constant type for the single row; onCreateViewHolder never reads viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 4
    }

    /**
     * A LayoutHelper given to the constructor is used as is; only the fallback SingleLayoutHelper
     * gets the general left and right spacing as margins.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = mLayoutHelper ?: SingleLayoutHelper().apply {
            marginLeft = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
            marginRight = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
        }
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        holder = getHolder(view)
        return holder
    }

    /**
     * Only holders made by getHolder are bound; any other holder type is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MedicalHolder) {
            holder.setData(mList)
        }
    }

    fun getHolder(v: View): RecyclerView.ViewHolder {
        return MedicalHolder(v)
    }

    val layoutId: Int
        get() = R.layout.life_medical_item

    class MedicalHolder(override val containerView: View?):
        RecyclerView.ViewHolder(containerView) ,LayoutContainer{


        init {
            // Three tiles share the screen width minus 76dp, and each sized view is made 1.1 times
            // as tall as a tile is wide. For example, a 1080px screen at density 3 gives (1080 -
            // 228) / 3 = 284, and a height of 284 * 11 / 10 = 312 with integer division.
            val imageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(76f)) /3
            containerView!!.findViewById<ImageView>(R.id.app_one_bg_iv).layoutParams.height = imageWidth * 11 / 10
            containerView!!.findViewById<LinearLayout>(R.id.two_ll).layoutParams.height = imageWidth * 11 / 10
            containerView!!.findViewById<LinearLayout>(R.id.three_ll).layoutParams.height = imageWidth * 11 / 10
        }

        fun setData(list: List<LightAppBean>) {
            // Every slot is cleared first, so one past the list's end keeps no earlier bind's app.
            listOf(R.id.app_one_bg_iv, R.id.app_two_bg_iv, R.id.app_three_bg_iv, R.id.app_four_bg_iv, R.id.app_five_bg_iv).forEach {
                itemView.findViewById<ImageView>(it).apply { setImageDrawable(null); setOnClickListener(null) }
            }
            listOf(R.id.app_two_title_tv, R.id.app_three_title_tv, R.id.app_four_title_tv, R.id.app_five_title_tv).forEach {
                itemView.findViewById<TextView>(it).text = ""
            }
            if (list.isNotEmpty()){
                // Index 0 gets only an icon, while indices 1 to 4 also get a title; entries past
                // index 4 match no branch and are not shown.
                list.forEachIndexed { index, bean ->
                    when(index){
                        0->{
                            // A null icon path is passed to the loader as an empty string; a
                            // failed load shows general_image_placeholder, which is set in
                            // showAppBg.
                            showAppBg(bean.icon1path?:"",itemView.findViewById(R.id.app_one_bg_iv))
                            // The 500 ms window drops a repeat tap on the same tile, so one quick
                            // double tap opens the app once.
                            itemView.findViewById<ImageView>(R.id.app_one_bg_iv).setSingleClick(500) {
                                bean.openByAppType()
                            }
                        }
                        1->{
                            itemView.findViewById<TextView>(R.id.app_two_title_tv).text= bean.appname
                            showAppBg(bean.icon1path?:"",itemView.findViewById(R.id.app_two_bg_iv))
                            itemView.findViewById<ImageView>(R.id.app_two_bg_iv).setSingleClick(500) {
                                bean.openByAppType()
                            }
                        }
                        2->{
                            itemView.findViewById<TextView>(R.id.app_three_title_tv).text= bean.appname
                            showAppBg(bean.icon1path?:"",itemView.findViewById(R.id.app_three_bg_iv))
                            itemView.findViewById<ImageView>(R.id.app_three_bg_iv).setSingleClick(500) {
                                bean.openByAppType()
                            }
                        }
                        3->{
                            itemView.findViewById<TextView>(R.id.app_four_title_tv).text= bean.appname
                            showAppBg(bean.icon1path?:"",itemView.findViewById(R.id.app_four_bg_iv))
                            itemView.findViewById<ImageView>(R.id.app_four_bg_iv).setSingleClick(500) {
                                bean.openByAppType()
                            }
                        }
                        4->{
                            itemView.findViewById<TextView>(R.id.app_five_title_tv).text= bean.appname
                            showAppBg(bean.icon1path?:"",itemView.findViewById(R.id.app_five_bg_iv))
                            itemView.findViewById<ImageView>(R.id.app_five_bg_iv).setSingleClick(500) {
                                bean.openByAppType()
                            }
                        }
                    }
                }
            }
        }

        // Ignores clicks that follow the previous one within the given time (ms)
        private fun View.setSingleClick(time: Long, block: () -> Unit) {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // DoubleClickUtils keeps the last time per view, and Checkable views skip the time
                // check. With time 500, taps at 1000 and 1300 give 300, which is not over 500, so
                // the second is dropped. The stored time only moves on accepted taps, so a tap at
                // 1600 is 600 after 1000 and passes.
                if (currentTimeMillis - DoubleClickUtils.getLastClickTime(this) > time || this is Checkable) {
                    DoubleClickUtils.setLastClickTime(this, currentTimeMillis)
                    block()
                }
            }
        }

        /**
         * Each call starts a new load into the view with a cross-fade; setData has already cleared
         * the drawable, so the fade starts from an empty view.
         */
        private fun showAppBg(bgUrl: String, imageView: ImageView) {
            LoaderUtils.Builder().load(bgUrl).into(imageView)
                    .hasCrossFade(true)
                    .error(R.drawable.general_image_placeholder)
                    .show()
        }
    }

}
