/*
 * Shows one cell whose root view is a horizontal RecyclerView that lists the given apps through
 * CityHorizontalItemAdapter. Each bind gives that inner list a new horizontal layout manager and a
 * new inner adapter filled from the constructor list. A tapped item is cast to LightAppBean and
 * opened with openByAppType.
 */
package com.eldero.android.product.appproject.cityhome.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.FBase
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.openByAppType

/**
 * The list defaults to empty, and the adapter still reports its one cell.
 */
class CityOneThingAdapter(val list: List<LightAppBean> = arrayListOf()) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    class OneThingHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast requires the root of city_item_onething to be a RecyclerView; any other root
         * throws ClassCastException here.
         */
        val mList = holder.itemView as RecyclerView
        mList.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
        val cityHorizontalItemAdapter = CityHorizontalItemAdapter()
        cityHorizontalItemAdapter.notifyRefresh(list)
        /**
         * The inner adapter passes items as Any, so the click handler casts each tapped item back
         * to LightAppBean.
         */
        cityHorizontalItemAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any> {
            override fun onItemClick(data: Any?, position: Int) {
                openByAppType(data as LightAppBean)
            }
        })
        mList.adapter = cityHorizontalItemAdapter
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 24
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.city_item_onething, parent, false)
        return OneThingHolder(itemView)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = SingleLayoutHelper()
        // Both side margins come from the same general_left_right_spacing dimension, read in
        // pixels from the application resources.
        layoutHelper.marginLeft = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
        layoutHelper.marginRight = FBase.getBaseApp().resources.getDimensionPixelSize(R.dimen.general_left_right_spacing)
        return layoutHelper
    }

}
