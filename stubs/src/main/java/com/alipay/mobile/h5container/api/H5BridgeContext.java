// Stand-in for the mPaaS H5BridgeContext: the way a plugin answers one H5 event.
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    Activity getActivity();

    boolean sendBridgeResult(JSONObject result);

    boolean sendError(int error, String errorMessage);
}
