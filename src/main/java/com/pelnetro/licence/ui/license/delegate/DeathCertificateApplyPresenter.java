/*
 * Presenter for the apply form. onCreate reads the license condition from the activity's intent
 * and shows it as the title. submitApply sends the name, ID number, zone code and that condition
 * to the license API. The zone code comes from the cached location string, and an rx Observer
 * handles the reply by hiding the loading indicator, showing a toast and closing the screen on
 * success. onCreate has to run before submitApply; otherwise licenseCondition is still null when
 * it is sent.
 */
package com.pelnetro.licence.ui.license.delegate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

public class DeathCertificateApplyPresenter extends ActivityPresenter<DeathCertificateApplyActivity> {
    /**
     * Intent key shared with DeathCertificateApplyActivity.start, which writes the value that
     * onCreate reads.
     */
    public static final String EXTRA_LICENSE_CONDITION = "licenseCondition";
    private LicenseApi licenseService;
    private CachConfigDataUtil cacheUtil;
    String licenseCondition;

    @Inject
    public DeathCertificateApplyPresenter(LicenseApi licenseService, CachConfigDataUtil cacheUtil) {
        this.licenseService = licenseService;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        licenseCondition = view.getIntent().getStringExtra(EXTRA_LICENSE_CONDITION);
        if (!TextUtils.isEmpty(licenseCondition)) {
            view.showTitle(licenseCondition);
        }
    }

    public void submitApply(String name, String code) {
        view.showLoading();
        String zonecode = "";
        if(cacheUtil.getLocationInfo() != null) {
            // Takes the third comma-separated field as the zone code, so the cached string needs
            // at least three fields. The -1 limit keeps trailing empty strings: "a,b," splits to
            // ["a","b",""], which gives an empty zone code for the next check to reject instead of
            // a two-element array where index 2 would be out of range.
            zonecode  = cacheUtil.getLocationInfo().split(",", -1)[2];
        }
        // Every path hides the loading indicator shown above, either directly here or in one of
        // the observer callbacks.
        if (TextUtils.isEmpty(zonecode)) {
            LogUtil.info("区域码不能为空!");
            view.hideLoading();
            ToastUtil.show("区域码不能为空!");
        } else {
            addSubscription(licenseService.applyAgentLicense(name, code, zonecode, licenseCondition).subscribe(new Observer<Boolean>() {
                @Override
                public void onCompleted() {
                    view.hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                    // A toast appears only for a MyException with a non-empty message; any other
                    // error just hides the loading indicator.
                    if (e != null && e instanceof MyException) {
                        if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                            ToastUtil.show(((MyException) e).getMsg());
                        }
                    }
                }

                @Override
                public void onNext(Boolean success) {
                    view.hideLoading();
                    ToastUtil.show(success ? "提交成功" : "提交失败");
                    // On false the form stays open so the user can submit again.
                    if(success){
                        view.finish();
                    }
                }
            }));
        }
    }
}
