/*
 * Shows a single full-width cell that holds up to four app entries, each in its own fixed slot of
 * the inflated layout. The adapter reports one item. Binding hands the whole constructor list to
 * the holder, which trims it to four, builds one entry view per bean and places entry i into slot
 * i. Taps pass a 500 ms repeat guard before reaching the listener from setOnItemClickListener,
 * which is read at tap time, so it can be set or replaced after binding.
 */
package com.eldero.android.product.appproject.cityhome.adapter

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
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean

class CityIntoZzAdapter(private val list: List<LightAppBean>) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped bean; while it is null, taps that pass the guard do nothing.
     */
    private var mOnItemClickListener: ((LightAppBean) -> Unit)? = null

    fun setOnItemClickListener(listener: ((LightAppBean) -> Unit)?) {
        this.mOnItemClickListener = listener

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hold = holder as WorkColumnHolder
        hold.initData(list)
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * One constant type for the single cell, different from the 24 and 26 returned by the other
     * adapters here.
     */
    override fun getItemViewType(position: Int): Int {
        return 25
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.city_item_intozz, parent, false)
        return WorkColumnHolder(holder)
    }


    /**
     * The 9 dp left and right padding add up to the 18 dp that the holder subtracts from the
     * screen width when it sizes the cell.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        layoutHelper.setPaddingLeft(DensityUtils.dp2px(9.0f))
        layoutHelper.setPaddingRight(DensityUtils.dp2px(9.0f))
        layoutHelper.setMarginTop(DensityUtils.dp2px(9.0f))
        layoutHelper.setMarginBottom(DensityUtils.dp2px(14.0f))
        return layoutHelper
    }

    inner class WorkColumnHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val firstLl: LinearLayout
        private val secondLl: LinearLayout
        private val thirdLl: LinearLayout
        private val fourthLl: LinearLayout


        init {
            firstLl = itemView.findViewById(R.id.first_ll)
            secondLl = itemView.findViewById(R.id.second_ll)
            thirdLl = itemView.findViewById(R.id.third_ll)
            fourthLl = itemView.findViewById(R.id.fourth_ll)
            // The height keeps a 71:32 width-to-height ratio of the padded width. For example, a
            // 1080 px screen at density 3 gives (1080 - 54) * 32 / 71 = 462 px after integer
            // division.
            val height =
                (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(18f)) * 32 / 71
            itemView.layoutParams.height = height
        }


        fun initData(list: List<LightAppBean>?) {
            // A null or empty list returns before the slots are cleared, so entries from an
            // earlier bind stay in place.
            if (list.isNullOrEmpty()) {
                return
            }
            // Only the first four beans are shown; with fewer beans, the later slots stay empty
            // after clearing.
            val list = if (list.size > 4) {
                list.subList(0, 4)
            } else {
                list
            }
            // Clearing first stops a rebind from stacking a second entry in a slot.
            firstLl.removeAllViews()
            secondLl.removeAllViews()
            thirdLl.removeAllViews()
            fourthLl.removeAllViews()

            for (i in list.indices) {
                val view = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.city_intozz_item, null)

                val titleTv = view.findViewById<TextView>(com.eldero.izhengzhou.android.R.id.title_tv)
                val specTv = view.findViewById<TextView>(com.eldero.izhengzhou.android.R.id.spec_tv)
                val iconIv = view.findViewById<ImageView>(R.id.icon_iv)
                val bean = list[i]
                titleTv.text = bean.appname
                specTv.text = bean.serviceintroduction
                LoaderUtils.Builder().load(bean.iconpath).into(iconIv).hasCrossFade(false).show()
                view.setOnClickListener {
                    val nowTime = System.currentTimeMillis()
                    // A tap passes when more than 500 ms have passed since the last accepted tap
                    // on this view, or when the view is Checkable. The time is stored only for
                    // accepted taps.
                    if (nowTime - DoubleClickUtils.getLastClickTime(view) > 500 || view is Checkable) {//两次点击间隔不能少于500ms
                        DoubleClickUtils.setLastClickTime(view, nowTime)
                        mOnItemClickListener?.invoke(bean)
                    }
                }
                // Index i goes to the i-th slot; the trim above keeps i within 0..3.
                when (i) {
                    0 -> {
                        firstLl.addView(view)
                    }
                    1 -> {
                        secondLl.addView(view)
                    }
                    2 -> {
                        thirdLl.addView(view)
                    }
                    3 -> {
                        fourthLl.addView(view)
                    }
                }
            }
        }
    }

}
