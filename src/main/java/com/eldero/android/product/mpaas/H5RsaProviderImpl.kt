/*
 * Gives the H5 container a fixed public RSA key as one constant string joined from several
 * literals.
 */
package com.eldero.android.product.mpaas

import com.alipay.mobile.nebula.provider.H5PublicRsaProvider

class H5RsaProviderImpl : H5PublicRsaProvider {
    /**
     * Returns the same value on every call; changing the key means editing these literals.
     */
    override fun getPublicRsa(): String {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy2kyQ15fIRS9xI9hVeB8hPfy" +
                "8hF3dvyjgyTaH4+H1fe/ZqqmTae7ezGwBv7MVUODWC58O7Rwo8Pz1ce3YCsPTLXS7JNs" +
                "plbmuczK2Oi1tZbqAdidnibMp9gyQsTs7Z0SCRaqnEs6DkY34LHoegN+0jn+HXjEDnrL" +
                "L1Mi8O1NDWPxMMHrF9ioWof/otSLD6EY4sFfZPRrjm+twqCzAJayasP5Nou2OjduLM0S" +
                "ojunOR9MtPcBShzrP7hhjyPtwusnqW59CUbRQKJzAbr+4uZMGRmnhpMdbmIJ9LM5cwXP" +
                "rHtltn7cIXc8EVMLoevraP39Jum6CzQvLE4KY/CpYNxARwIDAQAB"
    }
}
