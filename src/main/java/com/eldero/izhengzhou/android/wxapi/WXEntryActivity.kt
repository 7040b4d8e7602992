/*
 * Puts DefaultWXEntryActivity under this package's wxapi.WXEntryActivity name, adding no behavior.
 */
package com.eldero.izhengzhou.android.wxapi

import com.alipay.android.shareassist.DefaultWXEntryActivity

/**
 * With no body, all behavior is inherited unchanged.
 */
class WXEntryActivity : DefaultWXEntryActivity()
