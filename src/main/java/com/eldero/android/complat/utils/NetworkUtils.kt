/*
 * Reports whether the base app's active network is connected; a missing connectivity service or no
 * active network gives false.
 */
package com.eldero.android.complat.utils

import android.content.Context
import android.net.ConnectivityManager

import com.eldero.android.complat.FBase

object NetworkUtils {

    @JvmStatic
    fun isConnected(): Boolean {
        val cm = FBase.getBaseApp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
