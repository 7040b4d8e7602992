/*
 * Binds a list of LightAppBean entries to grid cells, each showing the app name and icon. Tapping
 * a cell opens that app through openByAppType.
 */
package com.eldero.android.product.appproject.life.adapter

import android.text.TextUtils
import android.view.View
import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.setSingleClick
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.utils.openByAppType
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.lightapp_four_item.*

class LifeAppListAdapter : BaseRecyclerViewAdapter<LightAppBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.lightapp_four_item
    }

    override fun getHolder(v: View, viewType: Int): BaseHolder<LightAppBean> {
        return ListHolder(v)
    }

    // The holder keeps the title style set once in init and refills the text, icon and click
    // handler on every setData.
    class ListHolder(override val containerView: View?) : BaseHolder<LightAppBean>(containerView), LayoutContainer {

        /**
         * Single-line ellipsized titles keep every cell's title to one row, so long names end in
         * an ellipsis.
         */
        init {
            lightapp_item_title.apply {
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        override fun setData(data: LightAppBean, position: Int) {
            lightapp_item_title.text = data.appname
            // If loading the icon path fails, the placeholder icon is shown instead.
            LoaderUtils.Builder().load(data.iconpath).into(lightapp_item_image).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(true).show()
            // The click handler captures this bind's data, so a recycled cell opens the app it now
            // shows.
            containerView?.setSingleClick(500) {
                openByAppType(data)
            }
        }
    }

}
