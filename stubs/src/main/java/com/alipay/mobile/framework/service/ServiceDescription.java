// Stand-in for the mPaaS ServiceDescription: a framework service implementation and its interface.
package com.alipay.mobile.framework.service;

import com.alipay.mobile.framework.MicroDescription;

public class ServiceDescription extends MicroDescription<ServiceDescription> {
    private String interfaceClass;
    private boolean lazy, surviveRegionChange;
    private int destroyWeight;

    public void setInterfaceClass(String interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    public void setSurviveRegionChange(boolean surviveRegionChange) {
        this.surviveRegionChange = surviveRegionChange;
    }

    public void setDestroyWeight(int destroyWeight) {
        this.destroyWeight = destroyWeight;
    }
}
