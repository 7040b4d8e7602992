// Stand-in for the ChinaUMS UnifyPay SDK (not served by any registry). Billing: no payment app is
// opened and nothing is paid; every request (and every WeChat response passed back) answers the
// listener on the main thread with "1000" (not paid, cancelled). Only a test's own call to
// setPaidForTest(true) makes it answer "0000" (paid); the pay data it then paid is what the payment
// platform reports to the merchant's backend (isPaid, read by the stand-in backend).
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class UnifyPayPlugin {
    public interface WXListener {
        void onResponse(Context context, BaseResp resp);
    }

    private static UnifyPayPlugin instance;
    private static boolean paidForTest;
    private static final java.util.Set<String> PAID = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    /** Whether a paid request's pay data names this order reference. */
    public static boolean isPaid(String reference) {
        for (String data : PAID) {
            if (data != null && data.contains(reference)) {
                return true;
            }
        }
        return false;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (paidForTest) {
            PAID.add(request.payData);
        }
        answer();
    }

    /** No WeChat app id is registered with the stand-in. */
    public String getAppId() {
        return null;
    }

    public WXListener getWXListener() {
        return (context, resp) -> answer();
    }

    private void answer() {
        handler.post(() -> {
            if (listener != null) {
                if (paidForTest) {
                    listener.onResult("0000", "支付成功");
                } else {
                    listener.onResult("1000", "支付取消");
                }
            }
        });
    }
}
