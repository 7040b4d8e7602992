// Stand-in for the mPaaS plus Logger used by DeviceReporter.
package com.mpaas.plus;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
