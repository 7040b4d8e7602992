/*
 * Handles the result of a scanned identity QR code. On creation it reads the code from the
 * activity's intent. When cached location info exists, it sends the code to the licence API along
 * with the cached user, the device IP, the MAC address and two location fields. A returned user is
 * shown on the view. A failure shows the server message when it is a MyException, and hides the
 * content for any error. The cache also supplies the user and time read by getUser and
 * getCurrentTime.
 */
package com.pelnetro.licence.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DateUtil;
import com.pelnetro.licence.util.DeviceUtil;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

public class IdentityQrResultPresenter extends ActivityPresenter<IdentityQrResuitActivity> {

    private LicenseApi repository;

    private CachConfigDataUtil cacheData;

    /**
     * Set in onCreate from the intent extra before submitIdentity reads it.
     */
    private String qrCode;

    @Inject
    public IdentityQrResultPresenter(LicenseApi repository, CachConfigDataUtil cacheData){
        this.repository = repository;
        this.cacheData = cacheData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        if (!StringUtil.isEmpty(view.getIntent().getStringExtra(AppConstants.ParamKey.qrContentParam))){
            qrCode = view.getIntent().getStringExtra(AppConstants.ParamKey.qrContentParam);
            // Submission needs location because submitIdentity splits the cached location string,
            // so an empty string skips the request.
            if (!cacheData.getLocationInfo().equals("")){
                submitIdentity();
            }
        }
    }

    /**
     * 扫描二维码提交 用户信息
     */
    public void submitIdentity(){
        // Nothing is sent without a cached user, so the null checks on the arguments below always
        // see a user.
        if (getUser() != null){
            addSubscription(repository.getEmployUser(
                    qrCode,
                    getUser() != null ? getUser().userId : "",
                    getUser() != null ? getUser().userName : "",
                    DeviceUtil.getIpAddress(),
                    NetworkUtil.getMacAddress(),
                    cacheData.getLocationInfo().split(",")[2],
                    cacheData.getLocationInfo().split(",")[1]).subscribe(new Observer<User>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof MyException){
                        ToastUtil.showMessage(((MyException) e).getMsg());
                    }
                    // Runs for every error, not only MyException, so failed lookups always hide
                    // the content.
                    view.hideContent();
                }

                public void handleUser(User user){
                    if (user != null){
                        view.showUser(user);
                    }
                }

                @Override
                public void onNext(User user) {
                    handleUser(user);
                }
            })
            );
        }
    }

    /**
     * 获取用户
     * */
    public User getUser(){
        User user = null;
        if (cacheData.getUser() != null){
            user = cacheData.getUser();
        }
        return user;
    }

    /**
     * Falls back to the device clock through DateUtil.now() when the cache holds no time.
     */
    public String getCurrentTime(){
        String time = "";
        if (cacheData.getTime() != null){
            time = cacheData.getTime();
        }else{
            time = DateUtil.now();
        }
        return  time;
    }
}
