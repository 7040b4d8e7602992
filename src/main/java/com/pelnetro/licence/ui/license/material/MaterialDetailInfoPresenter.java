/*
 * Drives the material info screen from intent extras. onCreate reads the id and two flags, then
 * loads the material if an id is present, and the returned state string picks what the view shows.
 * submitMaterial and deleteMaterial each send one request and finish the activity on success.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import annotation.LoginRequired;
import api2.LicenseApi;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.entity.MaterialInfo;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

@LoginRequired
public class MaterialDetailInfoPresenter extends ActivityPresenter<MaterialDetailInfoActivity> {

    LicenseApi repository;

    private String materialId;

    private boolean isDataMode;

    private boolean showRightTitle;

    private String title = "";

    @Inject
    public MaterialDetailInfoPresenter(LicenseApi repository) {
        this.repository = repository;
    }


    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        // Extras are read once. A missing isShowRightTitle or data extra counts as true.
        materialId = view.getIntent().getStringExtra("materialId");
        showRightTitle = view.getIntent().getBooleanExtra("isShowRightTitle", true);
        isDataMode = view.getIntent().getBooleanExtra("data", true);

        // Only a null id skips loading; an empty string is still sent.
        if (materialId != null)
            loadInfo(materialId);

    }

    /**
     * 加载材料信息
     */
    public void loadInfo(String materialId) {

        Subscription sub = repository.getMaterialInfo(materialId).subscribe(new Observer<MaterialInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure shows exception state 3, the same as an unknown material state.
                view.showExceptionState(3);
            }

            @Override
            public void onNext(MaterialInfo info) {
                if (info != null) {
                    // State "3" shows the error layout, "2" binds the info, "1" shows exception
                    // state 2, and anything else, null included, shows state 3. A null info
                    // changes nothing.
                    if ("3".equals(info.state)) {
                        view.showErrorLayout();
                    }else if ("2".equals(info.state)) {
                        view.bindMaterialInfo(info);
                    }else if ("1".equals(info.state)){
                        view.showExceptionState(2);
                    }else {
                        view.showExceptionState(3);
                    }
                }
            }
        });

        addSubscription(sub);

    }

    /**
     * 重新提交材料
     */
    public void submitMaterial(String materialId) {
        this.view.showLoading();
        // The emitted Boolean is not read: any value shows success and finishes.
        Subscription sub = repository.reSignMaterial(materialId).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                ToastUtil.showToast("提交失败,请稍后重试!");
            }

            @Override
            public void onNext(Boolean result) {
                view.hideLoading();
                ToastUtil.showMessage("提交成功!");
                view.finish();
            }
        });
        addSubscription(sub);
    }

    /**
     * 删除材料
     */
    public void deleteMaterial() {
        // Uses the id from the intent, not a parameter; with no id the call does nothing and shows
        // nothing.
        if (!TextUtils.isEmpty(materialId)) {
            Subscription sub = repository.deleteMaterial(materialId).subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast("删除失败");
                }

                @Override
                public void onNext(String s) {
                    ToastUtil.showToast("删除成功");
                    view.finish();
                }
            });
            addSubscription(sub);
        }
    }

    public String getMaterialId() {
        return materialId;
    }

    public boolean isShowRightTitle() {
        return showRightTitle;
    }

    public boolean isDataFlag() {
        return isDataMode;
    }
}
