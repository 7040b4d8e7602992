package com.eldero.android.complat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** Indeterminate loading spinner. */
open class JmLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
