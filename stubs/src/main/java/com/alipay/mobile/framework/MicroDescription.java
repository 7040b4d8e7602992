// Stand-in for the mPaaS MicroDescription: one framework component (service, app, receiver, valve, package) by class.
package com.alipay.mobile.framework;

public class MicroDescription<T> {
    protected String className;

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
