/*
 * RPC interface proxied in RpcActivity; testGet maps to operation type "com.eldero.test" and is
 * sign-checked.
 */
package com.eldero.android.product.mpaas;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface TestClient {
    @OperationType("com.eldero.test")
    @SignCheck
    String testGet();
}
