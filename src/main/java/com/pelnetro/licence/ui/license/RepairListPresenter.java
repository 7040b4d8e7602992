/*
 * Pages through the user's supplement applications for the repair list screen. onCreate reads the
 * user's id card and an area code from CachConfigDataUtil. loadFirstPage and loadPage both route
 * to loadRepairs, which requests one page by id card and either replaces the view's data for page
 * 1 or appends it for later pages. Any error switches the view to its load-more state.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.RepairEntity;

import api2.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class RepairListPresenter extends RefreshActivityPresenter<RepairListActivity> {
    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;
    /**
     * Set once in onCreate. It stays null when no user is cached, and null is then passed to
     * getSupplementApplyList.
     */
    private String userIdCard;
    private String areaCode;

    @Inject
    public RepairListPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    //补证列表
    @Override
    public void loadPage(int page) {
        loadRepairs(page);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (cacheUtil.getUser() != null) {
            userIdCard = cacheUtil.getUser().userIdCard;
        }
        if (cacheUtil.getLocationInfo() != null) {
            // The location info needs at least three comma-separated fields, so "a,b,c" gives "c".
            areaCode = cacheUtil.getLocationInfo().split(",")[2];
        }
    }

    public void loadRepairs(int page) {
        addSubscription(service.getSupplementApplyList(page, userIdCard)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, not only a MyException, switches the view to its load-more
                        // state without a toast.
                        view.showLoadMoreState();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRepairs((List<RepairEntity>) o);
                    }

                    public void handleRepairs(List<RepairEntity> resultEntity) {
                        if (resultEntity != null) {
                            // Pages above 1 append. Page 1 replaces the list, which covers both
                            // the first load and a refresh.
                            if (page > 1) {
                                view.appendData(resultEntity);
                            } else {
                                view.setData(resultEntity);
                            }
                        } else if (view.createAdapter().getData().size() <= 0) {
                            view.showExceptionState(2);
                        }
                    }
                }));
    }

    @Override
    public void loadFirstPage() {
        loadRepairs(1);
    }
}
