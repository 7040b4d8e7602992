// Stand-in for the mPaaS Nebula H5Utils: the provider registry (by interface name) and JSON reads.
package com.alipay.mobile.nebula.util;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class H5Utils {
    private static final Map<String, Object> PROVIDERS = new ConcurrentHashMap<>();

    public static void setProvider(String name, Object provider) {
        PROVIDERS.put(name, provider);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getProvider(String name) {
        return (T) PROVIDERS.get(name);
    }

    public static String getString(JSONObject param, String key) {
        String value = param == null ? null : param.getString(key);
        return value == null ? "" : value;
    }
}
