// Stand-in for the face verification SDK service: starts a verification for params {url, certifyId}.
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public interface IService {
    void startService(Activity activity, JSONObject params, ICallback callback);
}
