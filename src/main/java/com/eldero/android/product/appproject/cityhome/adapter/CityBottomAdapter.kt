/*
 * Shows a one-row vlayout section holding a centred grey caption that is built entirely in code.
 * The text is fixed when the holder is created: the constructor title if one is given, otherwise
 * the city_bottom_title string resource. Binding does nothing.
 */
package com.eldero.android.product.appproject.cityhome.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.product.R

class CityBottomAdapter(private val title : String?=null): DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Every instance reports the same constant view type.
        return 23
    }

    /**
     * There is nothing to bind because the text is set in onCreateViewHolder. title is a val, so
     * showing different text needs a new adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // A new SingleLayoutHelper is returned on each call, which gives one full-width row.
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = TextView(parent.context)
        val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        textView.layoutParams = layoutParams
        // 20dp of top and bottom padding sets the caption's height.
        textView.setPadding(0, DensityUtils.dp2px(20F), 0, DensityUtils.dp2px(20F))
        textView.gravity = Gravity.CENTER_HORIZONTAL
        // The single-float setTextSize overload reads this value as 12sp.
        textView.textSize = 12F
        textView.text = title ?: parent.context.getString(R.string.city_bottom_title)
        textView.setTextColor(Color.parseColor("#AAAAAA"))
        return BottomHolder(textView)
    }

    class BottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
