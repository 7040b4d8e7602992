/*
 * Relative layout subclass with no behaviour of its own, only the two standard view constructors.
 */
package com.eldero.android.complat.widget.roundwidget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

open class JmRoundRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs)
