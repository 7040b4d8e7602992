/*
 * Shows WorkListBean entries as a linear section of a vlayout DelegateAdapter, with each row
 * giving the service name and the department name behind a fixed label. notifyRefresh replaces the
 * rows and notifyMore appends to them, and both redraw the whole list. Tapping a row passes the
 * bean's unid, serviceCode and serviceName to StartUtils.startWorkApp, and taps that come too soon
 * after the last accepted one are dropped.
 */
package com.eldero.android.product.appproject.work.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.utils.StartUtils
import kotlinx.android.extensions.LayoutContainer

class WorkListAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val list: MutableList<WorkListBean> = ArrayList()

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * containerView is typed nullable, but the !! in the superclass call throws on null, so every
     * holder that gets built has a view.
     */
    class WorkItemHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer {

        @SuppressLint("SetTextI18n")
        fun initData(bean: WorkListBean) {
            containerView!!.findViewById<TextView>(R.id.service_name_tv).text = bean.serviceName
            containerView!!.findViewById<TextView>(R.id.dept_name_tv).text = "实施机构：" + bean.deptName
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.work_list_item,parent,false)
        return WorkItemHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as WorkItemHolder).initData(list[position])

        val itemView = holder.itemView

        // A tap goes through when more than 500 ms have passed since the last accepted tap on this
        // view, or always if the view is Checkable. For example, with the last accepted tap at
        // 1000 ms, a tap at 1400 ms (gap 400) is ignored, and one at 1600 ms (gap 600) launches
        // and records 1600. Ignored taps do not reset the time.
        itemView.setOnClickListener {
            val time = System.currentTimeMillis()
            if (time - DoubleClickUtils.getLastClickTime(itemView) > 500L || itemView is Checkable) {
                DoubleClickUtils.setLastClickTime(itemView,time)
               StartUtils.startWorkApp(list[position].unid,list[position].serviceCode,list[position].serviceName)
            }
        }
    }

    fun notifyMore(moreList:MutableList<WorkListBean>){

        // Appends after the current rows, so calling it with a first page instead of notifyRefresh
        // would keep any stale rows above.
        list.addAll(moreList)

        notifyDataSetChanged()
    }

    fun notifyRefresh(refreshList:MutableList<WorkListBean>){

        list.clear()

        list.addAll(refreshList)

        notifyDataSetChanged()
    }

}
