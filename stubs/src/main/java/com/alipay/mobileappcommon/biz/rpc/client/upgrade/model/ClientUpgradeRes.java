// Stand-in for the mPaaS upgrade check result. resultStatus: 201 the installed version is the newest, 202/204 an
// upgrade is offered, 203/206 an upgrade is forced.
package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

public class ClientUpgradeRes {
    public static final int NO_NEW_VERSION = 201;
    public int resultStatus;
    public String newestVersion, guideMemo, downloadURL;
}
