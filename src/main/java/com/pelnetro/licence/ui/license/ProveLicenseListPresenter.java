/*
 * Loads the paged list of licenses for the cached user into ProveLicenseListFragment, but only
 * when that user's isRealName is "1". onViewCreated reads the area code from the cache and the
 * "Type" value from the bundle. onRefresh and loadPage both lead to loadLicenses, and an EventBus
 * event with code "change_city_code" rereads the area code and refreshes. Each response replaces
 * or appends rows depending on the page number and updates the header with the total.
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
import com.pelnetro.licence.util.Logger;

import api2.LicenseAccountApi;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

@SetEventBus
public class ProveLicenseListPresenter extends RefreshFragmentPresenter<ProveLicenseListFragment> {

    /**
     * Read from the bundle's "Type" key in onViewCreated and sent as the last argument of every
     * listLicenses call.
     */
    private  String type;
    private String areaCode;

    private User user;
    private LicenseAccountApi licenseService;
    private CachConfigDataUtil configDataUtil;

    public static final String CHECK_TAG = "check";

    @Inject
    public ProveLicenseListPresenter(LicenseAccountApi licenseService, CachConfigDataUtil configDataUtil) {
        this.licenseService = licenseService;
        this.configDataUtil = configDataUtil;
    }

    @Override
    public void loadPage(int page) {
        // When the user is not real-name or no user is cached, loadPage does nothing.
        if (user != null && user.isRealName.equals("1")) { // 实名认证了 直接搜索
            loadLicenses(user.userIdCard, areaCode, type, String.valueOf(page));
        }
    }

    /**
     * The request sends the field this.type, the constant "2" and a fixed page size of 10.
     */
    public void loadLicenses(String idCard, String areaCode, String type, String page) {

        addSubscription(licenseService.listLicenses(idCard, areaCode,"2", page, 10, this.type)
                .subscribe(new Observer<LincenseTotalEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A MyException whose code is not "1" shows STATE_NONE. Code "1" shows
                        // STATE_EMPTY only while no rows are shown. Any other error shows
                        // STATE_EMPTY. Every path then calls requestData(true).
                        if (e instanceof MyException){
                            if (!((MyException)e).getCode().equals("1")){
                                view.showExceptionState(ExceptionFragment.STATE_NONE);
                            }else {
                                if (view.createAdapter().getData()== null ||
                                        view.createAdapter().getData().size() <= 0) {
                                    view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                                }
                            }
                        }else {
                            view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                        }
                        view.requestData(true);
                    }

                    @Override
                    public void onNext(LincenseTotalEntity licenseTotalEntity) {
                        // A page above 1 appends (page "2", for example) and page 1 replaces. An
                        // empty list leaves the rows as they are but still hides the exception
                        // state and updates the total.
                        if (licenseTotalEntity != null&&licenseTotalEntity.list.size()>0) {
                            if (Integer.parseInt(page) > 1) {
                                view.appendData(licenseTotalEntity.list);
                            } else {
                                view.setData(licenseTotalEntity.list);
                            }
                        }
                        view.hideException();

                        view.updateHeadIndex(String.valueOf(licenseTotalEntity.total)); //更新头部
                    }
                }));
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The area code is the third comma-separated field, so the value must hold at least three
        // fields. A null or empty value leaves areaCode unchanged.
        if (configDataUtil.getLocationInfo()!=null&&(!configDataUtil.getLocationInfo().equals(""))){
            areaCode = configDataUtil.getLocationInfo().split(",")[2];
        }

        // type is read only when a user is cached. The bundle must then be non-null, and a missing
        // "Type" key leaves type null.
        if (getUser() != null) {
            user = getUser();
            type = savedInstanceState.getString("Type");
            Logger.error("type:----------->"+type);
        }

        // Real-name users see the loading state until a response hides it or shows another state.
        if (getUser() != null && getUser().isRealName.equals("1")) {
            view.showExceptionState(ExceptionFragment.STATE_LOADING);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // The user is reread from the cache on every refresh, so a change to the cached user is
        // picked up. A refresh always requests page 1, and a user who is not real-name only gets
        // the exception state hidden.
        if (getUser() != null){
            user = getUser();
            if (this.user != null && this.user.isRealName.equals("1")) {
                loadLicenses(this.user.userIdCard, areaCode, type, String.valueOf(1));
            } else {
                view.hideException();
            }
        }
    }

    public User getUser() {
        // Returns null when no user is cached.
        return configDataUtil.getUser() != null ? configDataUtil.getUser() : null;
    }


    public String getThemeLicenseType() {
        // Returns an empty string when no subject info is cached.
        return configDataUtil.getSubjectInfo() != null? configDataUtil.getSubjectInfo().themeLicenseType : "";
    }

    public String getType() {
        return type;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventEntity event){

        // Only the "change_city_code" event is handled. It rereads the area code with the same
        // three-field rule as onViewCreated, then reloads page 1 through onRefresh.
        if (event!=null && event.code.equals("change_city_code")){
            if (configDataUtil.getLocationInfo()!=null && !configDataUtil.getLocationInfo().equals("")) {
                areaCode = configDataUtil.getLocationInfo().split(",")[2];
            }
            onRefresh();
        }
    }
}
