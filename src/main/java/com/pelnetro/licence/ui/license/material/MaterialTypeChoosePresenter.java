/*
 * Loads the material types for the cached user and hands them to the chooser screen. loadFirstPage
 * calls loadMaterialTypes with page 1, while loadPage only logs, so the refresh hooks only ever
 * fetch once. onCreate must run first to read the "materialTypeName" extra. Entries with that name
 * get status 1, and the entry named "全部" is removed before the list reaches the view.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api2.LicenseApi;
import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.Logger;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class MaterialTypeChoosePresenter extends RefreshActivityPresenter<MaterialTypeChooseActivity> {

    @Override
    public void loadPage(int page) {
        // getMaterialTypeList takes no page argument, so nothing is fetched for later pages.
        Logger.info("loadMore");
    }

    @Override
    public void loadFirstPage() {
        Logger.info("loadData");
        loadMaterialTypes(1);
    }

    @Inject
    public MaterialTypeChoosePresenter(LicenseApi materialService, CachConfigDataUtil cacheUtil) {
        this.materialService = materialService;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        materialTypeName = view.getIntent().getStringExtra("materialTypeName");

    }

    public void loadMaterialTypes(int page) {
        User user = getUser();
        // Without a cached user with a non-empty userId, no request is made and the view is left
        // as it is.
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            addSubscription(materialService.getMaterialTypeList(user.userId)
                    .subscribe(new Observer<List<MaterialTypeEntity>>() {
                        @Override
                        public void onCompleted() {

                        }

                        // An error leaves the view unchanged and shows no message.
                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(List<MaterialTypeEntity> materialTypes) {
                            // A null or empty list is ignored, so the view keeps any earlier data.
                            if (materialTypes != null && materialTypes.size() > 0) {

                                // Every entry whose name equals the extra gets status 1, and other
                                // entries are not reset. For example, with types [A, B] and extra
                                // "B", B gets status 1 and A keeps its status.
                                if (!TextUtils.isEmpty(materialTypeName)) {
                                    for (int i = 0; i < materialTypes.size(); i++) {
                                        MaterialTypeEntity materialTypeEntity = materialTypes.get(i);
                                        if (materialTypeName.equals(materialTypeEntity.name)) {
                                            materialTypeEntity.status = 1;
                                        }
                                    }
                                }
                                // position ends at the last index whose name is "全部", so with
                                // duplicates only that last one is removed; -1 means none was
                                // found.
                                int position = -1;
                                for (int index = 0; index < materialTypes.size(); index++) {
                                    MaterialTypeEntity typeEntity = materialTypes.get(index);
                                    Logger.info(typeEntity.name);
                                    if ("全部".equals(typeEntity.name)) {
                                        position = index;
                                    }

                                }
                                if (position != -1) {
                                    materialTypes.remove(position);
                                }
                                // page is the argument to loadMaterialTypes. A value of 1, as from
                                // loadFirstPage, replaces the view's data; higher values append.
                                if (page > 1) {
                                    view.appendData(materialTypes);
                                } else {
                                    view.setData(materialTypes);
                                }
                            }
                        }
                    }));
        }
    }

    public User getUser() {
        return cacheUtil.getUser()!=null? cacheUtil.getUser() : null;
    }

    private String materialTypeName;
    private LicenseApi materialService;
    private CachConfigDataUtil cacheUtil;
}
