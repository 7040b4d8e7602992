/*
 * Pages a user's material list from LicenseApi into a SelectMaterialTypeListFragment. Paging and
 * refresh both go through loadMaterialList. It asks the view for its type value, subscribes to
 * getMaterialListV2 and registers the subscription with addSubscription. Results either replace
 * the view's rows or are appended to them, depending on the page number. Errors become exception
 * states on the view, and no request is made unless the cached user from CachConfigDataUtil
 * carries a non-empty userId.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.text.TextUtils;

import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.base.RefreshFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import api2.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class SelectMaterialTypeListPresenter extends RefreshFragmentPresenter<SelectMaterialTypeListFragment> {
    private LicenseApi licenseService;
    private CachConfigDataUtil cacheUtil;

    public static final String MATERIAL_TYPE_NAME = "materialTypeName";

    @Inject
    public SelectMaterialTypeListPresenter(LicenseApi licenseService, CachConfigDataUtil cacheUtil) {
        this.licenseService = licenseService;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void loadPage(int page) {
        loadMaterialList(page);
    }

    public void loadMaterialList(final int page) {
        User user = getCurrentUser();
        // With no cached user, or with an empty userId, no request is sent and the view is left
        // untouched.
        if (user == null || TextUtils.isEmpty(user.userId)) return;
        addSubscription(licenseService.getMaterialListV2(user.userId,view.getTypeValue(),page)
                .subscribe(new Observer<MaterialListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The MyException code chooses the state: -99 shows STATE_NONE, -105 only
                        // shows a toast, and -700 shows STATE_EMPTY. Any other code shows
                        // STATE_EMPTY only when the adapter holds no rows, so rows that are
                        // already loaded stay visible.
                        if (e instanceof MyException) {
                            List<?> list = view.createAdapter().getData();
                            String code = ((MyException) e).getCode();
                            if ("-99".equals(code))
                                view.showExceptionState(ExceptionFragment.STATE_NONE);
                            else if ("-105".equals(code))
                                ToastUtil.show("");
                            else if ("-700".equals(code))
                                view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                            else if (list == null || list.size() <= 0)
                                view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                        } else {
                            view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                        }
                        // This runs after every error branch, including the toast-only -105 case.
                        view.requestData(true);
                    }

                    @Override
                    public void onNext(MaterialListEntity materialListEntity) {
                        handleMaterialList(materialListEntity);
                    }

                    public void handleMaterialList(MaterialListEntity mList) {
                        // A non-empty result goes to appendData when page is above 1 and to
                        // setData otherwise. For example, onRefresh passes 1, so its result always
                        // goes to setData.
                        if (mList != null && mList.list.size() > 0) {
                            if (page > 1)
                                view.appendData(mList.list);
                            else
                                view.setData(mList.list);
                            view.hideException();
                        } else {
                            // A null or empty result calls requestData(true), and STATE_EMPTY
                            // appears only if the adapter has no rows left.
                            view.requestData(true);
                            if (view.createAdapter().getData().size() <= 0)
                                view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                        }
                        // The total is passed to updateIndex whenever an entity arrives, even when
                        // its list is empty.
                        if (mList != null)
                            view.updateIndex(mList.total);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMaterialList(1);
    }

    /**
     * Returns the user held by cacheUtil, or null when none is cached.
     */
    public User getCurrentUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        }
        return null;
    }
}
