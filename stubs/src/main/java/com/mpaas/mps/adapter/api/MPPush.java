// Stand-in for the mPaaS push MPPush. There is no push channel: user bindings are kept in memory and succeed only
// for a registration token the channel would have issued (a non-empty one).
package com.mpaas.mps.adapter.api;

import android.content.Context;

import alipay.yunpushcore.rpc.ResultPbPB;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MPPush {
    private static final Map<String, String> BOUND = new ConcurrentHashMap<>();

    public static void init(Context context) {
    }

    public static ResultPbPB bind(Context context, String userId, String token) {
        if (userId == null || token == null || token.isEmpty()) {
            return new ResultPbPB(false, "3001", "no push token");
        }
        BOUND.put(userId, token);
        return new ResultPbPB(true, "100", "bound");
    }

    public static ResultPbPB unbind(Context context, String userId, String token) {
        boolean was = userId != null && BOUND.remove(userId) != null;
        return new ResultPbPB(was, was ? "100" : "3002", was ? "unbound" : "not bound");
    }
}
