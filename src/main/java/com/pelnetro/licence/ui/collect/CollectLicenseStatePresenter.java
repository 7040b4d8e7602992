/*
 * Looks up the user's licences for one catalog code and opens the matching screen. It then closes
 * the intermediate activity and reports the outcome through the application's DzzzCallback when
 * one is registered. One licence opens its details, several open MultiLicenseListActivity with the
 * data handed over statically, and none shows a toast. Success reports 0 through onSuccess.
 * Failures report a DzzzException with code 16.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

public class CollectLicenseStatePresenter extends ActivityPresenter<CollectLicenseStateActivity> {


    private LicenseApi repository;

    @Inject
    public CollectLicenseStatePresenter(LicenseApi repository) {
        this.repository = repository;
    }

    public void queryAndOpenLicense(String certname, String tycertcatCode) {
        // No loading indicator is shown, so the screen shows only its title until the result
        // arrives.
        addSubscription(repository.getLicenseTotalList(tycertcatCode).subscribe(new Observer<LincenseTotalEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // MyException errors show a toast and report failure 16. Other errors also show a
                // toast, close the screen and report failure 16.
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMessage());
                    DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                    if (callback != null) {
                        callback.onFail(new DzzzException(16, ((MyException) e).getMessage()));
                    }
                } else {
                    ToastUtil.showToast(e.getMessage());
                    view.finish();
                    DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                    if (callback != null) {
                        callback.onFail(new DzzzException(16, e.getMessage()));
                    }
                }
            }

            @Override
            public void onNext(LincenseTotalEntity success) {
                handleTotal(success);
            }

            public void handleTotal(LincenseTotalEntity data) {
                //回调
                DzzzCallback callback = DzzzApplication.getInstance().getCallback();
                int total = data.total;
                // A total of 1 opens the first entry's details, and any other non-zero total goes
                // to the list screen. For a total of 2, the list screen gets both entries and
                // certname as its title.
                if (data != null && total != 0) {
                    if (data.total == 1) {
                        String licenseId = data.list.get(0).licenseId;
                        //跳转证照详情
                        LicenseDetailsActivity.launchWithData(view, licenseId, "1", true);
                    } else {
                        //跳转列表
                        MultiLicenseListActivity.setLicenseTotal(data);
                        MultiLicenseListActivity.start(view, certname);
                    }
                    // The activity is finished after the next screen launches, so going back skips
                    // this intermediate screen.
                    view.finish();
                    //回调
                    if (callback != null) {
                        callback.onSuccess(0);
                    }
                } else {
                    ToastUtil.showToast("你当前没有这个证照");
                    view.finish();
                    //回调
                    if (callback != null) {
                        // Uses the same code 16 as the error paths, with the toast text as the
                        // message.
                        callback.onFail(new DzzzException(16, "你当前没有这个证照"));
                    }
                }
            }
        }));
    }
}
