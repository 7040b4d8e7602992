/*
 * Loads pages of footprints for LicenseMsgFragment from MessageFootprintApi. onViewCreated must
 * run first: it reads the type and license id and adds the header. Type "1" routes loadPage and
 * onRefresh to the user footprint request, and any other type to the managed footprint request;
 * page 1 replaces the list and later pages append to it.
 */
package com.pelnetro.licence.ui.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api2.MessageFootprintApi;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.base.RefreshFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.FootprintEntity;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class LicenseMsgPresenter extends RefreshFragmentPresenter<LicenseMsgFragment> {

    private MessageFootprintApi repository;
    /**
     * Set in onViewCreated; loadPage and onRefresh call equals on it, so neither may run before
     * onViewCreated.
     */
    private String type;
    private String targetId;
    private  CachConfigDataUtil util;
    @Inject
    public LicenseMsgPresenter(MessageFootprintApi repository, CachConfigDataUtil util) {
        this.repository = repository;
        this.util=util;
    }



    @Override
    public void loadPage(int page) {
        if (type.equals("1")){
            loadUserPage( page);
        }else {
            loadOrgPage( page);
        }
    }

    public  void  loadUserPage(int page){
        // Requests run only with a non-empty location string and a non-null user; otherwise the
        // call does nothing. The third comma-separated location field is sent, so "a,b,c" yields
        // "c", and the string needs at least three fields.
        if (!util.getLocationInfo().equals("")&&util.getUser()!=null){
            addSubscription(repository.listAuthorizeFootprints(targetId,util.getLocationInfo().split(",")[2],util.getUser().userIdCard,page).subscribe(new Observer() {
                @Override
                public void onCompleted() {

                }
                @Override
                public void onError(Throwable e) {
                    // Errors show the empty state only when the adapter holds no rows, so a failed
                    // later page keeps what is already listed.
                    if (view.getFootprintAdapter().getData() == null || view.getFootprintAdapter().getData().size() <= 0) {
                        view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                    }
                }

                public void showList(List<FootprintEntity> o) {
                    // Page 1 or lower replaces the data; higher pages append.
                    if (page > 1) {
                        view.appendData(o);
                    } else {
                        view.setData(o);
                    }
                }

                @Override
                public void onNext(Object o) {
                    showList ((List<FootprintEntity>)o);
                }
            }));
        }
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
       // Keys match those LicenseMsgFragment.newInstance writes, and the bundle must be non-null.
       type=savedInstanceState.getString("Type");
       targetId=savedInstanceState.getString(AppConstants.ParamKey.licenseIdParam);
     view.getFootprintAdapter().addHeaderView(view.createHeadView(view.getContext(),type));
    }

    public  void  loadOrgPage(int page){
        // Guarded by the same location and user check as loadUserPage, although only targetId and
        // page are sent.
        if (!util.getLocationInfo().equals("")&&util.getUser()!=null){
            addSubscription(repository.listManageFootprints(targetId,page).subscribe(new Observer() {
                @Override
                public void onCompleted() {

                }
                @Override
                public void onError(Throwable e) {
                    if (view.getFootprintAdapter().getData() == null || view.getFootprintAdapter().getData().size() <= 0) {
                        view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                    }
                }

                public void showList(List<FootprintEntity> o) {
                    if (page > 1) {
                        view.appendData(o);
                    } else {
                        view.setData(o);
                    }
                }

                @Override
                public void onNext(Object o) {
                    showList ((List<FootprintEntity>)o);
                }
            }));
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 for the current type.
        if (type.equals("1")){
            loadUserPage(1);
        }else {
            loadOrgPage(1);
        }
    }
}
