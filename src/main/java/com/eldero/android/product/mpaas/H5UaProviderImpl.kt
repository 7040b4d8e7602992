/*
 * Builds the container's user agent by appending a fixed marker to the default string.
 */
package com.eldero.android.product.mpaas

import com.alipay.mobile.nebula.provider.H5UaProvider

class H5UaProviderImpl : H5UaProvider {
    override fun getUa(defaultUaStr: String): String {
        //在默认UA基础上增加“ izzzwfwapp”唯一标识
        return defaultUaStr + " izzzwfwapp"
    }

}
