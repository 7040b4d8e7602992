// Stand-in for the mPaaS logging LoggerFactory: the trace logger writes to the Android log.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

public class LoggerFactory {
    public static class TraceLogger {
        public void debug(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void error(String tag, Throwable t) {
            Log.e(tag, String.valueOf(t), t);
        }
    }

    private static final TraceLogger TRACE = new TraceLogger();

    public static TraceLogger getTraceLogger() {
        return TRACE;
    }
}
