/*
 * Renders LightAppBean items as fixed-size cards on the BaseRecyclerViewAdapter base, which asks
 * getLayoutId for the layout and getHolder for the holder of each view type. Every view type gets
 * the same layout and an OnethingHolder. Card size is set once when the holder is created; margins
 * and content are set on each setData.
 */
package com.eldero.android.product.appproject.cityhome.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import kotlinx.android.extensions.LayoutContainer

class CityHorizontalItemAdapter : BaseRecyclerViewAdapter<LightAppBean>() {
    override fun getHolder(v: View, viewType: Int): BaseHolder<LightAppBean>? {
        return OnethingHolder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.city_onething_rv_item
    }

    private class OnethingHolder(override val containerView: View?) : BaseHolder<LightAppBean>(containerView), LayoutContainer {

        init {
            // Card width is 39.2% of screen width and height is width × 35 / 74. On a 1080 px
            // screen, 423.36 truncates to 423, and 423 × 35 / 74 = 200.
            val width = ((ScreenUtils.getScreenWidth() * 0.392).toInt())
            itemView.layoutParams.width = width
            itemView.layoutParams.height = width * 35 / 74
        }

        override fun setData(data: LightAppBean, position: Int) {
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            // The first card gets a 12dp margin on both sides and the rest only a trailing 12dp,
            // so every gap is 12dp. Margins are reset on every bind because recycled holders move
            // between positions.
            if (position == 0) {
                layoutParams.setMargins(DensityUtils.dp2px(12F), 0, DensityUtils.dp2px(12F), 0)
            } else {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(12F), 0)
            }
            // Assigning the params again applies the changed margins to the view.
            itemView.layoutParams = layoutParams
            containerView!!.findViewById<TextView>(R.id.title_tv).text = data.appname
            containerView!!.findViewById<TextView>(R.id.spec_tv).text = data.serviceintroduction
            // icon1path fills the background image, centre-cropped with a cross-fade, and the
            // placeholder is shown if loading fails.
            LoaderUtils.Builder().load(data.icon1path).into(containerView!!.findViewById<ImageView>(R.id.bg_iv)).centerCrop()
                    .hasCrossFade(true).error(R.drawable.general_image_placeholder).show()
        }
    }
}
