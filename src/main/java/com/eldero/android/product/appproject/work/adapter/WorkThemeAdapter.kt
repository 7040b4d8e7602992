/*
 * Adapts a list of WorkThemeBean items into RecyclerView rows, using the base adapter's
 * getLayoutId and getHolder hooks to inflate work_theme_item and create a ThemeHolder for each
 * row, which shows the item's dictName.
 */
package com.eldero.android.product.appproject.work.adapter

import android.view.View

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.model.WorkThemeBean

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.work_theme_item.*

/**
 * 我的工作主题列表adapter
 */

class WorkThemeAdapter : BaseRecyclerViewAdapter<WorkThemeBean>() {
    override fun getHolder(v: View, viewType: Int): BaseHolder<WorkThemeBean> {
        return ThemeHolder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.work_theme_item
    }

    class ThemeHolder(override val containerView: View?) : BaseHolder<WorkThemeBean>(containerView),LayoutContainer {
        init {
            // Row height is derived from screen width with integer math, halved first: a 1080 px
            // width gives 1080/2=540, 540*39=21060, 21060/89=236 px.
            itemView.layoutParams.height=ScreenUtils.getScreenWidth()/2*39/89

        }
        override fun setData(data: WorkThemeBean, position: Int) {
                name_tv.text=data.dictName

        }

    }
}
