/*
 * Keeps one live subscriber on the default EventBus. Constructing an instance unregisters the
 * previous one and registers itself. It also hooks the application's lifecycle callbacks so that
 * it unregisters when its own activity is destroyed. Matching events arrive on the main thread and
 * open a plain dialog on that activity, with at most one showing per instance.
 */
package com.pelnetro.licence.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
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
    /**
     * The currently registered instance; it is read and written only under the class lock.
     */
    private static ShowAuthErrorDialog current;
    private final Activity activity;
    private AlertDialog dialog;

    public ShowAuthErrorDialog(Activity activity) {
        this.activity = activity;
        // Holding the class lock keeps unregistering the old instance and registering the new one
        // together, so two constructions on different threads cannot leave both subscribed.
        synchronized (ShowAuthErrorDialog.class) {
            if (current != null) {
                EventBus.getDefault().unregister(current);
            }
            current = this;
            EventBus.getDefault().register(this);
        }
        // The callback sees every activity in the application and acts only on this instance's own
        // activity. It removes itself on that match, so the cleanup runs once.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != ShowAuthErrorDialog.this.activity) {
                    return;
                }
                destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                synchronized (ShowAuthErrorDialog.class) {
                    // current is cleared only while it still points here; a newer instance that
                    // already replaced it stays registered.
                    if (current == ShowAuthErrorDialog.this) {
                        current = null;
                    }
                    // isRegistered is checked because a newer instance's constructor may already
                    // have unregistered this one.
                    if (EventBus.getDefault().isRegistered(ShowAuthErrorDialog.this)) {
                        EventBus.getDefault().unregister(ShowAuthErrorDialog.this);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthEvent(EventEntity event) {
        // A null event and any other code are ignored.
        if (event == null || !("authErr".equals(event.code) || "beOffline".equals(event.code)
                || "authorizationExpires".equals(event.code))) {
            return;
        }
        // A finishing activity gets no new dialog, and a dialog already showing is kept. A burst
        // of events therefore shows only the first message until it is dismissed.
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        // event.data goes through String.valueOf, so a null payload shows as "null"; the OK button
        // only dismisses.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(String.valueOf(event.data))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
