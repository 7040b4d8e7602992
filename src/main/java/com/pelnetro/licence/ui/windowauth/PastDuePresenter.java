/*
 * Loads pages of the user's licenses for WindowPastDueActivity and shows exception states when
 * nothing can be listed. onCreate reads the list type from the intent, the area code from the
 * cached location and the cached user. loadFirstPage and loadPage then request data only when the
 * user's isRealName is "1". Every request goes through loadLicenses, which replaces the list on
 * page 1, appends on later pages, and picks an exception state from the kind of error.
 */
package com.pelnetro.licence.ui.windowauth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;

import javax.inject.Inject;

import rx.Observer;

import api2.LicenseAccountApi;

public class PastDuePresenter extends RefreshActivityPresenter<WindowPastDueActivity> {
    private LicenseAccountApi api;
    private CachConfigDataUtil cache;
    private User user;
    private String areaCode;

    @Inject
    public PastDuePresenter(LicenseAccountApi api, CachConfigDataUtil cache) {
        this.api = api;
        this.cache = cache;
    }

    @Override
    public void loadPage(int page) {
        if (user != null && user.isRealName.equals("1")) {
            loadLicenses(user.userIdCard, areaCode, String.valueOf(page));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to "1" when the intent has no "type" extra. Every later loadLicenses call sends
        // this value, so onCreate must run before a page is loaded.
        type = view.getIntent().getStringExtra("type") != null ? view.getIntent().getStringExtra("type") : "1";
        // Takes the third comma-separated field of the cached location; for example "a,b,c" gives
        // areaCode "c". A string with fewer than three fields raises
        // ArrayIndexOutOfBoundsException here.
        if (cache.getLocationInfo() != null && !cache.getLocationInfo().equals("")) {
            areaCode = cache.getLocationInfo().split(",")[2];
        }
        if (getUser() != null) {
            user = getUser();
        }
        if (getUser() != null && getUser().isRealName.equals("1")) {
            view.showExceptionState(1);
        }
    }

    private String type;


    public User getUser() {
        if (cache.getUser() != null) {
            return cache.getUser();
        } else {
            return null;
        }

    }

    /**
     * Sends the user's id card, area code, type and page to listLicenses, with 10 and "4" as the
     * trailing arguments. The subscription is registered through addSubscription.
     */
    public void loadLicenses(String idcard,String areaCode, String page) {
        addSubscription(
                api.listLicenses(idcard,areaCode, type, page, 10,"4").subscribe(
                        new Observer<LincenseTotalEntity>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A MyException whose code is not "1" shows state 3. Code "1"
                                // shows state 2 only when the adapter has no rows yet, so rows
                                // already listed stay visible. Any other error shows state 2, and
                                // requestData(true) is called in every case.
                                if (e instanceof MyException) {
                                    if (!((MyException) e).getCode().equals("1")) {
                                        view.showExceptionState(3);
                                    } else {
                                        if (view.createAdapter().getData() == null
                                                || view.createAdapter().getData().size() <= 0) {
                                            view.showExceptionState(2);
                                        }
                                    }
                                } else {
                                    view.showExceptionState(2);
                                }
                                view.requestData(true);
                            }

                            @Override
                            public void onNext(LincenseTotalEntity list) {
                                    // page is parsed as an integer, so "1" replaces the data and
                                    // "2" or higher appends. A null or empty result leaves the
                                    // list unchanged but still hides the exception view.
                                    if (list != null && list.list.size() > 0) {
                                        if (Integer.parseInt(page) > 1) {
                                            view.appendData(list.list);
                                        } else {
                                            view.setData(list.list);
                                        }
                                    }
                                    view.hideException();
                            }
                        }));
    }

    /**
     * Reads the user from the cache again, so a login made after onCreate is picked up. A user
     * whose isRealName is not "1" only gets the exception view hidden, and with no cached user
     * nothing happens.
     */
    @Override
    public void loadFirstPage() {
        if (getUser() != null) {
            user = getUser();
            if (user != null && user.isRealName.equals("1")) {
                loadLicenses(user.userIdCard,areaCode, "1");
            } else {
                view.hideException();
            }
        }
    }
}
