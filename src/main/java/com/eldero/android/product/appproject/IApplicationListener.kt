/*
 * Callbacks through which the host application forwards its attach, create and
 * configuration-change events to a delegate.
 */
package com.eldero.android.product.appproject

import android.content.Context
import android.content.res.Configuration

interface IApplicationListener {
    fun onProxyAttachBaseContext(base: Context?)
    fun onProxyCreate()
    fun onProxyConfigurationChanged(newConfig: Configuration?)
}
