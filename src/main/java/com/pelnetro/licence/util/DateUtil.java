/*
 * Formats the current time as text in two fixed patterns. A new SimpleDateFormat is built on every
 * call, so no formatter instance is shared between threads.
 */
package com.pelnetro.licence.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        // Locale.CHINA fixes the output regardless of the device language; the time zone is still
        // the device default.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTime() {
        return now();
    }

    /** "yyyyMMddHHmmss", for file names. */
    public static String getCurrentTimeString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
