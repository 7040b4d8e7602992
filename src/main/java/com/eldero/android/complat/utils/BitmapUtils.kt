/*
 * Converts between byte arrays, files and Bitmaps through BitmapFactory. getBitmap decodes a file
 * twice: a bounds-only pass feeds calculateInSampleSize, and a second pass loads downsampled
 * pixels. save compresses a bitmap into a file, creating the file first and optionally recycling
 * the source afterwards.
 */
package com.eldero.android.complat.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object BitmapUtils {

    @JvmStatic
    fun bytes2Bitmap(bytes: ByteArray?): Bitmap? {
        // A null or empty array gives null without calling the decoder, which itself returns null
        // for data it cannot decode.
        return if (bytes==null||bytes.isEmpty()) null else BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @JvmStatic
    fun bitmap2Bytes(bitmap: Bitmap?, format: Bitmap.CompressFormat): ByteArray? {
        if(bitmap==null) return null
        else{
            val baos = ByteArrayOutputStream()
            // Quality 100 asks lossy formats for maximum quality; PNG ignores the value.
            bitmap.compress(format, 100, baos)
            return baos.toByteArray()
        }
    }

    @JvmStatic
    fun getBitmap(filePath: String?, maxWidth: Int, maxHeight: Int): Bitmap? {
        var bitmap: Bitmap? = null
        if (filePath != null && "" != filePath) {
            val options = BitmapFactory.Options()
            // This pass only fills outWidth and outHeight and allocates no pixels, so its return
            // value is discarded.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            // A sample size of 4 keeps a quarter of each side, so one sixteenth of the pixels.
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
            options.inJustDecodeBounds = false
            bitmap = BitmapFactory.decodeFile(filePath, options)
        }
        return bitmap
    }

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        maxWidth: Int,
        maxHeight: Int
    ): Int {
        // A zero limit on either side turns scaling off, so the image decodes at full size.
        if (0 == maxWidth || 0 == maxHeight) return 1
        var height = options.outHeight
        var width = options.outWidth
        var inSampleSize = 1
        // Halves both sides until both fit, so an image already within limits stays at 1.
        // Example: 4000x3000 with 1000x1000 limits gives 2000x1500, then 1000x750, so 4.
        while (height > maxHeight || width > maxWidth) {
            height = height shr 1
            width = width shr 1
            inSampleSize = inSampleSize shl 1
        }
        return inSampleSize
    }

    @JvmStatic
    @JvmOverloads
    fun save(src: Bitmap, filePath: String, format: Bitmap.CompressFormat, recycle: Boolean = false): Boolean {
        return save(src, FileUtils.getFileByPath(filePath), format, recycle)
    }

    @JvmStatic
    @JvmOverloads
    fun save(src: Bitmap, file: File?, format: Bitmap.CompressFormat, recycle: Boolean = false): Boolean {
        // Returns false before opening a stream if the bitmap has no pixels or the file cannot be
        // created.
        if (isEmptyBitmap(src) || !FileUtils.createOrExistsFile(file)) return false
        var os: OutputStream? = null
        var ret = false
        try {
            os = BufferedOutputStream(FileOutputStream(file!!))
            ret = src.compress(format, 100, os)
            // Recycling happens only after compress has written the pixels.
            if (recycle && !src.isRecycled) src.recycle()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Closing flushes the buffered stream; a failure here is only printed and does not
                // change the returned result.
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return ret
    }

    private fun isEmptyBitmap(src: Bitmap?): Boolean {
        return src == null || src.width == 0 || src.height == 0
    }
}
