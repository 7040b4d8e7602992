// Stand-in for the mPaaS Nebula provider of the pages' user agent.
package com.alipay.mobile.nebula.provider;

public interface H5UaProvider {
    String getUa(String defaultUa);
}
