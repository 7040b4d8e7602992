/*
 * Click handler that launches SearchActivity with the keyword given at construction, using the
 * same per-view double-click window as the other city listeners.
 */
package com.eldero.android.product.appproject.cityhome

import android.view.View
import android.widget.Checkable
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.component.search.SearchActivity

class SearchKeywordClickListener(
    private val target: View,
    private val time: Long,
    private val keyword: String,
    private val fragment: CityFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = DoubleClickUtils.getLastClickTime(target)
        if (currentClickTime - lastClickTime > time || target is Checkable) {
            DoubleClickUtils.setLastClickTime(target, currentClickTime)

            // activity!! throws if the fragment is no longer attached to an activity.
            SearchActivity.start(fragment.activity!!, keyword = keyword)
        }
    }
}
