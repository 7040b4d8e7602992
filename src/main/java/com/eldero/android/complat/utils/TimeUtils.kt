/*
 * Formats epoch milliseconds with fixed patterns and parses two patterns back, in the device's
 * default time zone and the Chinese locale. A new SimpleDateFormat is made on each call, so no
 * formatter is shared between threads.
 */
package com.eldero.android.complat.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

    @JvmStatic
    fun formatDate1(time: Long): String = formatDate(time, "yyyy-MM-dd HH:mm")

    @JvmStatic
    fun formatDate2(time: Long): String = formatDate(time, "yyyy-MM-dd")

    @JvmStatic
    fun formatDate4(time: Long): String = formatDate(time, "yyyy-MM-dd HH:mm:ss")

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" time; 0 if it parses as neither. */
    @JvmStatic
    fun stringToLong(time: String?): Long {
        // The pattern with time is tried first; a date-only string fails it and is then parsed
        // with the second.
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")) {
            try {
                // A null input returns 0 at once, without trying any pattern.
                return SimpleDateFormat(pattern, Locale.CHINA).parse(time ?: return 0L)!!.time
            } catch (e: ParseException) {
            }
        }
        return 0L
    }
}
