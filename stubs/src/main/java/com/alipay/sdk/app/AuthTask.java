// Stand-in for the Alipay SDK's AuthTask (app login authorisation). There is no Alipay app: an authorisation is
// granted only for an account presented with presentAccount (as a user signs in there); otherwise it ends as
// cancelled (6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static volatile String[] presented;

    public static void presentAccount(String authCode, String userId) {
        presented = new String[]{authCode, userId};
    }

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String[] account = presented;
        presented = null;
        Map<String, String> result = new HashMap<>();
        if (account == null) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "user cancelled");
        } else {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&auth_code=" + account[0] + "&user_id=" + account[1]);
            result.put("memo", "");
        }
        return result;
    }
}
