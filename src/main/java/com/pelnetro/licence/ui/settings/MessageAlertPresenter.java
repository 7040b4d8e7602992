/*
 * Loads and saves reminder settings for MessageAlertActivity through LicenseAccountApi, keyed by
 * the cached user's userId. onCreate triggers loadSettings, and a loaded QuerySetting goes to
 * view.showSetting. saveSettings turns the four values into a SettingEntity, serializes it with
 * Gson, and then finishes the screen on success or calls showSaveError on failure. Both requests
 * are registered with addSubscription.
 */
package com.pelnetro.licence.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import api2.LicenseAccountApi;

import com.google.gson.Gson;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.QuerySetting;
import com.pelnetro.licence.entity.SettingEntity;
import com.pelnetro.licence.entity.User;

import javax.inject.Inject;

import rx.Observer;

public class MessageAlertPresenter extends ActivityPresenter<MessageAlertActivity> {

    private LicenseAccountApi settingService;
    private CachConfigDataUtil cacheUtil;

    /**
     * 构造器注入
     * @param settingService service(repository)
     * @param cacheUtil 缓存工具类
     */
    @Inject
    public MessageAlertPresenter(LicenseAccountApi settingService, CachConfigDataUtil cacheUtil) {
        this.settingService = settingService;
        this.cacheUtil = cacheUtil;
    }

    /**
     * 提交提醒设置
     * @param expiredDay 证照到期提醒
     * @param isInvalidNotice 到期不办理将失效提醒
     * @param annualInspectionDay 年审提醒
     * @param isSmsNotice 短信提醒
     */
    public void saveSettings(int expiredDay, String isInvalidNotice, int annualInspectionDay, String isSmsNotice) {
        // userId stays empty when no user is cached or its id is empty, and then a login toast is
        // shown.
        String userId = "";
        if (currentUser()==null||TextUtils.isEmpty(currentUser().userId)) {
            Toast.makeText(view, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            userId = currentUser().userId;
        }
        SettingEntity settingEntity = new SettingEntity();
        settingEntity.setExpiredDay(expiredDay);
        settingEntity.setIsInvalidNotice(isInvalidNotice);
        settingEntity.setAnnualInspectionDay(annualInspectionDay);
        settingEntity.setIsSmsNotice(isSmsNotice);
        // All four values travel as one JSON string built from SettingEntity, sent beside userId.
        String settingEntityStr = new Gson().toJson(settingEntity);
        addSubscription(settingService.addNoticeSetting(userId, settingEntityStr).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                view.showSaveError();
            }

            @Override
            public void onNext(String result) {
                // Any result counts as success; its content is not read, and the screen closes.
                view.finish();
            }
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts as soon as the presenter's onCreate runs, after the base class has done
        // its part.
        loadSettings();
    }

    /**
     * 加载提醒设置
     */
    public void loadSettings() {
        view.showLoading();
        String userId = "";
        // Without a cached user or with an empty userId, a login toast is shown and the method
        // returns before any request is made.
        if (currentUser()==null||TextUtils.isEmpty(currentUser().userId)) {
            Toast.makeText(view, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        } else {
            userId = currentUser().userId;
        }
        addSubscription(settingService.getNoticeSetting(userId).subscribe(new Observer<QuerySetting>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // A failed load gives showExceptionState(3) after loading is hidden.
                view.showExceptionState(3);
            }

            @Override
            public void onNext(QuerySetting querySetting) {
                view.showSetting(querySetting);
                // Loading is hidden here and again in onCompleted.
                view.hideLoading();
            }
        }));
    }

    /**
     * 当前用户
     * @return user
     */
    public User currentUser() {
        // Returns null when no user is cached and otherwise the cached user, reading getUser
        // twice.
        if (cacheUtil.getUser()==null) {
            return null;
        }
        return cacheUtil.getUser();
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }
}
