// Stand-in for the face verification SDK result callback ("resultStatus" "9000" means verified).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
