/*
 * Binds each site to a one-line row that shows its area name with an arrow drawable on the right.
 */
package com.eldero.android.product.appproject.site

import android.view.View
import android.widget.TextView
import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.product.R

class SiteListAdapter : BaseRecyclerViewAdapter<SiteBean>() {
    override fun getHolder(v: View, viewType: Int): BaseHolder<SiteBean> {
        return DeptHolder(v)
    }

    class DeptHolder(itemView: View):BaseHolder<SiteBean>(itemView){

        /**
         * The id is taken from com.eldero.izhengzhou.android.R while the layout comes from this
         * module's R, so work_dept_item must hold a view with that id.
         */
        private val nameTv:TextView = itemView.findViewById(com.eldero.izhengzhou.android.R.id.name_tv)

        override fun setData(data: SiteBean, position: Int) {
            nameTv.text = data.areaName
            // The arrow goes in the end slot; the zeros leave the left, top and bottom slots
            // empty.
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.general_arrow_icon,0)
        }

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.work_dept_item
    }
}
