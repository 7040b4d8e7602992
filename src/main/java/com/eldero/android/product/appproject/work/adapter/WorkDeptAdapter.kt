/*
 * Binds WorkDeptBean items into work_dept_item rows for BaseRecyclerViewAdapter, which takes its
 * layout from getLayoutId and a new DeptHolder from getHolder, whatever the view type.
 */
package com.eldero.android.product.appproject.work.adapter

import android.view.View
import android.widget.TextView
import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.model.WorkDeptBean

class WorkDeptAdapter : BaseRecyclerViewAdapter<WorkDeptBean>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.work_dept_item
    }

    override fun getHolder(v: View, viewType: Int): BaseHolder<WorkDeptBean> {
        return DeptHolder(v)
    }

    inner class DeptHolder(itemView: View) : BaseHolder<WorkDeptBean>(itemView) {

        var nameTv:TextView = itemView.findViewById(com.eldero.izhengzhou.android.R.id.name_tv)

        /**
         * Only jgmc is displayed; no other bean field is bound to the row.
         */
        override fun setData(data: WorkDeptBean, position: Int) {
            nameTv.text = data.jgmc
        }

    }
}
