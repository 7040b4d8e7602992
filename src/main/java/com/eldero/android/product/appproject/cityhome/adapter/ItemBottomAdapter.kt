/*
 * Adds one full-width ImageView of fixed height as a single-item vlayout section. It uses a
 * background drawable and is inset by the general left and right spacing dimension. It has no data
 * and no click handling, so it serves as a fixed spacer or decoration between sections.
 */
package com.eldero.android.product.appproject.cityhome.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.FBase
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.product.R

/**
 * itemHeight is in dp and is converted when the view is created, so the default of 16 becomes
 * dp2px(16f) pixels tall.
 */
class ItemBottomAdapter(private val itemHeight: Float = 16f) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(parent.context)
        imageView.setImageResource(R.drawable.layouthelper_bg)
        imageView.layoutParams = RecyclerView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(itemHeight))
        return ItemBottomHolder(imageView)
    }

    /**
     * Left empty on purpose, because the view has no per-position content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 101
    }

    /**
     * Both margins come from the same dimension resource, which is read through the base
     * application context each time a helper is created.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper().apply {
            this.marginLeft = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
            this.marginRight = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
        }
    }

    class ItemBottomHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
