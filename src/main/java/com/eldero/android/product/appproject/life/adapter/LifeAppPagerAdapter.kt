/*
 * Pages a list of app lists. Each page is a newly built RecyclerView with a four-column grid
 * backed by its own LifeAppListAdapter.
 */
package com.eldero.android.product.appproject.life.adapter

import android.support.v4.view.PagerAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.eldero.android.product.component.lightapp.LightAppBean

class LifeAppPagerAdapter (private val list: List<List<LightAppBean>>) : PagerAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself, so identity is the match test.
        return view === `object`
    }
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The pager hands back the same RecyclerView that instantiateItem added, so it can be
        // removed directly.
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rv = RecyclerView(container.context)
        rv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Four columns per row: a page with 10 apps lays out rows of 4, 4 and 2.
        rv.layoutManager = GridLayoutManager(container.context, 4)
        val adapter = LifeAppListAdapter()
        rv.adapter = adapter
        adapter.notifyRefresh(list[position])
        container.addView(rv)
        return rv
    }
}
