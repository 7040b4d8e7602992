// Stand-in for the mPaaS RpcService: proxies for RPC interfaces. There is no RPC gateway, so every call of a proxy
// fails with a client-side RpcException.
package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class RpcService {
    private static class Handler implements InvocationHandler {
        final RpcInvokeContext context = new RpcInvokeContext();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return "RpcProxy@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            throw new RpcException(RpcException.NETWORK_UNAVAILABLE, "no RPC gateway for " + method.getName());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new Handler());
    }

    public RpcInvokeContext getRpcInvokeContext(Object proxy) {
        return ((Handler) Proxy.getInvocationHandler(proxy)).context;
    }
}
