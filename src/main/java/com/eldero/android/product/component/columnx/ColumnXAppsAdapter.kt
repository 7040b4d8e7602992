/*
 * Lists the apps of one group, one row per app showing its name. The row count comes from the base
 * class's mInfos list.
 */
package com.eldero.android.product.component.columnx

import android.view.View

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.columnx_app_item.*

class ColumnXAppsAdapter: BaseRecyclerViewAdapter<LightAppBean>() {
    override fun getItemCount(): Int {
        return mInfos.size
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.columnx_app_item
    }

    override fun getHolder(v: View, viewType: Int): BaseHolder<LightAppBean> {
        return AppsHolder(v)
    }

    // Synthetic lookups such as app_name_tv resolve through containerView via LayoutContainer.
    // Only the name is bound, and position is unused.
    class AppsHolder(override val containerView: View?):BaseHolder<LightAppBean>(containerView),LayoutContainer{
        override fun setData(data: LightAppBean, position: Int) {
            app_name_tv.text = data.appname
        }
    }
}
