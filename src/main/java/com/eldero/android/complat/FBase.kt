/*
 * Stores the Application in FUtlis so other utilities can fetch it. getBaseApp throws until an
 * init overload has run, and the Context overload casts its applicationContext to Application.
 */
package com.eldero.android.complat

import android.app.Application
import android.content.Context

import com.eldero.android.complat.utils.FUtlis

object FBase {

    @JvmStatic
    fun init(application: Application) {
        FUtlis.initApplication(application)
    }

    @JvmStatic
    fun init(context: Context) {
        FUtlis.initApplication(context.applicationContext as Application)
    }

    @JvmStatic
    fun getBaseApp(): Application {
        return FUtlis.getAppContext() ?: throw NullPointerException("u should init first");
    }

}
