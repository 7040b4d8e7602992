/*
 * Loads either issuing units or licence names for a picker screen and pushes the results into the
 * view's adapter. onCreate reads the mode ("Type", defaulting to TYPE_ISSUER), an id and an
 * optional area code from the intent. It then sets the title and runs an initial load with no
 * keyword, and search repeats that load with a keyword. Results reach the adapter with getType as
 * its name mode, and any error replaces the list with an empty one.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.GrantUnitEntity;
import com.pelnetro.licence.util.StringUtil;

import api2.LicenseApi;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;

public class GrantUnitListPresenter extends ActivityPresenter<GrantUnitListActivity> {

    public static final int TYPE_ISSUER = 1;
    public static final int TYPE_CERT = 2;

    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;

    /**
     * The request code passed to loadUnits runs the other way: TYPE_ISSUER (1) loads with "2", and
     * TYPE_CERT (2) loads with "1".
     */
    private int type;
    /**
     * Optional. When it is empty, loads fall back to the third comma-separated field of the cached
     * location.
     */
    private String areaCode;
    private String id;

    @Inject
    public GrantUnitListPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        type = view.getIntent().getIntExtra("Type", TYPE_ISSUER);
        id = view.getIntent().getStringExtra("id");
        areaCode=view.getIntent().getStringExtra("areaCode");

        if(type == TYPE_ISSUER){
            view.setTitle("选择颁发单位");
            loadUnits(id, "","2");
        } else {
            id = view.getIntent().getStringExtra("id");
            view.setTitle("选择证照名称");
            loadUnits("","","1");
        }
    }

    @Deprecated
    public void loadIssuers(String keyword) {
        if (cacheUtil.getLocationInfo().equals("")) return;
        view.showLoading();
        addSubscription(service.getIssueDeptList((StringUtil.isEmpty(areaCode)
                ?cacheUtil.getLocationInfo().split(",")[2]:areaCode), keyword)
                .subscribe(new Observer<ArrayList<GrantUnitEntity>>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error empties the list; the loading indicator shown above is hidden
                        // only in onCompleted.
                        view.getAdapter().setData(new ArrayList<>());
                    }

                    @Override
                    public void onNext(ArrayList<GrantUnitEntity> grantUnitEntities) {
                        view.getAdapter().setNameMode(getType());
                        view.getAdapter().setData(grantUnitEntities);
                    }
                }));
    }

    /**
     * @param type(1、证照名称，2、颁发单位)
     */
    public void loadUnits(String id, String keyword,String type) {
        // Nothing is requested when no location is cached, even if the intent supplied an area
        // code. When areaCode is empty, the cached value must have at least three comma-separated
        // fields.
        if (cacheUtil.getLocationInfo().equals("")) return;
        addSubscription(service.getGrantUnitCatalog((StringUtil.isEmpty(areaCode))
                ?cacheUtil.getLocationInfo().split(",")[2]:areaCode,id, keyword,type)
                .subscribe(new Observer<ArrayList<GrantUnitEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getAdapter().setData(new ArrayList<>());
                    }

                    @Override
                    public void onNext(ArrayList<GrantUnitEntity> grantUnitEntities) {
                        view.getAdapter().setNameMode(getType());
                        // The name mode is set before the data, so the adapter renders the new
                        // list in the current mode.
                        view.getAdapter().setData(grantUnitEntities);
                    }

                }));
    }

    /**
     * Issuer mode keeps the stored id and sends the keyword as the keyword. Name mode passes the
     * keyword in the id position with an empty keyword, so loadUnits("abc", "", "1") is sent for
     * "abc".
     */
    public void search(String keyword) {

        if (type == TYPE_ISSUER) {
            view.setTitle("选择颁发单位");
            loadUnits(id, keyword,"2");
        } else{
            id = view.getIntent().getStringExtra("id");
            view.setTitle("选择证照名称");
            loadUnits(keyword,"","1");
        }
    }

    public int getType() {
        return type;
    }
}
