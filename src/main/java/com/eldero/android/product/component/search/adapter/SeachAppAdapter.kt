/*
 * Shows app search results in search_app_item rows and previews at most three items unless it is
 * built in more mode. In favourite mode each row shows the site name in place of the icon.
 * Otherwise the icon is loaded from the app's iconpath, with a placeholder image on error.
 */
package com.eldero.android.product.component.search.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean

import kotlinx.android.extensions.LayoutContainer

class SeachAppAdapter(private val isMore: Boolean = false, private val isFavoirte: Boolean = false) : BaseRecyclerViewAdapter<LightAppBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.search_app_item
    }

    override fun getItemCount(): Int {
        // Example: with isMore false, five items give a count of 3 and two items give 2; with
        // isMore true every item is counted.
        return if (isMore || mInfos.size <= 3) mInfos.size else 3
    }

    override fun getHolder(v: View, viewType: Int): BaseHolder<LightAppBean>? {
        return TitleHolder(v)
    }

    inner class TitleHolder(override val containerView: View?) : BaseHolder<LightAppBean>(containerView), LayoutContainer {
        override fun setData(data: LightAppBean, position: Int) {
            containerView!!.findViewById<TextView>(R.id.app_name_tv).text = data.appname
            // Badge and icon visibility are set on each bind from the adapter-wide isFavoirte
            // flag, so every row in one adapter uses the same mode.
            containerView.findViewById<JmRoundTextView>(R.id.site_name_tv).visibility = if (isFavoirte) View.VISIBLE else View.GONE
            containerView.findViewById<ImageView>(R.id.app_icon_iv).visibility = if (isFavoirte) View.GONE else View.VISIBLE
            if (isFavoirte) {
                containerView.findViewById<JmRoundTextView>(R.id.site_name_tv).text = data.sitename
            } else {
                // The icon is loaded only outside favourite mode, and lightapp_placeholder_icon
                // appears if loading fails.
                LoaderUtils.Builder().into(containerView.findViewById(R.id.app_icon_iv))
                        .load(data.iconpath)
                        .error(R.drawable.lightapp_placeholder_icon)
                        .show()
            }
        }
    }
}
