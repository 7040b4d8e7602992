/*
 * Plain button subclass adding no behaviour; @JvmOverloads gives it the (Context) and (Context,
 * AttributeSet) constructors.
 */
package com.eldero.android.complat.widget.roundwidget

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

open class JmRoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
