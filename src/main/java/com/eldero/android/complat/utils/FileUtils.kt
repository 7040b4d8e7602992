/*
 * Local file helpers that report failure through their result instead of throwing: an IOException
 * becomes false or null, and a path that is not a folder gives -1 from getDirLength. copyFile goes
 * through createOrExistsFile so the target and its parent folders exist before copying.
 * getFileFromUri turns a provider uri into a copy in the app's cache folder, named after the
 * provider's display name.
 */
package com.eldero.android.complat.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File
import java.io.IOException

object FileUtils {

    @JvmStatic
    fun getFileByPath(filePath: String?): File? = if (filePath.isNullOrBlank()) null else File(filePath)

    @JvmStatic
    fun isFileExists(file: File?): Boolean = file != null && file.exists()

    @JvmStatic
    fun isFileExists(filePath: String?): Boolean = isFileExists(getFileByPath(filePath))

    @JvmStatic
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        // An existing path succeeds only when it is a regular file; a folder with that name gives
        // false.
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        // If the missing parent folders cannot be made, creating the file would fail too, so false
        // is returned early.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    fun copyFile(srcFilePath: String, destFilePath: String): Boolean {
        val src = File(srcFilePath)
        val dest = File(destFilePath)
        // A missing source, or a folder as source, gives false before anything is created.
        if (!src.isFile || !createOrExistsFile(dest)) return false
        return try {
            // Overwrite must be true: createOrExistsFile has just made the target, and copyTo
            // without overwrite fails when the target exists.
            src.copyTo(dest, true)
            true
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        // A path that does not exist counts as deleted; an existing folder is left alone and gives
        // false.
        return !file.exists() || (file.isFile && file.delete())
    }

    /** Total size in bytes of the files below a folder; -1 if it is not a folder. */
    @JvmStatic
    fun getDirLength(dirPath: String): Long {
        val dir = File(dirPath)
        if (!dir.isDirectory) return -1L
        return dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    /** A file: uri gives its file; any other uri is copied into the cache folder. */
    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri): File? {
        if ("file" == uri.scheme) return uri.path?.let { File(it) }
        // Fallback name, the current time in milliseconds, used when the provider gives no usable
        // display name.
        var name = "${System.currentTimeMillis()}"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // Only the last part of the display name is kept, and empty, "." and ".." are refused,
            // so the copy lands directly in the cache folder.
            if (it.moveToFirst() && !it.isNull(0)) File(it.getString(0)).name.takeIf { n -> n.isNotEmpty() && n != "." && n != ".." }?.let { n -> name = n }
        }
        return try {
            val file = File(context.cacheDir, name)
            // A null stream makes the whole method return null; a cached file of the same name is
            // overwritten.
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
            file
        } catch (e: IOException) {
            null
        }
    }
}
