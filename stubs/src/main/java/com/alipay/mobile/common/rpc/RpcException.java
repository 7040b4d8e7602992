// Stand-in for the mPaaS RpcException: an RPC failure with a code; codes below 1000 are client-side errors.
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {
    public static final int NETWORK_UNAVAILABLE = 2;
    private final int code;
    private final String msg;

    public RpcException(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isClientError() {
        return code < 1000;
    }
}
