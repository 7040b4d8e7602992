/*
 * Drives the MyAgentActivity material list and the step into signing. loadFirstPage asks
 * LicenseApi for materials with an empty event code, then gives a non-empty list to the view or
 * else shows an exception state. openSigner asks for the unsigned material of a certificate,
 * builds a signing URL from the reply and the cached user, and opens MaterialSignerActivity. Both
 * requests are registered with addSubscription, and the view shows loading until they complete or
 * fail.
 */
package com.pelnetro.licence.ui.multisign;

import android.text.TextUtils;

import api2.LicenseApi;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.PutianMaterialEntity;
import com.pelnetro.licence.entity.QueryNotSignMaterialEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class AgentMaterialPresenter extends RefreshActivityPresenter<MyAgentActivity> {

    private LicenseApi materialService;
    private CachConfigDataUtil cacheUtil;

    /**
     * This body is empty, so data is loaded only by loadFirstPage.
     */
    @Override
    public void loadPage(int pageIndex) {
    }

    @Inject
    public AgentMaterialPresenter(LicenseApi materialService, CachConfigDataUtil cacheUtil) {
        this.materialService = materialService;
        this.cacheUtil = cacheUtil;
    }

    /**
     * An empty or null list gives showExceptionState(2), and a failed request gives
     * showExceptionState(3); loading is hidden on completion and on error.
     */
    void loadMaterials(String eventCode) {
        view.showLoading();
        addSubscription(
                materialService.queryPutianMaterialList(eventCode)
                        .subscribe(new Observer<List<PutianMaterialEntity>>() {
                            @Override
                            public void onCompleted() {
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideLoading();
                                view.showExceptionState(3);
                            }

                            @Override
                            public void onNext(List<PutianMaterialEntity> putianMaterialEntities) {
                                // A null list and a zero-size list are handled the same way.
                                if (putianMaterialEntities != null && putianMaterialEntities.size() > 0) {
                                    view.setData(putianMaterialEntities);
                                } else {
                                    view.showExceptionState(2);
                                }
                            }
                        })
        );
    }

    public void openSigner(String certificateIndex) {
        view.showLoading();
        addSubscription(
                materialService.queryNotSignMaterialList(certificateIndex)
                .subscribe(new Observer<QueryNotSignMaterialEntity>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // The toast text is the message carried by the MyException.
                        ToastUtil.show(((MyException) e).getMsg());
                    }

                    @Override
                    public void onNext(QueryNotSignMaterialEntity queryNotSignMaterialEntity) {
                        // A null reply or a blank url ends here without opening anything;
                        // onCompleted still hides the loading state afterwards.
                        if (queryNotSignMaterialEntity == null || TextUtils.isEmpty(queryNotSignMaterialEntity.url)) {
                            return;
                        }
                        // Query parameters are fileId, a fixed finish_callback_type=android, the
                        // cached user's token and userId, the app package name and
                        // interfaceType=1. For url U and fileId 5 the result starts
                        // "U?fileId=5&finish_callback_type=android&token=".
                        String assembledURL = queryNotSignMaterialEntity.url + "?fileId=" + queryNotSignMaterialEntity.fileId +
                                "&finish_callback_type=android" + "&token="+ currentUser().token + "&userId=" + currentUser().userId + "&packageName=" + DzzzApplication.getContext().getPackageName()
                                + "&interfaceType=1";
                        MaterialSignerActivity.start(view, assembledURL, "材料签名");
                    }
                })
        );
    }

    /**
     * 当前用户
     *
     * @return user
     */
    public User currentUser() {
        // Returns null when the cache holds no user and otherwise the cached user, reading getUser
        // twice.
        if (cacheUtil.getUser() == null) {
            return null;
        }
        return cacheUtil.getUser();
    }

    @Override
    public void loadFirstPage() {
        // The first page is the whole list, requested with an empty event code.
        loadMaterials("");
    }

}
