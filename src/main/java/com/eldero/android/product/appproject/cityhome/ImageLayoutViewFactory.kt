/*
 * Singleton vlayout factory that hands back a new plain ImageView each time a layout view is
 * needed.
 */
package com.eldero.android.product.appproject.cityhome

import android.content.Context
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutViewFactory

object ImageLayoutViewFactory : LayoutViewFactory {
    override fun generateLayoutView(context: Context): ImageView {
        return ImageView(context)
    }
}
