/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.dorlabex.yearaudit.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "yearaudit";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
