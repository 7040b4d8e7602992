/*
 * Subclass of the Alipay push SDK receiver that overrides its callbacks. Both registration
 * callbacks store the id in the static adToken, where any code in the process can read it. A
 * received message whose data is not empty is parsed into a BDataBean and shown through
 * NotificationHelper.
 */
package com.eldero.android.product.appproject.push;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.pushsdk.content.AliPushRcvService;
import com.alipay.pushsdk.data.BDataBean;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.product.mpaas.NotificationHelper;

//用于接收推送注册标识及推送消息
public class MyIntentService extends AliPushRcvService {
    /**
     * Mutable static fields shared across the process. They start as "" and 0 and hold the latest
     * value written by a callback.
     */
    public static String adToken = "";
    public static String thirdToken = "";
    public static int platform = 0;

    @Override
    protected void handleActionId(String regId) {
        adToken = regId;
        Log.e("push-test", "registrationId = " + regId);
    }

    @Override
    protected boolean useDefaultNotification(String key, String data) {
        String text = "key:=" + key + "data:=" + data;
        Log.i("fhj", "useDefaultNotification: " + text);
        return false;
    }

    @Override
    protected void handleActionReceived(String key, String data, boolean click) {
        String text = "key:=" + key + "data:=" + data;
        Log.i("fhj", "handleActionReceived: " + text);
        if (!TextUtils.isEmpty(data)) {
            // If BDataBean.create returns null, the message is dropped and no notification is
            // shown.
            BDataBean bDataBean = BDataBean.create(data);
            if (bDataBean != null) {
                // click only adds a log line; the notification is posted whether or not the
                // message was clicked.
                if (click) {
                    JLog.v("clicked====true");
                }
                NotificationHelper notificationHelper = new NotificationHelper(this);
                notificationHelper.notify(bDataBean.getTitle(), bDataBean.getContent(), bDataBean.getUrl(), bDataBean.getParams());
            }

        }
    }

    @Override
    protected void handleActionThirdId(String regId, int platform) {
        adToken = regId;
        Log.e("push-test", "registrationId = " + regId + "platform = " + platform);
    }

}
