// Stand-in for the mPaaS push receiver service: the push channel starts it with an intent and it calls the
// matching handler. Extras: "id" (registration id), or "thirdId" + "platform", or a message "key" + "data" (+ "click").
package com.alipay.pushsdk.content;

import android.app.IntentService;
import android.content.Intent;

public abstract class AliPushRcvService extends IntentService {
    public AliPushRcvService() {
        super("AliPushRcvService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("id")) {
            handleActionId(intent.getStringExtra("id"));
        } else if (intent.hasExtra("thirdId")) {
            handleActionThirdId(intent.getStringExtra("thirdId"), intent.getIntExtra("platform", 0));
        } else if (intent.hasExtra("data")) {
            String key = intent.getStringExtra("key"), data = intent.getStringExtra("data");
            if (!useDefaultNotification(key, data)) {
                handleActionReceived(key, data, intent.getBooleanExtra("click", false));
            }
        }
    }

    protected abstract void handleActionId(String regId);

    protected abstract void handleActionThirdId(String regId, int platform);

    protected abstract boolean useDefaultNotification(String key, String data);

    protected abstract void handleActionReceived(String key, String data, boolean click);
}
