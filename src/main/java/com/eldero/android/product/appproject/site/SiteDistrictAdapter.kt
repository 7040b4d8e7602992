/*
 * Binds districts into grid cells whose selected state mirrors each bean's isSelected flag. The
 * activity changes selection through refreshSelected, which updates the stored bean and redraws
 * only that one row, so the flag and the view stay in step.
 */
package com.eldero.android.product.appproject.site

import android.view.View
import android.widget.TextView
import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R

class SiteDistrictAdapter : BaseRecyclerViewAdapter<SiteBean>() {
    override fun getHolder(v: View, viewType: Int): BaseHolder<SiteBean> {
        return DistrictHolder(v)
    }

    class DistrictHolder(itemView: View) : BaseHolder<SiteBean>(itemView) {
        private val nameTv: TextView = itemView.findViewById(R.id.district_name_tv)
        init {
            // Uses the same quarter-width formula as the activity's city label, so district cells
            // match its width.
            nameTv.layoutParams.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60f)) / 4
        }
        override fun setData(data: SiteBean, position: Int) {
            nameTv.text = data.areaName //设置文本

            nameTv.isSelected = data.isSelected
        }
    }

    /**
     * poi must be a valid index into the adapter's current list; the cast assumes every stored
     * item is a SiteBean.
     */
    fun refreshSelected(poi: Int, isSelected: Boolean) {
        val bean = mInfos[poi] as SiteBean
        bean.isSelected = isSelected
        notifyItemChanged(poi)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.site_district_item
    }

}
