/*
 * Fetches one proof process record, keyed by the "id" intent extra, as soon as
 * ProveCompleteInfoActivity is created, and passes the result to the view's showRepairInfo. The
 * request is registered through addSubscription. A MyException error is shown to the user as a
 * toast, and every error is logged.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.entity.RepairEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

public class ProveCompleteInfoPresenter extends ActivityPresenter<ProveCompleteInfoActivity> {

    private LicenseApi dataService;

    @Inject
    public ProveCompleteInfoPresenter(LicenseApi dataService) {
        this.dataService = dataService;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String id = this.view.getIntent().getStringExtra("id");
        // This runs on every onCreate, so the record is fetched again whenever the activity is
        // recreated.
        loadDetail(id);
    }

    public void loadDetail(String id) {

        addSubscription(dataService.getProofProcessInfo(id)
                .subscribe(new Observer<RepairEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only MyException carries a message meant for the user; other errors are
                        // only logged.
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMsg());
                        }
                        Logger.error("错误：" + e.getMessage());
                    }

                    @Override
                    public void onNext(RepairEntity proveProgressEntity) {
                        view.showRepairInfo(proveProgressEntity);
                    }
                }));

    }
}
