package com.eldero.android.product.utils

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The privacy-policy link in the consent text: opens the policy page.
 */
class MyClickText : ClickableSpan() {
    override fun onClick(widget: View) {
        StartUtils.startUrl("https://portal.example/ys.html", "用户隐私政策")
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#1E88E5")
        ds.isUnderlineText = false
    }
}
