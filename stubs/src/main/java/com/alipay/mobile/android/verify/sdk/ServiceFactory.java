// Stand-in for the face verification SDK's ServiceFactory. Verification is a sign-in service: the stand-in answers
// (on the main thread) that the face was not verified (resultStatus "4000").
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    public static IService build() {
        return new IService() {
            @Override
            public void startService(Activity activity, JSONObject params, final ICallback callback) {
                final Map<String, String> response = new HashMap<>();
                response.put("resultStatus", "4000");
                response.put("certifyId", params == null ? null : params.getString("certifyId"));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        };
    }
}
