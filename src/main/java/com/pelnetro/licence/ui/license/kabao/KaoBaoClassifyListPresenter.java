/*
 * Loads the license cards of one category for KaoBaoClassifyListFragment. onViewCreated takes the
 * category id from the bundle under "Type". Each refresh then sends it, with the cached user's id,
 * to getCardList. Results reach the view through setData, and the same presenter answers the
 * fragment's theme-type and user queries from the cache.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.RefreshFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.KaoBaoListEntity;
import com.pelnetro.licence.entity.User;

import javax.inject.Inject;

import api2.LicenseApi;
import rx.Observer;

public class KaoBaoClassifyListPresenter extends RefreshFragmentPresenter<KaoBaoClassifyListFragment> {
    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;
    private String licenseType;

    @Inject
    public KaoBaoClassifyListPresenter(LicenseApi api, CachConfigDataUtil configDataUtil) {
        service = api;
        cacheUtil = configDataUtil;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The bundle is dereferenced directly, so it must be non-null here. licenseType stays null
        // if the bundle has no "Type" entry.
        licenseType = savedInstanceState.getString("Type");
    }

    @Override
    public void loadPage(int page) {
    }

    @Override
    public void onRefresh() {
        loadList();
        view.requestData(true);
    }

    public void loadList() {
        // With no cached user no request is made, so refreshComplete is never called on this path.
        if (cacheUtil.getUser() != null) {
            addSubscription(service.getCardList(cacheUtil.getUser().userId, licenseType).subscribe(new Observer<KaoBaoListEntity>() {
                @Override
                public void onCompleted() {
                    view.refreshComplete();
                    view.requestData(true);
                }

                @Override
                public void onError(Throwable e) {
                    view.refreshComplete();
                    view.requestData(true);
                }

                @Override
                public void onNext(KaoBaoListEntity kaoBaoListEntity) {
                    // A null entity or null serviceList leaves the shown data unchanged, but
                    // requestData(true) is still sent.
                    if (kaoBaoListEntity != null && kaoBaoListEntity.serviceList != null) {
                        view.setData(kaoBaoListEntity.serviceList);
                    }
                    view.requestData(true);
                }
            }));
        }
    }

    public User getUser() {
        return cacheUtil.getUser();
    }

    public String getThemeLicenseType() {
        return cacheUtil.getSubjectInfo().themeLicenseType;
    }
}
