/*
 * Loads the licences for one WelbeNiaListFragment tab and keeps its rows in step with the host's
 * selection. onViewCreated reads the tab type and an area code. loadPage and onRefresh then pick
 * the source by type: types 1 and 2 use LicenseAccountApi.listLicenses, and any other type uses
 * LicenseApi.getCertificateList. Both entry points need a cached user. Results go to setData or
 * appendData by page, and failures map to the view's exception states. A refresh first unchecks
 * every selected row, so the host activity's selection drops them.
 */
package com.pelnetro.licence.ui.license.print;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.base.RefreshFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;

import api2.LicenseAccountApi;
import api2.LicenseApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class WelbeNiaListPresenter extends RefreshFragmentPresenter<WelbeNiaListFragment> {
    private LicenseAccountApi licenseTotalService;
    private LicenseApi licenseService;
    private CachConfigDataUtil cacheUtil;
    /**
     * Stays empty unless the cached location info is non-empty. Whatever it holds is sent with
     * both request paths.
     */
    private String areaCode="";
    private User currentUser;
    /**
     * Set from the bundle in onViewCreated. A value of 1 or 2 selects the account-service path;
     * any other value selects the certificate-list path.
     */
    private int listType;

    @Inject
    public WelbeNiaListPresenter(LicenseAccountApi licenseTotalService, LicenseApi licenseService, CachConfigDataUtil cacheUtil) {
        this.licenseTotalService = licenseTotalService;
        this.licenseService = licenseService;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void loadPage(int page) {
        if (cacheUtil.getUser() != null) {
            currentUser = cacheUtil.getUser();
            // Types 1 and 2 send identical requests. The page goes out as a string; for example,
            // page 3 is sent as the text 3.
            if (listType == 2) {
                loadLicenseTotal(currentUser.userIdCard, areaCode, "", String.valueOf(page));
            }else if (listType == 1){
                loadLicenseTotal(currentUser.userIdCard, areaCode, "", String.valueOf(page));
            }
            else {
                loadLicenseList(currentUser.phone, currentUser.userIdCard, page,areaCode);
            }
        }

    }

    public void loadLicenseList(String loginName, String idCard, final int page,String areaCode) {
        if (cacheUtil.getUser() != null) {
            // Skipped silently when no user is cached at the moment of the call.
            addSubscription(licenseService.getCertificateList(loginName, idCard, page,areaCode)
                    .subscribe(new Observer<List<LincenseEntity>>() {
                        @Override
                        public void onCompleted() {
                            view.refreshComplete();
                            view.requestData(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof MyException) {
                                // Any MyException code other than 1 shows STATE_NONE. Code 1 shows
                                // STATE_EMPTY only when the adapter has no rows, so rows already
                                // loaded stay visible.
                                if (!((MyException) e).getCode().equals("1")) {
                                    view.showExceptionState(ExceptionFragment.STATE_NONE);
                                } else {
                                    if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                                        view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                                    }
                                }
                            } else {
                                view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                            }
                            view.requestData(true);
                        }

                        @Override
                        public void onNext(List<LincenseEntity> list) {
                            // A list for page 2 or later is appended, and page 1 replaces the
                            // rows. requestData(true) follows every onNext, onCompleted and
                            // onError.
                            if (list != null && list != null) {
                                if (page > 1)
                                    view.appendData(list);
                                else
                                    view.setData(list);
                            }
                            view.requestData(true);

                        }

                    }));
        }
    }

    /**
     * 加载证照列表数据
     */
    public void loadLicenseTotal(String idCard, String area, String category, final String page) {
        if (listType > 0) {
            addSubscription(licenseTotalService.listLicenses(idCard, area, category, page, 10, "1")
                    .subscribe(new Observer<LincenseTotalEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof MyException) {
                                if (!((MyException) e).getCode().equals("1")) {
                                    view.showExceptionState(ExceptionFragment.STATE_NONE);
                                } else {
                                    if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                                        view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                                    }
                                }
                            } else {
                                view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                            }
                            view.requestData(true);
                        }

                        @Override
                        public void onNext(LincenseTotalEntity total) {
                            handleTotal(total);
                        }

                        public void handleTotal(LincenseTotalEntity total) {
                            // An empty or missing list leaves the rows unchanged. page is parsed
                            // as an int, so it must be empty or numeric; for example, 2 appends,
                            // while 1 or an empty string replaces.
                            if (total != null && total.list.size() > 0) {
                                // an empty page (refresh) counts as the first page
                                if (!TextUtils.isEmpty(page) && Integer.parseInt(page) > 1)
                                    view.appendData(total.list);
                                else
                                    view.setData(total.list);
                            }
                            // The exception view is hidden after every delivered result, even an
                            // empty one; the certificate-list path never calls hideException.
                            view.hideException();
                        }
                    }));
        }
    }


    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The type comes from the bundle passed to onViewCreated, so that bundle must be non-null.
        // Without the key, getInt yields 0.
        listType = savedInstanceState.getInt("type");
        // Keeps the third comma-separated field; for example, a,b,c gives c. A non-empty value
        // needs at least three fields, or the array index throws.
        if (cacheUtil.getLocationInfo()!=null&&!cacheUtil.getLocationInfo().equals("")){
            areaCode=cacheUtil.getLocationInfo().split(",")[2];
        }
    }

    @Override
    public void onRefresh() {
        if (cacheUtil.getUser() != null) {
            // Unchecking before the reload makes the host activity drop every row checked in this
            // tab.
            unselectAll();
            currentUser = cacheUtil.getUser();
            if (listType == 2) {
                loadLicenseTotal(currentUser.userIdCard, areaCode, "", "");
            }else if (listType == 1) {
                loadLicenseTotal(currentUser.userIdCard, areaCode, "", "");
            } else {
                loadLicenseList(currentUser.phone, currentUser.userIdCard, 1,areaCode);
            }
        }

    }

    public void unselectAll() {
        // Only the entities' flags and the host's list change inside the loop, never the adapter's
        // list being walked. The cast requires getData to return an ArrayList.
        for (LincenseEntity entity : (ArrayList<LincenseEntity>) (view.createAdapter().getData())) {
            if (entity.isCheck)
                view.deselectEntity(entity);
        }
    }
}
