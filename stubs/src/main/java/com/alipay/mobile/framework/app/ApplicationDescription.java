// Stand-in for the mPaaS ApplicationDescription: a micro-app class with its app id.
package com.alipay.mobile.framework.app;

import com.alipay.mobile.framework.MicroDescription;

public class ApplicationDescription extends MicroDescription<ApplicationDescription> {
    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
