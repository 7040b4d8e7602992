package com.eldero.android.complat.widget.dialog

import android.app.Dialog
import android.content.Context

/** Base of the app's tip dialogs; the subclass sets the content. */
open class JmTipDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) : Dialog(context, themeResId)
