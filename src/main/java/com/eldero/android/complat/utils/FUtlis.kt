/*
 * Keeps the Application passed to initApplication so getAppContext can return it later;
 * getAppContext returns null until that first call.
 */
package com.eldero.android.complat.utils

import android.app.Application

object FUtlis {

    private var application: Application? = null

    @JvmStatic
    fun initApplication(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun getAppContext(): Application? = application
}
