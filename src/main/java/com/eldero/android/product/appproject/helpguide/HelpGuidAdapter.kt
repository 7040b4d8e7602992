/*
 * Shows the help guide as three full-screen, center-cropped images, one per page, and turns a
 * click on the last page into a call to the listener set from outside. Each page is a bare
 * ImageView that is both the page's view and its key object, so per page the adapter only adds it
 * to the container or removes it.
 */
package com.eldero.android.product.appproject.helpguide

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R

class HelpGuidAdapter : PagerAdapter() {

    /**
     * Drawable resource ids, one per page in order; their count sets getCount, and the click
     * handling below is tied to position 2, the third entry.
     */
    private val imgUrls = intArrayOf(R.drawable.help_guide_0,R.drawable.help_guide_1,R.drawable.help_guide_2)

    /**
     * Set by the hosting activity before pages are built; when it is null, a click on the last
     * page does nothing.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: (() -> Unit)?) {
        this.listener = listener
    }

    override fun getCount() = imgUrls.size

    /**
     * Pages match by identity because instantiateItem returns the ImageView itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ImageView(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(imgUrls[position])
            // Only the last of the three pages reacts to clicks.
            if (position == 2){
                this.setOnClickListener {
                    // ignore repeated clicks within 500 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    // A click less than 500 ms after the last one recorded for this view is
                    // dropped; for example, after a click at 1000 ms, one at 1300 ms is ignored
                    // and one at 1600 ms fires the listener and records 1600.
                    if (currentTimeMillis - DoubleClickUtils.getLastClickTime(this) > 500L || this is Checkable) {
                        DoubleClickUtils.setLastClickTime(this, currentTimeMillis)
                        listener?.invoke()
                    }
                }
            }
        }
        container.addView(view)
        return view
    }

}
