/*
 * Fades ViewPager pages by their offset from the centre. A page at position p within [-1, 1] is
 * shifted by -width*p and given alpha 1-|p|, for example 0.5 at p = ±0.5. Pages further out are
 * fully transparent.
 */
package com.eldero.android.product.widget

import android.support.v4.view.ViewPager
import android.view.View

/**
 * @Description:  Viewpager切换效果
 */
class AlphaPageTransformer : ViewPager.PageTransformer {
  companion object {
    private const val MIN_ALPHA = 0.0f
  }

  override fun transformPage(view: View, position: Float) {
    val pageWidth = view.width
    when {
      position < -1 -> view.alpha = MIN_ALPHA
      position <= 1 -> {
        view.translationX = if (position > 0) {
          pageWidth.toFloat()
        } else {
          -pageWidth * position
        }
        view.translationX = -pageWidth * position
        view.alpha = Math.max(MIN_ALPHA, 1 - Math.abs(position))
      }
      else -> view.alpha = MIN_ALPHA
    }
  }
}
