/*
 * Centres a TextView's text together with its left or top compound drawable by translating the
 * canvas before normal drawing. The left drawable is checked first, and the top one is used only
 * when there is no left drawable. With neither, the text draws unshifted.
 */
package com.eldero.android.product.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * @Description:    居中自定义textview
 */
class DrawableCenterTextView(context: Context?, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

  override fun onDraw(canvas: Canvas) {
    val drawables = compoundDrawables
    //获取左侧的drawable
    val drawableLeft = drawables[0]
    if (drawableLeft != null) {
      //文字宽度+图片与文字间距+图片宽度
      val textWidth =
          paint.measureText(text.toString()) + compoundDrawablePadding + drawableLeft.intrinsicWidth
      //设置偏移量为控件宽度-textWidth的一半
      canvas.translate((width - textWidth) / 2, 0f)
    } else {//图片在上部
      val drawableTop: Drawable? = drawables[1]
      if (drawableTop != null) {
        val textRect = Rect()
        paint.getTextBounds(text.toString(), 0, text.toString().length, textRect)
        //文字高度+图片与文字间距+图片高度
        val textHeight =
            textRect.height() + compoundDrawablePadding + drawableTop.intrinsicHeight
        // Integer division: a height of 101 and content of 60 gives a 20 px shift.
        canvas.translate(0f, ((height - textHeight) / 2).toFloat())
      }
    }
    super.onDraw(canvas)
  }
}
