/*
 * Static wrappers over android.util.Log that accept any object and log its String.valueOf form.
 * Both log overloads write at debug level.
 */
package com.pelnetro.licence.util;

import android.util.Log;

/**
 * SDK log under the tag "Dzzz".
 */
public final class Logger {
    private static final String TAG = "Dzzz";

    private Logger() {
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Only this overload logs under the caller's tag instead of Dzzz.
     */
    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
