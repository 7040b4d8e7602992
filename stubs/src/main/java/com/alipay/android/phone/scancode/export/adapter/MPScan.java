// Stand-in for the mPaaS scan facade MPScan. There is no camera: the scan reads the code placed in front of it with
// presentCode (as a user holds a code up); with none, the scan ends as cancelled.
package com.alipay.android.phone.scancode.export.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;

public class MPScan {
    private static volatile String presented;

    public static void presentCode(String text) {
        presented = text;
    }

    public static void startMPaasScanActivity(Activity activity, ScanRequest request, final ScanCallback callback) {
        final String text = presented;
        presented = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onScanResult(text != null, text == null ? null : new Intent().setData(Uri.parse(text)));
            }
        });
    }
}
