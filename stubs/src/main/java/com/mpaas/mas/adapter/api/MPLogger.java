// Stand-in for the mPaaS analytics MPLogger: events are queued and "uploaded" to the Android log (tag MPLogger).
package com.mpaas.mas.adapter.api;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MPLogger {
    private static final String TAG = "MPLogger";
    private static final List<String> PENDING = new ArrayList<>();
    private static volatile String userId;

    public static void reportClientLaunch() {
        event("clientLaunch", null);
    }

    public static void enableAutoLog() {
        // Only this line is logged; no page events are recorded automatically afterwards, unlike
        // mPaaS auto logging.
        Log.i(TAG, "auto page log on");
    }

    public static void reportLaunchTime(Activity activity) {
        event("launchTime", null);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static synchronized void event(String eventId, Map<String, String> params) {
        PENDING.add(eventId + " user=" + userId + " " + params);
    }

    public static synchronized void uploadAll() {
        for (String event : PENDING) {
            Log.i(TAG, event);
        }
        PENDING.clear();
    }
}
