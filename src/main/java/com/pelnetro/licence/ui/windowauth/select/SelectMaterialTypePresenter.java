/*
 * Loads pages of material entries for the select-material fragment through LicenseApi, using the
 * cached user's id and the view's type. loadPage and onRefresh both route into loadMaterialList,
 * with refresh always asking for page 1. A successful page 1 replaces the adapter data, while
 * later pages append to it. Server error codes are mapped to exception states or a toast. Each
 * request's subscription is registered through addSubscription.
 */
package com.pelnetro.licence.ui.windowauth.select;

import android.text.TextUtils;

import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.base.RefreshFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class SelectMaterialTypePresenter extends RefreshFragmentPresenter<WindowSelectMaterialTypeListFragment> {
    private LicenseApi contractView;
    private CachConfigDataUtil cacheUtil;
    public static final String MATERIAL_TYPE_NAME_KEY = "materialTypeName";

    @Inject
    public SelectMaterialTypePresenter(LicenseApi licenseApi, CachConfigDataUtil cacheUtil) {
        this.contractView = licenseApi;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void loadPage(int page) {
        loadMaterialList(page);
    }

    public void loadMaterialList(final int page) {
        User user = getCachedUser();
        // With no cached user or an empty userId, no request is made and no view method is called,
        // so the view is left as it was.
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }

        addSubscription(contractView.getMaterialListV2(user.userId, view.getType(), page)
                .subscribe(new Observer<MaterialListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof MyException) {
                            // The current adapter rows are read here only for the last MyException
                            // branch, which shows the empty state only when nothing has been
                            // loaded yet.
                            List<MaterialEntity> list = view.createAdapter().getData();
                            String code = ((MyException) e).getCode();
                            // Code "-99" shows STATE_NONE and "-105" only toasts, leaving the view
                            // state unchanged. Any other MyException code falls through to the
                            // list check below.
                            if ("-99".equals(code)) {
                                view.showExceptionState(ExceptionFragment.STATE_NONE);
                            } else if ("-105".equals(code)) {
                                ToastUtil.show("用户不存在");
                            } else if ("-700".equals(code)) {//暂无材料信息
                                view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                            } else if (list == null || list.size() <= 0) {//加载更多出现异常也不显示加载失败页
                                view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                            }
                        } else {
                            // Errors that are not MyException always show the empty state, even
                            // when earlier pages are on screen.
                            view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                        }
                        // Load-more is re-enabled after every error, so the next scroll can retry.
                        view.setLoadMoreEnabled(true);
                    }

                    @Override
                    public void onNext(MaterialListEntity materialListEntity) {
                        // A non-null entity is assumed to carry a non-null list. A null entity or
                        // an empty list takes the else branch.
                        if (materialListEntity != null && materialListEntity.list.size() > 0) {
                            // For example, page 2 appends its rows, while page 1 (or any value of
                            // 1 or less) replaces all data.
                            if (page > 1) {
                                view.appendData(materialListEntity.list);
                            } else {
                                view.setData(materialListEntity.list);
                                for (MaterialEntity material : materialListEntity.list) {
                                    view.removeMaterial(material);
                                }
                            }
                            view.refreshComplete();
                        } else {
                            // An empty result re-enables load-more, and shows the empty state only
                            // if the adapter holds no rows at all.
                            view.setLoadMoreEnabled(true);
                            if (view.createAdapter().getData().size() <= 0) {
                                view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                            }
                        }
                        if (materialListEntity != null) {
                            // total is passed on whenever the entity exists, including when its
                            // list is empty.
                            view.setIndex2(materialListEntity.total);
                        }
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first, then page 1 is requested again.
        super.onRefresh();
        loadMaterialList(1);
    }

    /**
     * 获取当前用户
     */
    public User getCachedUser() {
        // Returns whatever the cache holds, which is null when no user is cached.
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        }
        return null;
    }
}
