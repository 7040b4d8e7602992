/*
 * Loads the collectable licence catalog for CollectLicenseActivity and resolves a tapped catalog
 * entry to the user's licences. loadFirstPage and loadPage both reload the whole catalog.
 * queryLicense fetches the holder's licences for one catalog code. It then opens details for one
 * licence, a list screen for several, or a toast for none. Each request shows loading first and
 * hides it on data, completion or error. Both subscriptions are registered through
 * addSubscription.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CollectLicenseEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class CollectLicensePresenter extends RefreshActivityPresenter<CollectLicenseActivity> {
    private LicenseApi repository;

    private CachConfigDataUtil cacheData;

    @Inject
    public CollectLicensePresenter(LicenseApi repository, CachConfigDataUtil cacheData) {
        this.repository = repository;
        this.cacheData = cacheData;
    }

    /**
     * 获取可收藏的证照列表
     */
    private void loadCollectLicenses() {
        view.showLoading();
        // Requests the catalog with the argument "1". An error shows exception state 3, and an
        // empty or null list shows state 2.
        addSubscription(repository.getCatalogList("1").subscribe(new Observer<List<CollectLicenseEntity>>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMessage());
                }
                view.showExceptionState(3);
            }

            @Override
            public void onNext(List<CollectLicenseEntity> success) {
                handleLicenses(success);
            }

            public void handleLicenses(List<CollectLicenseEntity> data) {
                // Loading is hidden here as well as in onCompleted, so the indicator goes away as
                // soon as data arrives.
                view.hideLoading();
                if (data != null && data.size() > 0) {
                    view.setData(data);
                    view.hideException();
                } else {
                    view.showExceptionState(2);
                }
            }
        }));
    }

    @Override
    public void loadPage(int pageIndex) {
        loadCollectLicenses();
    }

    public void queryLicense(String certname, String tycertcatCode) {
        view.showLoading();
        addSubscription(repository.getLicenseTotalList(tycertcatCode).subscribe(new Observer<LincenseTotalEntity>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMessage());
                }
            }

            @Override
            public void onNext(LincenseTotalEntity success) {
                handleTotal(success);
            }

            public void handleTotal(LincenseTotalEntity data) {
                int total = data.total;
                // total picks the route. 1 opens the first entry's details, any other non-zero
                // value hands the whole result to MultiLicenseListActivity, and 0 shows a toast.
                // For a total of 3, the list screen gets all entries and certname as its title.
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
                } else {
                    ToastUtil.showToast("你当前没有这个证照");
                }
            }
        }));
    }

    @Override
    public void loadFirstPage() {
        loadCollectLicenses();
    }
}
