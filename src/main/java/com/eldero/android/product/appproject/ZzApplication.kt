/*
 * Application class that forwards each proxy lifecycle callback to the matching superclass
 * lifecycle method; on create, it also passes itself to Dzzz.setApplication.
 */
package com.eldero.android.product.appproject

import android.content.Context
import android.content.res.Configuration

import com.pelnetro.licence.Dzzz
import com.pelnetro.licence.DzzzApplication

class ZzApplication : DzzzApplication(), IApplicationListener {

    override fun onProxyCreate() {
        super.onCreate()
        Dzzz.setApplication(this)
    }

    override fun onProxyAttachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onProxyConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

}
