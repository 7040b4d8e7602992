/*
 * Supplies a ViewPager with a fixed list of fragments and matching titles, plus custom tab views
 * built from those titles.
 */
package com.eldero.android.product.component.column.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.eldero.android.product.R

class ColumnScrollAdapter(fm: FragmentManager?, private val mContext: Context, private val mFragmentList: List<Fragment>, private val mTitles: MutableList<String>) : FragmentStatePagerAdapter(fm) {


    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    /**
     * Reporting every page as changed makes notifyDataSetChanged rebuild all fragments rather than
     * keep the existing ones.
     */
    override fun getItemPosition(`object`: Any): Int {
        //返回PagerAdapter. POSITION_NONE
        return PagerAdapter.POSITION_NONE
    }

    /**
     * mTitles must hold at least as many entries as mFragmentList, since both are indexed by the
     * same position.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    fun getTabView(position: Int): View {
        var tv: View? = null
        // Inflated with no parent; the layout's root must be a TextView for the cast below.
        tv = LayoutInflater.from(mContext)
                .inflate(R.layout.column_scroll_tab_textview, null)
        (tv as TextView).text = mTitles[position]
        return tv
    }
}
