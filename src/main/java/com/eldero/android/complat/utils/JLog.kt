/*
 * Logs its arguments joined by single spaces under one tag at verbose, debug or info level, and
 * only while the switch is on. Both settings live in the object, so a Builder call changes them
 * for every later log call.
 */
package com.eldero.android.complat.utils

import android.util.Log

object JLog {

    private var logSwitch = true
    private var globalTag = "JLog"

    @JvmStatic
    fun v(vararg contents: Any?) {
        if (logSwitch) Log.v(globalTag, contents.joinToString(" "))
    }

    @JvmStatic
    fun d(vararg contents: Any?) {
        if (logSwitch) Log.d(globalTag, contents.joinToString(" "))
    }

    @JvmStatic
    fun i(vararg contents: Any?) {
        if (logSwitch) Log.i(globalTag, contents.joinToString(" "))
    }

    class Builder {

        fun setLogSwitch(logSwitch: Boolean): Builder {
            // Qualified with JLog because the parameter has the same name.
            JLog.logSwitch = logSwitch
            return this
        }

        fun setGlobalTag(tag: String): Builder {
            globalTag = tag
            return this
        }
    }
}
