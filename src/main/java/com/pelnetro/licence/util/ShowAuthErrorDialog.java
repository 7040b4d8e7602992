package com.pelnetro.licence.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.pelnetro.licence.entity.EventEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Watches for the gateway's token events (authErr, beOffline, authorizationExpires) and shows
 * their message over the activity that initialised the SDK. A newer instance replaces the older.
 */
public class ShowAuthErrorDialog {
    private static ShowAuthErrorDialog current;
    private final Activity activity;
    private AlertDialog dialog;

    public ShowAuthErrorDialog(Activity activity) {
        this.activity = activity;
        synchronized (ShowAuthErrorDialog.class) {
            if (current != null) {
                EventBus.getDefault().unregister(current);
            }
            current = this;
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthEvent(EventEntity event) {
        if (event == null || !("authErr".equals(event.code) || "beOffline".equals(event.code)
                || "authorizationExpires".equals(event.code))) {
            return;
        }
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(String.valueOf(event.data))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
