// Stand-in for the mPaaS upgrade check MPUpgrade. There is no upgrade server: a check answers (on the main thread)
// that the installed version is the newest (resultStatus 201).
package com.mpaas.mpaasadapter.api.upgrade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

public class MPUpgrade {
    private UpgradeCallback callback;

    public void setUpgradeCallback(UpgradeCallback callback) {
        this.callback = callback;
    }

    public void checkNewVersion(final Activity activity) {
        final UpgradeCallback cb = callback;
        if (cb == null) {
            return;
        }
        cb.onStartCheck();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ClientUpgradeRes res = new ClientUpgradeRes();
                res.resultStatus = ClientUpgradeRes.NO_NEW_VERSION;
                try {
                    res.newestVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    cb.onResult(res);
                } catch (Exception e) {
                    cb.onException(e);
                }
            }
        });
    }
}
