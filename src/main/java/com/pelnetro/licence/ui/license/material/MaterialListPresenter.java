/*
 * Loads the material types for the cached user when the screen is created and passes them to the
 * view. The request needs a user with a non-empty userId. The loading indicator is hidden in each
 * callback, and a failure shows a short toast.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import api2.LicenseApi;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.User;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

public class MaterialListPresenter extends ActivityPresenter<MaterialListActivity> {

    LicenseApi repository;
    CachConfigDataUtil cacheUtil;

    @Inject
    public MaterialListPresenter(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        this.repository = repository;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        loadMaterialTypes();

    }

    /**
     * 加载材料类型列表
     */
    public void loadMaterialTypes() {
        User user = getUser();
        // Without such a user, nothing is requested and no message is shown.
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            view.showLoading();
            Subscription sub = repository.getMaterialTypeList(user.userId).subscribe(new Observer<List<MaterialTypeEntity>>() {
                @Override
                public void onCompleted() {
                    view.hideLoading();

                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                    // The activity itself serves as the Context for the toast.
                    Toast.makeText(view, "加载材料类型失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(List<MaterialTypeEntity> entityList) {
                    view.hideLoading();
                    // A null list leaves the view unchanged; an empty list is still passed on.
                    if (entityList != null) view.setMaterialTypes(entityList);
                }
            });
            addSubscription(sub);
        }
    }

    public User getUser() {
        // Same result as returning cacheUtil.getUser(), which is read twice when non-null.
        return cacheUtil.getUser() != null ? cacheUtil.getUser() : null;
    }

}
