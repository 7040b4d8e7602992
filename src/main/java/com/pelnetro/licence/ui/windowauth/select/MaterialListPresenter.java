/*
 * Fetches the logged-in user's material types and hands them to WindowSelectMaterialListActivity,
 * which builds its tabs from them. loadMaterialTypes reads the cached user, shows the loading view
 * and subscribes to the type-list request. The loading view is hidden on a result, on completion
 * and on error, and a non-null result goes to showTypes.
 */
package com.pelnetro.licence.ui.windowauth.select;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.User;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

import api2.LicenseApi;

public class MaterialListPresenter extends ActivityPresenter<WindowSelectMaterialListActivity> {
    private LicenseApi api;
    private CachConfigDataUtil cache;

    @Inject
    public MaterialListPresenter(LicenseApi api, CachConfigDataUtil cache) {
        this.api = api;
        this.cache = cache;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载材料分类信息
     */
    public void loadMaterialTypes() {
        User user = getUser();
        // With no cached user or an empty userId, no request is made and the loading view is never
        // shown.
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            view.showLoading();
            addSubscription(api.getMaterialTypeList(user.userId)
                .subscribe(new Observer<List<MaterialTypeEntity>>() {
                    @Override public void onCompleted() {
                        view.hideLoading();
                    }

                    // An error only dismisses the loading view; the activity keeps whatever tabs
                    // it already had.
                    @Override public void onError(Throwable e) {
                        view.hideLoading();

                    }

                    @Override public void onNext(List<MaterialTypeEntity> listBeen) {
                        view.hideLoading();
                        if (listBeen != null) {
                            view.showTypes(listBeen);
                        }
                    }
                }));
        }
    }

    /**
     * Returns cache.getUser(), read twice, or null when the cache holds no user.
     */
    public User getUser() {
        if (cache.getUser() != null) {
            return cache.getUser();
        } else {
            return null;
        }

    }
}
