// Stand-in for the mPaaS Nebula provider of the public key that checks offline packages.
package com.alipay.mobile.nebula.provider;

public interface H5PublicRsaProvider {
    String getPublicRsa();
}
