/*
 * Fetches the license categories offered to the cached user and hands them to
 * KaoBaoClassifyActivity as tabs. onCreate starts the load only when a user is cached. The request
 * shows the loading view first and hides it on either completion or error.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.KaoBaoHeadEntity;

import java.util.List;

import javax.inject.Inject;

import api2.LicenseApi;
import rx.Observer;

public class KaoBaoClassifyPresenter extends ActivityPresenter<KaoBaoClassifyActivity> {
    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public KaoBaoClassifyPresenter(LicenseApi api, CachConfigDataUtil configDataUtil) {
        service = api;
        cacheUtil=configDataUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no cached user no request is made, and the loading view is never shown.
        if (cacheUtil.getUser() != null) {
            loadCategories(cacheUtil.getUser().userId);
        }
    }

    /**
     * 获取可供用户选择的分类
     */
    public void loadCategories(String userId) {
        view.showLoading();
        // A non-empty list goes to showTabs. A null or empty list shows exception state 2, and a
        // request error hides the loading view and then shows state 3.
        addSubscription(service.getCardTypes(userId).subscribe(new Observer<List<KaoBaoHeadEntity>>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }
            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showExceptionState(3);
            }

            @Override
            public void onNext(List<KaoBaoHeadEntity> baoHeadEntities) {
                if (baoHeadEntities != null && baoHeadEntities.size()>0) {
                    view.showTabs(baoHeadEntities);
                } else {
                    view.showExceptionState(2);
                }
            }
        }));
    }
}
