package com.mpaas.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Framework receiver (registered in MetaInfoConfig for USERLEAVEHINT): when the user leaves the app, the device
 * report is sent if it is due, off the main thread.
 */
public class Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceReporter.getInstance().reportIfDue(app);
            }
        }, "mpaas-plus-report").start();
    }
}
