/*
 * Renders one header row showing a date string, built in code rather than inflated: a bold grey
 * TextView 38dp tall with 15dp left padding on the app background color. The adapter keeps no
 * state beyond time. Each bind recomputes whether to show the fixed label instead of the date.
 */
package com.eldero.android.product.appproject.footmack.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.TimeUtils
import com.eldero.android.product.R

/**
 * 时间点适配器
 */
class FootmackTimeAdapter(private val time:String) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = TextView(parent.context).apply {
            // dp2px converts 38dp and, below, 15dp to pixels, so the height and padding scale with
            // screen density.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtils.dp2px(38f))
            setPadding(DensityUtils.dp2px(15f),0,0,0)
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.parseColor("#999999"))
            textSize = 16f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setBackgroundResource(R.color.app_bg_color)
        }
        return TimeHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always creates a TextView.
        with(holder.itemView as TextView){
            // Matches only when time has exactly the format produced by TimeUtils.formatDate2 for
            // the current moment. The check is made on every bind, so the label follows the clock.
            text  = if (time == TimeUtils.formatDate2(System.currentTimeMillis())) "今天" else time
        }

    }

    class TimeHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
