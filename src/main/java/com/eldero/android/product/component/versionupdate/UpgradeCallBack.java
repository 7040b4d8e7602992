/*
 * Passes each stage of an mPaaS upgrade check on to the UpgradeFragment given at construction.
 * onStartCheck shows the check's progress dialog. Both onResult and onException close it first,
 * then show no-new-version, the download dialog, invalid data or the exception.
 */
package com.eldero.android.product.component.versionupdate;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.mpaas.mpaasadapter.api.upgrade.UpgradeCallback;

/**
 * Shows the steps of an upgrade check on the UpgradeFragment that started it.
 */
public class UpgradeCallBack implements UpgradeCallback {
    private final UpgradeFragment fragment;

    public UpgradeCallBack(UpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartCheck() {
        fragment.showCheckUpgradeProgressDialog();
    }

    @Override
    public void onResult(ClientUpgradeRes res) {
        fragment.cancelCheckUpgradeProgressDialog();
        // A null response takes the same path as an unknown status.
        if (res == null) {
            fragment.showDataInValid();
            return;
        }
        // Only NO_NEW_VERSION and the four listed status values have their own handling. Any other
        // value shows the invalid-data message.
        switch (res.resultStatus) {
            case ClientUpgradeRes.NO_NEW_VERSION:
                fragment.showHasNoNewVersion();
                break;
            case 202:
            case 203:
            case 204:
            case 206:
                fragment.showDownloadDialog(res);
                break;
            default:
                fragment.showDataInValid();
        }
    }

    @Override
    public void onException(Throwable e) {
        fragment.cancelCheckUpgradeProgressDialog();
        fragment.showException();
    }
}
