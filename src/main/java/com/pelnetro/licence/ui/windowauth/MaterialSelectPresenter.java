/*
 * Fetches the current user's material list and pushes it into MaterialSelectActivity.
 * loadMaterials reads the user from the cache, shows the loading view and subscribes to
 * LicenseApi.getMaterialList, with the subscription registered through addSubscription. A
 * non-empty result goes to showMaterials and setHeadIndex, while errors become exception states or
 * a toast.
 */
package com.pelnetro.licence.ui.windowauth;

import android.text.TextUtils;

import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import api2.LicenseApi;

public class MaterialSelectPresenter extends ActivityPresenter<MaterialSelectActivity> {
    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;

    //依赖注入
    @Inject
    public MaterialSelectPresenter(LicenseApi service,
                                   CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    public void loadMaterials(){
        User user=getUser();
        // With no cached user or an empty userId the method returns before showing the loading
        // view, so the screen stays as it was.
        if(user==null||TextUtils.isEmpty(user.userId)){
            return;
        }
        view.showLoading();
        addSubscription(service.getMaterialList(user.userId,"0",1).subscribe(new Observer<MaterialListEntity>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                if (e instanceof MyException) {
                    // The current adapter rows decide the fallback: for a MyException code other
                    // than -99, -105 or -700, state 2 is shown only when nothing is listed.
                    // Example: code -500 with five rows already shown changes nothing.
                    List data = view.getAdapter().getData();
                    String code = ((MyException) e).getCode();
                    if ("-99".equals(code)) {
                        view.showExceptionState(3);
                    } else if ("-105".equals(code)) {
                        ToastUtil.showToast("用户不存在");
                    } else if ("-700".equals(code)) {
                        view.showExceptionState(2);
                    } else if (data == null || data.size() <= 0) {
                        view.showExceptionState(2);
                    }
                } else {
                    // Any other Throwable always shows state 2, even over rows already listed.
                    view.showExceptionState(2);
                }
            }

            public void handleMaterialList(MaterialListEntity result) {
                LogUtil.error("MaterialListEntity:"+(result==null?"null":result.list.size()));
                // An empty list leaves the adapter and header unchanged; for 12 items the header
                // receives "12".
                if(result!=null&&result.list.size()>0){
                    List<MaterialEntity> list = result.list;
                    view.showMaterials(list);
                    view.setHeadIndex(result.list.size()+"");
                }
            }

            @Override
            public void onNext(MaterialListEntity materialListEntity) {
                handleMaterialList(materialListEntity);
            }
        }));
    }





    /**
     * Returns the cached user, or null when none is cached.
     */
    public User getUser(){
        if(cacheUtil.getUser()!=null){
            return cacheUtil.getUser();
        }
        return null;
    }
}
