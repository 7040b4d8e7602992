package com.eldero.android.complat.utils

import com.eldero.android.complat.FBase

import java.io.File

object SDCardUtils {

    /** The app's cache folder of the given type (external if mounted, else internal), created if missing. */
    @JvmStatic
    fun getCacheDirectory(type: String): File? {
        val app = FBase.getBaseApp()
        val dir = File(app.externalCacheDir ?: app.cacheDir ?: return null, type)
        return if (dir.isDirectory || dir.mkdirs()) dir else null
    }

    @JvmStatic
    fun getCachePath(type: String): String? = getCacheDirectory(type)?.absolutePath
}
