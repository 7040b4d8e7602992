package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.LogUtil;

import api2.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

/**
 * Fetches the current user's agent licenses for SpecialLicenseActivity. loadLicenses sends the
 * cached user's userId and puts a non-empty result into the view with setData. loadFirstPage calls
 * the same method, and loadPage does nothing.
 */
public class SpecialLicensePresenter extends RefreshActivityPresenter<SpecialLicenseActivity> {
    private LicenseApi licenseService;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public SpecialLicensePresenter(LicenseApi licenseService, CachConfigDataUtil cacheUtil) {
        this.licenseService = licenseService;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void loadPage(int pageNo) {

    }

    @Override
    public void loadFirstPage() {
        loadLicenses();
    }

    public void loadLicenses(){
        String account="";
        // With no cached user the request is still sent, with an empty account string.
        if(cacheUtil.getUser()!=null){
            account=cacheUtil.getUser().userId;
        }
        addSubscription(licenseService.selectAgentLicense(account).subscribe(new Observer<List<LincenseEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The exception state appears only when the adapter has no rows, so a failed
                // reload leaves earlier rows on screen.
                if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                    view.showExceptionState(2);
                }
                // Called on every error, whether or not rows exist.
                view.showLoadMoreState();
            }

            @Override
            public void onNext(List<LincenseEntity> list) {
                LogUtil.error("ssssssss:"+list.size());
                // A non-empty list replaces the rows and clears the exception view. An empty list
                // shows exception state 2 but does not call setData, so any earlier rows remain.
                if(list!=null&&list.size()>0){
                    view.setData(list);
                    view.hideException();
                }if(list.size()<=0){
                    view.showExceptionState(2);
                }
            }
        }));
    }
}
