/*
 * Shows one licence's surface details on the details screen, deletes an agent licence and fetches
 * the licence's authorisation count. onCreate reads the launching intent and, when a licence id is
 * present, fills licenseId, areaCode, state, type and hasData before calling loadDetails.
 * loadDetails hands the server entity to the view and drives a fixed series of view updates. state
 * starts from the intent and is then replaced by the server value.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.DateUtil;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

public class LicenseDetailsPresenter extends ActivityPresenter<LicenseDetailsActivity> {

    /**
     * Intent extra key for the initial state; its value is parsed as an integer.
     */
    public static final String STATE = "stute";

    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;

    private String licenseId;
    private String areaCode;

    private int state;

    private String type;

    private LicenseSurfaceEntity surface;

    private boolean hasData;

    /**
     * Sent with every surface request. It stays "" unless the intent carries a non-empty "content"
     * extra.
     */
    private String content = "";

    public static final String IN_TYPE="in_type";

    @Inject
    LicenseDetailsPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        String stringExtra = view.getIntent().getStringExtra("content");
        if(!TextUtils.isEmpty(stringExtra)){
            content = stringExtra;
        }
        // All other fields are read only when the licence id extra is present. Otherwise no
        // request is made and they keep their defaults.
        if(view.getIntent().getStringExtra(AppConstants.ParamKey.licenseIdParam)!=null&&"350100"!=null) {
            licenseId = view.getIntent().getStringExtra(AppConstants.ParamKey.licenseIdParam);
            if("350100"!=null)
            areaCode=cacheUtil.getLocationInfo().split(",")[2];
            if (!StringUtil.isEmpty(view.getIntent().getStringExtra(STATE)))
                state = Integer.parseInt(view.getIntent().getStringExtra(STATE));
            type = view.getIntent().getStringExtra("Type");
            hasData = view.getIntent().getBooleanExtra("data",true);
            loadDetails();
        }
    }

    public void deleteLicense(String licenseId) {
        view.showLoading();
        // With no cached user, the delete is sent with an empty user id.
        String userId =cacheUtil.getUser()!=null?cacheUtil.getUser().userId:"";
        addSubscription(service.deleteAgentLicense(licenseId, userId)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ToastUtil.show("删除失败");
                    }

                    @Override
                    public void onNext(Boolean b) {
                        // The screen closes only on a true result. A false result and any error
                        // both show the same failure toast.
                        if (b) {
                            view.finish();
                        } else {
                            ToastUtil.show("删除失败");
                        }
                    }
                }));
    }

    public void onDeleteComplete(String result) {
    }

    public void loadDetails() {
        addSubscription(service.getLicenseSurface(licenseId, areaCode,content)
                .subscribe(new Observer<LicenseSurfaceEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showExceptionState(3);
                    }

                    @Override
                    public void onNext(LicenseSurfaceEntity licenseSurfaceEntity) {
                        // surface is overwritten even with null, but the view updates below run
                        // only for a non-null entity.
                        surface = licenseSurfaceEntity;
                        if (licenseSurfaceEntity != null) {
                            state = licenseSurfaceEntity.state;
                            view.showLicense(licenseSurfaceEntity);
                            // The footprint entry is made visible for every licence whose
                            // isSpecialLicense is not "1", and it is never hidden here.
                            if (!"1".equals(licenseSurfaceEntity.isSpecialLicense)) {
                                view.setFootprintVisible(true);
                            }
                            // Both branches pass the intent's "Type" extra through, so "1" and any
                            // other value, null included, reach applyLicenseType unchanged.
                            if("1".equals(view.getIntent().getStringExtra("Type"))){
                                view.applyLicenseType("1");
                            }else {
                                view.applyLicenseType(view.getIntent().getStringExtra("Type"));
                            }
                            view.updatePictureVisibility();
                            view.updateLicenseState(licenseSurfaceEntity);
                            // Both surface lists must be non-null. When both are empty, the
                            // extra-information section is hidden.
                            if(licenseSurfaceEntity.fixedSurface.size()<=0&&licenseSurfaceEntity.newSurface.size()<=0){
                                view.hideOtherInfo();
                            }
                            view.hideException();
                        }
                    }
                }));
    }

    public String getLicenseId() {
        return licenseId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Shows how often the licence has been used (its authorisation footprints).
     */
    public void loadFootprint(String licenseId) {
        // Uses the application's SDK component user API rather than the injected service. Errors
        // are ignored, and a null count leaves the view unchanged.
        addSubscription(com.pelnetro.licence.DzzzApplication.getSdkComponent().getUserApi().countLicenseAuthorizations(licenseId)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer count) {
                        if (count != null) {
                            view.setFootprintCount(count);
                        }
                    }
                }));
    }

    public User getUser() {
        return this.cacheUtil.getUser() != null ? this.cacheUtil.getUser() : null;
    }

    public String getTime() {
        // Falls back to DateUtil's current time when no time is cached.
        return this.cacheUtil.getTime() != null ? this.cacheUtil.getTime() : DateUtil.getCurrentTime();
    }

    /**
     * Returns the intent value until loadDetails replaces it with the server's state.
     */
    public int getState() {
        return state;
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }

    public String getType() {
        return type;
    }

    public boolean hasData(){return hasData;}
}
