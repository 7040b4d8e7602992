/*
 * Handles notification broadcasts. It first dismisses the notification whose id comes in the
 * "type" extra, then acts on the action. A click shows a toast and opens a page in an mPaaS Nebula
 * container; a cleared notification only shows a toast.
 */
package com.eldero.android.product.appproject.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.eldero.android.complat.utils.JLog;
import com.mpaas.nebula.adapter.api.MPNebula;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String TYPE = "type";

    @Override
    public void onReceive(Context context, Intent intent) {

        JLog.v("onReceive");
        String action = intent.getAction();
        // -1 means the extra is missing, and then no notification is cancelled.
        int type = intent.getIntExtra(TYPE, -1);
        if (type != -1) {
            // 删除通知
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(type);
        }
        // Comparing from the literal means a null action does not throw.
        if ("notification_clicked".equals(action)) {

            //消息点击事件
            Toast.makeText(context, "clicked " + intent.getStringExtra("MESSAGE"), Toast.LENGTH_LONG).show();
            onClick(context);
        }
        if ("notification_cancelled".equals(action)) {

            //清除事件
            Toast.makeText(context, "cancelled", Toast.LENGTH_LONG).show();
        }
    }

    private void onClick(Context context) {
        String targetUrl = "http://203.0.113.10/jmportal/resources/lightapps/apps/accumulation_money/index.html";
        // Launch options for MPNebula.startUrl: the target address is repeated under "url", next
        // to fixed flags.
        Bundle appParam = new Bundle();
        appParam.putString("url", targetUrl);
        appParam.putBoolean("sp", true);
        appParam.putString("pd", "NO");
        appParam.putBoolean("hasCollect", false);

        MPNebula.startUrl(targetUrl, appParam);
    }
}
