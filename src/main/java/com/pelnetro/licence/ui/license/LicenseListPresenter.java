/*
 * Loads paged licence lists for the cached, real-name-verified user inside a refreshable fragment.
 * onViewCreated takes the area code from the cached location and the list type from the bundle,
 * and onRefresh and loadPage then request pages of ten through the repository. Page 1 replaces the
 * list and later pages append to it. Errors map to an empty or plain exception state and turn off
 * load-more, and a "change_city_code" event re-reads the area code and refreshes.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.base.RefreshFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.repository.LicenseListRepository;
import com.pelnetro.licence.util.Logger;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

@SetEventBus
public class LicenseListPresenter extends RefreshFragmentPresenter<LincenseListFragment> {
    private CachConfigDataUtil cache;
    private LicenseListRepository service;
    private User user;
    private String type;
    public static final String CHECK_KEY = "check";
    private String areaCode;
    @Inject
    public LicenseListPresenter(LicenseListRepository service, CachConfigDataUtil cache) {
        this.service = service;
        this.cache = cache;
    }

    @Override
    public void loadPage(int page) {
        // Only users whose isRealName is "1" can page; for anyone else no request is made.
        if(user!=null && user.isRealName.equals("1")){
            requestLicenses(user.userIdCard, areaCode, type, String.valueOf(page));
        }
    }

    public void  requestLicenses(String idCard, String areaCode, String licenseType, String page){
        // The third argument is "1" when the view's showEmptyView() returns a
        // LicenseClassifyActivity and "2" otherwise; the page size is fixed at 10.
        addSubscription(service.listLicenses(idCard, areaCode,view.showEmptyView() instanceof LicenseClassifyActivity?"1":"2", page, 10,type).subscribe(new Observer<Object>() {
            void handleResult(LincenseTotalEntity listEntityBase) {
                if (listEntityBase != null) {
                    // An empty result leaves the current rows untouched; otherwise the page string
                    // chooses between replacing (page "1") and appending (e.g. "3").
                    if (listEntityBase.list.size() > 0) {
                        if (Integer.parseInt(page) > 1) {
                            view.appendData(listEntityBase.list);
                        } else {
                            view.setData(listEntityBase.list);
                        }
                    }
                }
                // The refresh indicator stops and the header total updates whenever a result
                // arrives, even an empty one.
                view.refreshComplete();
                if (listEntityBase != null) {
                    view.setHeaderIndex(String.valueOf(listEntityBase.total));
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    // A MyException with code "1" shows the empty state only when the adapter has
                    // no rows, so rows already shown stay visible; any other code shows
                    // STATE_NONE.
                    if (!((MyException) e).getCode().equals("1")) {
                        view.showExceptionState(ExceptionFragment.STATE_NONE);
                    } else {
                        if(view.createAdapter().getData()==null || view.createAdapter().getData().size()<=0){
                            view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                        }
                    }
                } else {
                    // Errors that are not MyException always show the empty state.
                    view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                }
                // Load-more is switched off after any error.
                view.setLoadMoreEnabled(false);
            }

            @Override
            public void onNext(Object o) {
                handleResult((LincenseTotalEntity) o);
            }
        }));
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The area code is field index 2 of the comma-separated location string, e.g. "x,y,310000"
        // gives "310000".
        if(cache.getLocationInfo()!=null &&!cache.getLocationInfo().equals("")){
            areaCode=cache.getLocationInfo().split(",")[2];
        }
        if(getUser()!=null){
            user=getUser();
            // The list type comes from the "Type" key of the bundle passed in and is read only
            // when a user is cached.
            type = savedInstanceState.getString("Type");
            Logger.error("type:----------->" +type);
        }
        if(getUser()!=null  && getUser().isRealName.equals("1")){
            // The loading state is shown only to verified users, since only they trigger a
            // request.
            view.showExceptionState(ExceptionFragment.STATE_LOADING);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if(getUser()!=null){
            user=getUser();
            // For unverified users the refresh indicator is simply stopped.
            if(user!=null && user.isRealName.equals("1")){
                requestLicenses(user.userIdCard, areaCode, type, "1");
            }else{
                view.refreshComplete();
            }
        }
    }

    public User getUser() {
        if (cache.getUser() != null) {
            return cache.getUser();
        }
        return null;
    }

    public String getThemeLicenseType(){
        // Falls back to an empty string when no subject info is cached.
        return cache.getSubjectInfo() != null ? cache.getSubjectInfo().themeLicenseType:"";
    }

    public String getType() {
        return type;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventEntity eventEntity){
        if(eventEntity!=null){
            if (eventEntity.code.equals("change_city_code")){
                if(cache.getLocationInfo()!=null && !cache.getLocationInfo().equals("")){
                    areaCode=cache.getLocationInfo().split(",")[2];
                }
                onRefresh();
            }
        }
    }
}
