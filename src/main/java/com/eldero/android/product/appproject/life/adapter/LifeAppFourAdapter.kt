/*
 * Shows one vlayout section row holding a ViewPager of app pages and a row of dot indicators
 * beneath it. Each inner list of the constructor data becomes one pager page. On every bind the
 * holder's dots are rebuilt, the previous page-change listener kept on the holder is swapped for a
 * new one tied to the new dots, and a fresh LifeAppPagerAdapter is set over the same list.
 */
package com.eldero.android.product.appproject.life.adapter

import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.life_app_four_item.*

class LifeAppFourAdapter(private val mLayoutHelper: LayoutHelper, private val list: MutableList<MutableList<LightAppBean>>) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return mLayoutHelper
    }

    // Every position reports the same view type, so the single item always reuses an
    // AppFourHolder.
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    // The whole pager is one item of this section, whatever the number of pages.
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.life_app_four_item, parent, false)
        return AppFourHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appFourHolder = holder as AppFourHolder
        /*添加viewpage指示器点*/
        appFourHolder.indicator_ll.removeAllViews()
        // The dots are collected here so the page listener below can restyle them. The listener's
        // closure keeps this bind's list.
        val mIndicators = ArrayList<ImageView>()
        var i = 0
        // Dots are only built for more than one page: 3 pages give 3 dots with the first selected,
        // and 1 page gives none.
        while (list.size > 1 && i < list.size) {
            val point = ImageView(holder.itemView.context)
            point.setPadding(DensityUtils.dp2px(1f), 0, DensityUtils.dp2px(1f), 0)
            point.setImageResource(if (i == 0) R.drawable.indicator_selected else R.drawable.indicator_normal)
            mIndicators.add(point)
            //将新建的imageview加入到指示器布局中
            appFourHolder.indicator_ll.addView(point)
            i++
        }
        //dots的滑动选中状态的监听
        appFourHolder.pageChangeListener?.let { appFourHolder.life_app_viewpager.removeOnPageChangeListener(it) }
        // Detaching the old listener first keeps rebinds from piling up listeners that point at
        // dots which are no longer shown.
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            // Only the dot whose index equals the selected page gets the selected drawable. With
            // no dots the loop does nothing.
            override fun onPageSelected(position: Int) {
                val length = mIndicators.size
                for (i in 0 until length) {
                    mIndicators[i].setImageResource(if (i == position) R.drawable.indicator_selected else R.drawable.indicator_normal)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        }
        // The listener is kept on the holder so the next bind can remove it.
        appFourHolder.pageChangeListener = pageChangeListener
        appFourHolder.life_app_viewpager.addOnPageChangeListener(pageChangeListener)
        /*设置适配器*/
        val pagerAdapter = LifeAppPagerAdapter(list)
        appFourHolder.life_app_viewpager.adapter = pagerAdapter
    }

    class AppFourHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        var pageChangeListener: ViewPager.OnPageChangeListener? = null
    }
}
