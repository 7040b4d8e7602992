// Stand-in for the mPaaS Nebula provider of preset offline apps (only registered by the app).
package com.alipay.mobile.nebula.provider;

public interface H5AppCenterPresetProvider {
}
