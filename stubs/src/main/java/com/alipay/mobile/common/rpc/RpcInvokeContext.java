// Stand-in for the mPaaS RpcInvokeContext: per-proxy call settings.
package com.alipay.mobile.common.rpc;

import java.util.HashMap;
import java.util.Map;

/**
 * These settings are only stored here and nothing reads them, unlike mPaaS, which applies them to
 * the proxy's RPC calls.
 */
public class RpcInvokeContext {
    private long timeout;
    private final Map<String, String> headers = new HashMap<>();

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setRequestHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }
}
