// Stand-in for the mPaaS sync service MPSync: keeps the registered businesses; no sync server sends messages.
package com.mpaas.mss.adapter.api;

import android.content.Context;

import com.alipay.mobile.rome.longlinkservice.ISyncCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MPSync {
    private static final Map<String, ISyncCallback> BIZ = new ConcurrentHashMap<>();
    private static volatile boolean foreground;

    public static void initialize(Context context) {
    }

    public static void registerBiz(String biz, ISyncCallback callback) {
        BIZ.put(biz, callback);
    }

    public static void unregisterBiz(String biz) {
        BIZ.remove(biz);
    }

    public static void appToForeground() {
        foreground = true;
    }

    public static void appToBackground() {
        foreground = false;
    }
}
