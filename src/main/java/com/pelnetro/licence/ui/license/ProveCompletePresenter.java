/*
 * Shows the progress of one proof or correction request on ProveCompleteActivity, using ids and
 * labels that onCreate takes from intent extras. For the two list types, pollProgress queries
 * getProveProgress; for any other type it goes through loadStatus to getMissProcess. When a
 * correction request is not yet finished and real-time mode is off, pollProgress starts a
 * one-second countdown that polls again every third tick and closes the screen at tick 15. A
 * status of "3" or "4" sets finished and stops that countdown, and detachView stops it too,
 * because the countdown is held outside the subscriptions added through addSubscription.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveProgressEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProveCompletePresenter extends ActivityPresenter<ProveCompleteActivity> {

    private String id;
    private String areaCode;

    private LicenseApi dataService;
    private CachConfigDataUtil configDataUtil;

    /**
     * takeUntil ends the tick stream after this many seconds, and by then tick 15 has already
     * closed the screen.
     */
    private int countdownSeconds = 17;  // 倒计时总秒数
    /**
     * The countdown subscription stays null until startCountdown runs. pollProgress starts a
     * countdown only while it is null, so repeated polls never start a second one.
     */
    private Subscription subscription;
    private int type;
    private String dataType = "";

    /**
     * Each correction response sets this. While it is true, countdown ticks stop polling again.
     */
    private boolean finished = false; //是否完结

    private String state;

    private String proveName;
    private String licenseName;

    /**
     * When this equals "1", an unfinished correction response is shown directly and no countdown
     * starts.
     */
    private String realTime;

    @Inject
    public ProveCompletePresenter(LicenseApi dataService, CachConfigDataUtil configDataUtil) {
        this.dataService = dataService;
        this.configDataUtil = configDataUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.id = this.view.getIntent().getStringExtra("id");
        this.areaCode = this.view.getIntent().getStringExtra("areaCode");
        this.proveName = this.view.getIntent().getStringExtra("proveName");
        // The extra keys "lisenceName" and "stute" must match the keys the sending screen uses, or
        // these fields stay null.
        this.licenseName = this.view.getIntent().getStringExtra("lisenceName");

        this.realTime = this.view.getIntent().getStringExtra("realTime");

        this.state =  this.view.getIntent().getStringExtra("stute");

        this.type =  this.view.getIntent().getIntExtra("type",ProveApplyListPresenter.TYPE_APPLY);

        // dataType keeps its empty default when the extra is absent, unlike
        // ProveApplyListPresenter, which stores null.
        if (this.view.getIntent().getStringExtra("dataType") != null) {
            dataType = this.view.getIntent().getStringExtra("dataType");
        }

        // Both names go to setProveName. When both extras are present, licenseName is set last and
        // is the one left shown.
        if (!TextUtils.isEmpty(proveName)){
            view.setProveName(proveName);
        }
        if (!TextUtils.isEmpty(licenseName)){
            view.setProveName(licenseName);
        }

        // The first poll runs immediately; any later polls come only from countdown ticks.
        pollProgress(id, areaCode);
    }

    public void pollProgress(String id, String areaCode) {

        // TYPE_APPLY and TYPE_CORRECTION use getProveProgress; every other type goes to
        // loadStatus.
        if (type == ProveApplyListPresenter.TYPE_APPLY || type == ProveApplyListPresenter.TYPE_CORRECTION) {
            addSubscription(dataService.getProveProgress(id, areaCode)
                    .subscribe(new Observer<ProveProgressEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof MyException) {
                                ToastUtil.showToast(((MyException) e).getMsg());
                            }
                            Logger.error("错误：" + e.getMessage());
                        }

                        @Override
                        public void onNext(ProveProgressEntity proveProgressEntity) {
                            Logger.error("mType:" + type + "," + (proveProgressEntity == null ? null : proveProgressEntity.currStatus));
                            // Only correction responses drive polling. An apply response is shown
                            // once, with the progress view made visible.
                            if (proveProgressEntity != null && type == ProveApplyListPresenter.TYPE_CORRECTION) {
                                // 判断进度状态,停止轮询，回订阅对象
                                if ("3".equals(proveProgressEntity.currStatus) ||
                                        "4".equals(proveProgressEntity.currStatus)) { // 已完成
                                    view.updateProgress(proveProgressEntity, proveProgressEntity.licenseId);
                                    Logger.error("22mType:" + type + "," + proveProgressEntity.currStatus);
                                    finished = true;
                                    // 判断是否需要处理订阅者
                                    if (subscription != null && !subscription.isUnsubscribed()) {
                                        subscription.unsubscribe();
                                    }
                                } else {
                                    // In real-time mode each unfinished response is shown, but no
                                    // countdown starts, so no further poll follows.
                                    if ("1".equals(realTime)) {
                                        view.updateProgress(proveProgressEntity, proveProgressEntity.licenseId);
                                    } else {
                                        finished = false;
                                        // 还未完成，调用倒计时，做 进度轮询
                                        if (subscription == null) {
                                            startCountdown();
                                        }
                                    }
                                }
                                // The progress view is hidden after every correction response,
                                // whether or not it is finished.
                                view.setProgressVisibility(View.GONE);
                            } else if (proveProgressEntity!= null){
                                view.setProgressVisibility(View.VISIBLE);
                                view.updateProgress(proveProgressEntity, proveProgressEntity.licenseId);
                            }
                        }
                    }));
        } else {
            // For other types, the progress view is made visible before the request returns.
            view.setProgressVisibility(View.VISIBLE);
            loadStatus(id, areaCode);  // 获取 缺失证件进度
        }
    }

    public void loadStatus(String id, String areaCode) {

        addSubscription(dataService.getMissProcess(id, areaCode)
                .subscribe(new Observer<ProveProgressEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMsg());
                        }
                    }

                    @Override
                    public void onNext(ProveProgressEntity proveProgressEntity) {
                        // A null response leaves the view unchanged. Errors here only show a toast
                        // for MyException and are not logged.
                        if (proveProgressEntity!=null){
                            view.setProgressVisibility(View.VISIBLE);
                            view.updateProgress(proveProgressEntity, proveProgressEntity.licenseId);
                        }
                    }
                }));
    }


    @Override
    public void detachView() {
        // The countdown is held outside addSubscription, so it is stopped explicitly here before
        // the base detach.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.detachView();
    }

    /**
     * 倒计时 开始，刷新进度
     */
    public void startCountdown() {
        // interval emits 0, 1, 2, and so on, one value per second, starting one second after
        // subscribing. takeUntil ends the stream when the 17-second timer fires. Ticks are
        // observed on the main thread, so the view calls run there.
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(Observable.timer(countdownSeconds, TimeUnit.SECONDS))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long seconds) {
                        view.showElapsedTime(seconds);
                        if (!finished) {
                            // While finished is false, polls run on ticks 0, 3, 6, 9, 12 and 15.
                            if (seconds % 3 == 0) //3秒查询一次
                                pollProgress(id, areaCode);
                        }
                        // Tick 15 arrives about 16 seconds in, so the screen closes before the
                        // timer ends the stream. The poll check above still runs first on that
                        // tick.
                        if (seconds >= 15) {
                            view.finish();
                        }
                    }
                });
    }

    public CachConfigDataUtil getConfigDataUtil() {
        return configDataUtil;
    }

    public String getDataType() {
        return dataType;
    }

    public String getState() {
        return state;
    }
}
