/*
 * Shows and removes a single download-progress notification for version updates. The constructor
 * gets NotificationManager and, on Android O and later, registers the low-importance
 * "version_update" channel. sendNotificationProgress posts or replaces the notification under one
 * fixed id, and clearNoticeLoad cancels that same id.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * The download notification of a version update: shows its progress and is cleared when done.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "version_update";
    /**
     * Because the id is fixed, each progress call replaces the notification already shown instead
     * of adding a new one.
     */
    private static final int NOTIFY_ID = 0x5a;
    private final Context context;
    private final NotificationManager manager;

    public NotificationUtils(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating a channel that already exists does not add
            // a second one. IMPORTANCE_LOW posts without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * The progress value is shown against a maximum of 100, so callers pass a percentage from 0 to
     * 100. setOnlyAlertOnce keeps repeated updates from alerting again.
     */
    public void sendNotificationProgress(String title, String content, int progress, PendingIntent intent) {
        manager.notify(NOTIFY_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setProgress(100, progress, false)
                .setContentIntent(intent)
                .setOnlyAlertOnce(true)
                .build());
    }

    public void clearNoticeLoad() {
        manager.cancel(NOTIFY_ID);
    }
}
