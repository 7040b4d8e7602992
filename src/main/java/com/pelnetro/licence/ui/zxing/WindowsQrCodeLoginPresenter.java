/*
 * Confirms a desktop login that the user started by scanning its QR code. onCreate reads the
 * scanned content from the "data" intent extra and, when a user is cached, calls loadServiceInfo
 * to show which system and service are asking. login runs a LoginTask with the user's cached pin.
 * Its onResult callback fetches a device random code through requestLoginCode and gives it to the
 * task, and its onToken callback stores the token and calls confirmLogin. confirmLogin sends the
 * token, device id and network type to validate the login, and closes the screen on success.
 */
package com.pelnetro.licence.ui.zxing;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.RadomCode;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DeviceUtil;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.NetworkUtil;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseAccountApi;
import auth.LoginTask;
import auth.SignCallback;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WindowsQrCodeLoginPresenter extends ActivityPresenter<WindowsQrCodeLoginActivity> {

    private User user;
    private CachConfigDataUtil cacheUtil;
    private LicenseAccountApi apiService;
    /**
     * Set only by the LoginTask onToken callback and read only by confirmLogin, so confirmLogin
     * has a token only after login has reached that callback.
     */
    private String token;
    /**
     * Scanned code content from the "data" extra. Both server calls are skipped when it is empty.
     */
    private String qrContent;

    @Inject
    public WindowsQrCodeLoginPresenter(LicenseAccountApi apiService, CachConfigDataUtil cacheUtil) {
        this.apiService = apiService;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrContent = view.getIntent().getStringExtra("data");
        // getUser reads the cache on every call; the user field keeps the copy taken here for the
        // later requests.
        if (getUser() != null) {
            user = getUser();
            loadServiceInfo();
        }
    }
    /**
     * Fetches a device random code of type "4" for the cached user's phone and this device's id,
     * and passes its value to the task through setCode. The outer Observable only starts the inner
     * request when subscribed and never emits, so the final action does nothing. An error with
     * code "-200" shows its message and closes the screen.
     */
    public void requestLoginCode(final LoginTask task) {
        addSubscription(
                Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(final Subscriber<? super Object> subscriber) {
                        addSubscription(apiService.getDeviceRandomCode("DEFAULT", user.phone, DeviceUtil.getDeviceId(),"4").subscribe(new Observer<Object>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof MyException) {
                                    ToastUtil.showToast(((MyException) e).getMsg());
                                    if("-200".equals(((MyException) e).getCode())){
                                        view.finish();
                                    }
                                }
                                Logger.error(e.getMessage() + "");
                            }

                            @Override
                            public void onNext(Object object) {
                                RadomCode radomCodeEntity = (RadomCode) object;
                                if (radomCodeEntity != null) {
                                    Logger.info(task+"" ==null);
                                    task.setCode(radomCodeEntity.value);
                                }
                            }
                        }));
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                            }
                        }));
    }

    /**
     * Fills in the requesting system's info and the service name. Errors are ignored, so those
     * fields keep whatever they showed before.
     */
    public void loadServiceInfo(){
        if(user!=null&&!StringUtil.isEmpty(qrContent)) {
            addSubscription(apiService.getLicenseLoginQrCodeInfo(user.userId, qrContent).subscribe(new Observer<publicEntity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(publicEntity entity) {
                    if(entity!=null){
                        view.setLoginInfo(entity.applySystemInfo);
                        view.setRequestReason(entity.serviceName);
                    }
                }
            }));
        }
    }
    /**
     * Shows loading and runs the sign-in task with the pin cached for this user. onStart does
     * nothing here; the random code is requested only from onResult. onToken stores the token
     * before calling confirmLogin, which sends it.
     */
    public void login(){
        if(user != null){
            view.showLoading();
            LoginTask.create("").setCallback(new SignCallback() {
                @Override
                public void onStart(LoginTask task) {

                }

                @Override
                public void onResult(Object result, LoginTask task) {
                    requestLoginCode(task);
                }

                @Override
                public void onToken(String token) {

                    WindowsQrCodeLoginPresenter.this.token = token;
                    confirmLogin();

                }
            }).execute(user, cacheUtil.getPin(user.userId), false,"nojson");
        }
    }

    public void confirmLogin(){
        if(user!=null&&!StringUtil.isEmpty(qrContent)) {
            // The last argument is "2" when the user's securityPasswdStatus is "1" and "3" in
            // every other case, including null.
            addSubscription(apiService.validateQrCodeLogin(user.userId, qrContent, token, user.userName, DeviceUtil.getDeviceId(), NetworkUtil.getNetworkType(), "1".equals(user.securityPasswdStatus)?"2":"3").subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                }

                @Override
                public void onNext(String s) {
                    // On success any non-empty server message is shown as a toast, then loading is
                    // hidden and the screen closes. On error loading is hidden, but the screen
                    // stays open so the user can retry.
                    if(!StringUtil.isEmpty(s)){
                        ToastUtil.showToast(s);
                    }
                    view.hideLoading();
                    view.finish();
                }
            }));
        }
    }
    public User getUser(){
        return cacheUtil.getUser();
    }
}
