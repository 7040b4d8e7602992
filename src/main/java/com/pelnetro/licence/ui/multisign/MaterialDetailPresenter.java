/*
 * Backs the sign action of PutianMaterialDetailActivity. signMaterial asks LicenseApi for the
 * unsigned material of a certificate and builds a signing URL from the reply and the cached user.
 * It then opens MaterialSignerActivity, posts an "updateAgentList" event on the default EventBus
 * and finishes the detail screen. Loading is shown from the request until it completes or fails.
 */
package com.pelnetro.licence.ui.multisign;

import android.text.TextUtils;

import api2.LicenseApi;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.QueryNotSignMaterialEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class MaterialDetailPresenter extends ActivityPresenter<PutianMaterialDetailActivity> {

    private LicenseApi repository;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public MaterialDetailPresenter(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        this.repository = repository;
        this.cacheUtil = cacheUtil;
    }

    public void signMaterial(String certificateIndex) {
        view.showLoading();
        repository.queryNotSignMaterialList(certificateIndex)
                .subscribe(new Observer<QueryNotSignMaterialEntity>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // A toast appears only for a MyException with a non-empty message; any
                        // other error just hides the loading state.
                        if (e instanceof MyException) {
                            if (!TextUtils.isEmpty(((MyException) e).getMsg())) {
                                ToastUtil.show(((MyException) e).getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(QueryNotSignMaterialEntity queryNotSignMaterialEntity) {
                        // A null reply or a blank url opens nothing, posts no event and leaves
                        // this screen open.
                        if (queryNotSignMaterialEntity == null || TextUtils.isEmpty(queryNotSignMaterialEntity.url)) {
                            return;
                        }
                        // The query string matches the one in AgentMaterialPresenter.openSigner:
                        // fileId, finish_callback_type=android, token, userId, package name and
                        // interfaceType=1.
                        String assembledURL = queryNotSignMaterialEntity.url + "?fileId=" + queryNotSignMaterialEntity.fileId +
                                "&finish_callback_type=android" + "&token="+ currentUser().token + "&userId=" + currentUser().userId + "&packageName=" + DzzzApplication.getContext().getPackageName()
                                + "&interfaceType=1";
                        MaterialSignerActivity.start(view, assembledURL, "材料签名");
                        // The refresh event is posted only after the signer is started, and finish
                        // comes last, so the detail screen closes behind the signer.
                        EventEntity updateAgentListEvent = new EventEntity("updateAgentList");
                        EventBus.getDefault().post(updateAgentListEvent);
                        view.finish();
                    }
                });
    }

    /**
     * 当前用户
     *
     * @return user
     */
    public User currentUser() {
        // Null when no user is cached, otherwise the cached user; getUser is read twice.
        if (cacheUtil.getUser() == null) {
            return null;
        }
        return cacheUtil.getUser();
    }

}
