// Stand-in for the mPaaS PackageDescription: a bundle's package entry.
package com.alipay.mobile.framework;

public class PackageDescription extends MicroDescription<PackageDescription> {
    private String[] info;

    public void setInfo(String[] info) {
        this.info = info;
    }
}
