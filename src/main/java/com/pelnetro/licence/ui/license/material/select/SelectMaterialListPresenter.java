/*
 * Loads the material types for the cached user and hands them to
 * SelectMaterialListActivity.showTypes, starting as soon as the presenter is created. The request
 * runs only when a user with a non-empty userId is cached; otherwise nothing loads and no callback
 * fires. Failures and a null result are reported through the callback registered as
 * "SelectMaterialListActivity", with codes 16 and 9 respectively.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.User;

import java.util.List;

import javax.inject.Inject;

import api2.LicenseApi;
import rx.Observer;

public class SelectMaterialListPresenter extends ActivityPresenter<SelectMaterialListActivity> {
    private LicenseApi repository;
    private CachConfigDataUtil cachConfig;

    @Inject
    public SelectMaterialListPresenter(LicenseApi repository, CachConfigDataUtil cachConfig) {
        this.repository = repository;
        this.cachConfig = cachConfig;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMaterialTypes();
    }

    public void loadMaterialTypes() {
        User user = getUser();
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            // Loading is shown before subscribing and hidden in onCompleted, onError and the
            // result handler, so whichever path runs ends it.
            view.showLoading();
            addSubscription(repository.getMaterialTypeList(user.userId).subscribe(new Observer() {

                @Override
                public void onCompleted() {
                    view.hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                    DzzzCallback callback = CallbackManager.getInstance().getCallback("SelectMaterialListActivity");
                    if (callback != null) {
                        callback.onFail(new DzzzException(16, "获取材料类型失败!"));
                    }
                }

                @Override
                public void onNext(Object materialTypes) {
                    // The observer is untyped, so the item is cast to the expected list here. An
                    // item that is not a List fails at this cast.
                    handleMaterialTypes((List<MaterialTypeEntity>) materialTypes);
                }

                public void handleMaterialTypes(List<MaterialTypeEntity> types) {
                    view.hideLoading();
                    // An empty list still goes to showTypes, which then leaves the screen
                    // unchanged; only null is treated as an error.
                    if (types != null) {
                        view.showTypes(types);
                    } else {
                        DzzzCallback callback = CallbackManager.getInstance().getCallback("SelectMaterialListActivity");
                        if (callback != null) {
                            callback.onFail(new DzzzException(9, "获取材料类型数据为空!"));
                        }
                    }
                }
            }));
        }
    }

    public User getUser() {
        // Returns null when no user is cached, so callers must check.
        if (cachConfig.getUser() != null) {
            return cachConfig.getUser();
        }
        return null;
    }


}
