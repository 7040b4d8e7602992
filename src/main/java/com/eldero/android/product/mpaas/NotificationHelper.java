/*
 * Shows each received push message as its own notification. The constructor gets
 * NotificationManager and, on Android O and later, registers the "push" channel. notify builds an
 * intent for PushDefaultActivity that carries the url and params, wraps it in a PendingIntent, and
 * posts a notification that clears itself when tapped.
 */
package com.eldero.android.product.mpaas;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.eldero.android.product.appproject.push.PushDefaultActivity;

/**
 * Posts a received push message as a notification; tapping it opens PushDefaultActivity with the
 * message's url and params.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "push";
    private final Context context;
    private final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again on each construction does not duplicate it.
            // IMPORTANCE_DEFAULT lets messages alert with sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void notify(String title, String content, String url, String params) {
        // The current time is cast to int, so the value wraps. It serves as both the notification
        // id and the PendingIntent request code. With distinct request codes, FLAG_UPDATE_CURRENT
        // does not overwrite the url and params held by an earlier notification's intent.
        int id = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, PushDefaultActivity.class)
                .putExtra("url", url)
                .putExtra("params", params)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
