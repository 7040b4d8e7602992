/*
 * Loads one supplement-process record for the repair inquiry screen and hands it to the view.
 * onCreate calls loadRepair only when the intent carries an "id" extra. Results go to
 * showRepairInfo, and failures become a short toast with either the server message or a fixed
 * fallback text. getAreaCode reads a field of the cached location info.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.RepairEntity;
import com.pelnetro.licence.http.MyException;

import api2.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

public class RepairLicenseInquirePresenter extends ActivityPresenter<RepairLicenseInquireActivity> {

    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public RepairLicenseInquirePresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an id extra no request is made, and the screen keeps its initial state.
        if (view.getIntent().getStringExtra("id") != null) {
            loadRepair(view.getIntent().getStringExtra("id"));
        }
    }

    /**
     * 获取具体信息
     */
    public void loadRepair(String id) {
        addSubscription(service.getSupplementProcessInfo(id)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A MyException with a non-empty message shows that message. Any other
                        // error, or an empty message, shows the fixed fallback text.
                        Toast.makeText(view, e instanceof MyException && !TextUtils.isEmpty(((MyException) e).getMsg())
                                ? ((MyException) e).getMsg() : "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleRepair((RepairEntity) o);
                    }

                    // Errors are shown as a toast; showRepairInfo is called only when a result arrives.
                    public void handleRepair(RepairEntity repairEntity) {
                        view.showRepairInfo(repairEntity);
                    }
                }));

    }

    /**
     * Returns "" for null or empty location info and otherwise field index 2 of the comma-split
     * string, so "a,b,c" gives "c". Info with fewer than three fields throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getAreaCode() {
        String info = cacheUtil.getLocationInfo();
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        String[] arr = info.split(",");
        return arr[2];
    }
}
