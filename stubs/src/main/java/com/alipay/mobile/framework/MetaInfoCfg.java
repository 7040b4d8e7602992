// Stand-in for the mPaaS MetaInfoCfg: the base of the app's framework component registry (MetaInfoConfig).
package com.alipay.mobile.framework;

import java.util.List;
import java.util.Map;

public abstract class MetaInfoCfg {
    public abstract Map<String, List<MicroDescription<?>>> getDescriptions();

    public abstract boolean hasDescriptions();
}
