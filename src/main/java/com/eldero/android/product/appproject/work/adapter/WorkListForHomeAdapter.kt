/*
 * Renders LightAppBean entries in the work_list_item row as a linear vlayout section, showing the
 * app name and, when present, the service introduction behind a fixed label. Rows are replaced by
 * notifyRefresh or appended by notifyMore, and each call is followed by a full redraw. A tap hands
 * matterid, code and appname to StartUtils.startWorkApp, throttled separately for each row view.
 */
package com.eldero.android.product.appproject.work.adapter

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
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.StartUtils
import kotlinx.android.extensions.LayoutContainer

class WorkListForHomeAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private val list:MutableList<LightAppBean> = ArrayList()

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    class WorkItemHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer {

        fun initData(bean: LightAppBean){
            containerView!!.findViewById<TextView>(R.id.service_name_tv).text = bean.appname

            // When StringUtils.isEmpty reports serviceintroduction as empty, the line is left
            // blank instead of showing the label with nothing after it.
            containerView!!.findViewById<TextView>(R.id.dept_name_tv).text =if (StringUtils.isEmpty(bean.serviceintroduction)) "" else "实施机构： " + bean.serviceintroduction
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.work_list_item, parent, false)
        return WorkItemHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as WorkItemHolder).initData(list[position])

        val itemView = holder.itemView

        itemView.setOnClickListener {
            val time = System.currentTimeMillis()
            // With the last accepted tap at 2000 ms, a tap at 2300 ms (gap 300) is ignored and one
            // at 2501 ms (gap 501) is accepted and stored. Checkable views skip the check.
            if (time - DoubleClickUtils.getLastClickTime(itemView) > 500L || itemView is Checkable) {
                DoubleClickUtils.setLastClickTime(itemView,time)

                StartUtils.startWorkApp(list[position].matterid,list[position].code,list[position].appname)
            }
        }
    }

    /**
     * Copies the given items onto the end of the internal list, which keeps no reference to the
     * caller's list, so later changes to that list are not seen.
     */
    fun notifyMore(moreList:List<LightAppBean>){

        list.addAll(moreList)

        notifyDataSetChanged()

    }

    /**
     * Clearing first means an empty refreshList leaves zero rows.
     */
    fun notifyRefresh(refreshList:List<LightAppBean>){

        list.clear()

        list.addAll(refreshList)

        notifyDataSetChanged()

    }

}
