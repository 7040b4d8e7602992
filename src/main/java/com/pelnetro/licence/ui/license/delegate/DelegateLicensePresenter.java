/*
 * Loads the rows shown by DelegateLicenseListActivity. loadFirstPage reads the zone code from the
 * cached location string, asks the license API for the key list of that zone and passes a
 * non-empty result to the view through setLicenses. Every path hides the loading indicator it
 * shows first. loadPage is empty, so all rows come from the first load.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.text.TextUtils;

import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LicenseKeyEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class DelegateLicensePresenter extends RefreshActivityPresenter<DelegateLicenseListActivity> {
    private LicenseApi licenseService;
    private CachConfigDataUtil cacheUtil;


    @Inject
    public DelegateLicensePresenter(LicenseApi licenseService, CachConfigDataUtil cacheUtil) {
        this.licenseService = licenseService;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void loadPage(int pageNo) {
    }

    @Override
    public void loadFirstPage() {
        view.showLoading();
        String zonecode = "";
        if(cacheUtil.getLocationInfo() != null) {
            // Same parsing as the apply presenter: it takes the third comma-separated field, and
            // trailing empty fields are kept so that a missing code yields "" rather than a
            // shorter array.
            zonecode  = cacheUtil.getLocationInfo().split(",", -1)[2];
        }
        if (TextUtils.isEmpty(zonecode)) {
            LogUtil.info("地区码不能为空!");
            view.hideLoading();
            // No request is made without a zone code, but requestData(false) is still called, just
            // as on the error and success paths.
            view.requestData(false);
        } else {
            addSubscription(licenseService.getLicenseKeyList(zonecode).subscribe(new Observer<List<LicenseKeyEntity>>() {
                @Override
                public void onCompleted() {
                    view.hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                    if (e != null && e instanceof MyException) {
                        if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                            ToastUtil.show(((MyException) e).getMsg());
                        }
                    }
                    // Every error switches the view to exception state 2; only the toast depends
                    // on the error being a MyException.
                    view.showExceptionState(2);
                    view.requestData(false);
                }

                @Override
                public void onNext(List<LicenseKeyEntity> licenseKeyEntities) {
                    view.hideLoading();
                    // A null or empty result changes nothing in the view and skips
                    // requestData(false), so the earlier rows stay.
                    if (licenseKeyEntities != null && licenseKeyEntities.size() > 0) {
                        view.setLicenses(licenseKeyEntities);
                        view.requestData(false);
                    }
                }
            }));
        }
    }
}
