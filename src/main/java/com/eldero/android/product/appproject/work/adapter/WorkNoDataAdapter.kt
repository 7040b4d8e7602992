/*
 * Supplies exactly one placeholder row from general_nodata_view as its own vlayout section, with
 * its height fixed to the value passed at construction.
 */
package com.eldero.android.product.appproject.work.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.product.R

class WorkNoDataAdapter(private val height: Int) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    inner class NoDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // layoutParams is non-null here because onCreateViewHolder inflates with the parent as
            // root, which sets params without attaching the view.
            itemView.layoutParams.height = height
        }
    }


    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // The constant 2 differs from the 1 returned by the list adapters in this package.
        return 2
    }

    /**
     * There is nothing to bind, because the placeholder shows no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.general_nodata_view,parent,false)
        return NoDataHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }
}
