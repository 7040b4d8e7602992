// Stand-in for the mPaaS upgrade check callback: the check starts, then answers a result or an exception.
package com.mpaas.mpaasadapter.api.upgrade;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

public interface UpgradeCallback {
    void onStartCheck();

    void onResult(ClientUpgradeRes res);

    void onException(Throwable e);
}
