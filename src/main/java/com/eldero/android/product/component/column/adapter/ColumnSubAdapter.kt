/*
 * Renders subcategory rows for ColumnSubActivity, each with a name, a spec line and an icon loaded
 * from the category image URL.
 */
package com.eldero.android.product.component.column.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.column.ResourceBean

class ColumnSubAdapter : BaseRecyclerViewAdapter<ResourceBean>() {
    /**
     * Every row uses the same layout whatever viewType is given.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.column_sub_item
    }

    override fun getHolder(v: View, viewType: Int): BaseHolder<ResourceBean> {
        return ColumnHolder(v)
    }

    class ColumnHolder(itemView: View?) : BaseHolder<ResourceBean>(itemView) {
        /**
         * Views are looked up once per holder at construction; a null itemView throws.
         */
        private var iconIv: ImageView = itemView!!.findViewById(com.eldero.izhengzhou.android.R.id.column_icon_iv)
        private var nameTv: TextView = itemView!!.findViewById(com.eldero.izhengzhou.android.R.id.column_name_tv)
        private var specTv: TextView = itemView!!.findViewById(com.eldero.izhengzhou.android.R.id.column_spec_tv)

        override fun setData(bean: ResourceBean, position: Int) {
            // Text is reset on every bind so a recycled holder shows no stale name or spec.
            nameTv.text = bean.resourcename
            specTv.text = bean.spec
            // The same placeholder icon is used while loading and when the load fails.
            LoaderUtils.Builder().load(bean.cateimgurl)
                    .into(iconIv)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show()
        }
    }
}
