/*
 * Thin static wrappers over android.util.Log. Messages go through String.valueOf, so a null
 * message logs as the text "null" instead of throwing.
 */
package com.pelnetro.licence.util;

import android.util.Log;

/**
 * Network and flow log under the tag "DzzzLog"; long texts are split into log-sized pieces.
 */
public final class LogUtil {
    private static final String TAG = "DzzzLog";
    private static final int CHUNK = 3000;

    private LogUtil() {
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void errorLong(String msg) {
        String text = String.valueOf(msg);
        // Long texts are sent as consecutive 3000-character slices so that logcat does not cut
        // them off. A 7000-character text gives three entries of 3000, 3000 and 1000.
        for (int i = 0; i < text.length(); i += CHUNK) {
            Log.e(TAG, text.substring(i, Math.min(text.length(), i + CHUNK)));
        }
    }

    public static void errorJoined(String msg) {
        errorLong(msg);
    }

    public static void infoWithTag2(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Unlike infoWithTag2, the tag argument becomes a prefix of the message, and the entry is
     * logged under DzzzLog.
     */
    public static void infoWithTag3(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }
}
