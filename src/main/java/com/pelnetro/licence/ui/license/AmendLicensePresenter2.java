/*
 * Loads one error-recovery progress record for the result screen and also exposes a location code
 * read from cached settings. onCreate reads the "recordId" extra. Only when that extra is
 * non-empty does it start loadRecord. loadRecord shows a loading indicator, subscribes to the API
 * call and passes a non-null result to the view's bindResult. The subscription is registered
 * through addSubscription from the base presenter.
 */
package com.pelnetro.licence.ui.license;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ErrorRecoveryProgressEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;
import annotation.LoginRequired;

import javax.inject.Inject;

import rx.Observer;

@LoginRequired
public class AmendLicensePresenter2 extends ActivityPresenter<AmendLicenseResultActivity> {
    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;
    private String recordId;

    @Inject
    public AmendLicensePresenter2(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil=cacheUtil;
    }
    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        Intent inIntent=view.getIntent();
        if(inIntent!=null){
            // A missing intent or extra leaves recordId null, and no request is made.
            recordId=inIntent.getStringExtra("recordId");
            if(!TextUtils.isEmpty(recordId)){
                loadRecord(recordId);
            }
        }
    }

    private void loadRecord(String recordId){
        view.showLoading();
        addSubscription(service.getErrorRecoveryProgress(recordId).subscribe(new Observer<ErrorRecoveryProgressEntity>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }
            @Override
            public void onError(Throwable e) {
                // Every terminal path hides the loading indicator, but only a MyException produces
                // a toast with its message; any other error is dropped without feedback.
                view.hideLoading();
                if(e instanceof MyException){
                    ToastUtil.show(((MyException)e).getMsg());
                }
            }
            @Override
            public void onNext(ErrorRecoveryProgressEntity entity) {
                view.hideLoading();
                if(entity!=null){
                    view.bindResult(entity);
                }

            }
        }));
    }

    /**
     * Returns "" when no location is cached, otherwise the third comma-separated field, so
     * "a,b,c,d" gives "c". The cached string must hold at least three fields here, or the index
     * throws.
     */
    public String getLocationCode() {
        String localpath = cacheUtil.getLocationInfo();
        if(TextUtils.isEmpty(localpath)){
            return "";
        }else{
            String[] paths = localpath.split(",");
            return paths[2];
        }
    }
}
