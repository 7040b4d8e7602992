/*
 * Wraps one SharedPreferences file per name and keeps one wrapper per name in a map guarded by the
 * synchronized getInstance. Getters fall back to the given default, -1 for numbers when none is
 * given, and every write is applied asynchronously with apply().
 */
package com.eldero.android.complat.utils

import android.content.Context
import android.content.SharedPreferences

import com.eldero.android.complat.FBase

/**
 * SharedPreferences by file name; "" is the app's default file.
 */
class SPUtils private constructor(name: String) {

    /**
     * Kept so getInstance can tell whether a cached wrapper was built for the current base
     * application.
     */
    private val app = FBase.getBaseApp()
    /**
     * A blank name selects the file spUtils; "" and " " are separate cache keys but open that same
     * file.
     */
    private val sp: SharedPreferences =
        app.getSharedPreferences(if (name.isBlank()) "spUtils" else name, Context.MODE_PRIVATE)

    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = sp.getString(key, defaultValue) ?: defaultValue

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = sp.getBoolean(key, defaultValue)

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = -1L): Long = sp.getLong(key, defaultValue)

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = -1): Int = sp.getInt(key, defaultValue)

    /**
     * A null value removes the key, as SharedPreferences putString does.
     */
    fun put(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun put(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun remove(key: String) = sp.edit().remove(key).apply()

    companion object {

        private val instances = HashMap<String, SPUtils>()

        // A cached wrapper is reused only while FBase returns the same application object;
        // otherwise a new one is built and replaces it under that name.
        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun getInstance(name: String = ""): SPUtils =
            instances[name]?.takeIf { it.app === FBase.getBaseApp() } ?: SPUtils(name).also { instances[name] = it }

        @JvmStatic
        fun init(): SPUtils = getInstance()

        // Java reads this as defaultInstance(), the same wrapper getInstance() returns for the
        // default file.
        val instance: SPUtils
            @JvmName("defaultInstance") get() = getInstance()
    }
}
