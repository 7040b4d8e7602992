/*
 * Loads pages of materials of one type for the cached user into a refreshable list fragment.
 * onRefresh fetches page 1 and loadPage fetches the given page. Both go through loadMaterials,
 * which calls getMaterialListV2 with the user id, materialType and the page. Page 1 replaces the
 * adapter data, later pages append, and the view also receives the reported total. Failures and
 * empty results become exception states, chosen by the MyException code and by whether the adapter
 * already holds rows.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api2.LicenseApi;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.base.RefreshFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class MaterialTypeListPresenter extends RefreshFragmentPresenter<MaterialTypeListFragment> {

    @Override
    public void loadPage(final int page) {
        loadMaterials(page);
    }

    @Override
    public void onRefresh() {
        loadMaterials(1);

    }

    @Inject
    public MaterialTypeListPresenter(LicenseApi materialService, CachConfigDataUtil cacheUtil) {
        this.materialService = materialService;
        this.cacheUtil = cacheUtil;
    }


    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // materialType is set only from a saved state bundle. On a first creation it stays null,
        // and that null is what getMaterialListV2 receives.
        if (savedInstanceState != null) {
            materialType = savedInstanceState.getString("Type");

        }
    }


    public void loadMaterials(final int page) {
        User user = getUser();
        // Without a cached user or with an empty userId, no request is made and the view does not
        // change.
        if (user != null && !TextUtils.isEmpty(user.userId)) {

            addSubscription(materialService.getMaterialListV2(user.userId, materialType, page)
                    .subscribe(new Observer<MaterialListEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                            if (throwable instanceof MyException) {
                                // The adapter's current rows decide whether an unlisted error code
                                // shows the empty state or leaves the existing rows visible.
                                List data = view.createAdapter().getData();
                                String code = ((MyException) throwable).getCode();
                                // Codes are checked in order. "-99" shows STATE_NONE, "-105" shows
                                // a toast, and "-700" shows STATE_EMPTY. Any other code shows
                                // STATE_EMPTY only when the adapter has no rows; for example, an
                                // unknown code while 20 rows are shown leaves those rows on
                                // screen.
                                if ("-99".equals(code)) {
                                    view.showExceptionState(ExceptionFragment.STATE_NONE);
                                } else if ("-105".equals(code)) {
                                    ToastUtil.showToast("用户不存在");
                                } else if ("-700".equals(code)) {
                                    view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                                } else if (data == null || data.size() <= 0) {
                                    view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                                }
                            } else {
                                // Any error that is not a MyException shows STATE_EMPTY, even over
                                // existing rows.
                                view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                            }
                            // Runs after every error, whichever branch was taken.
                            view.requestData(true);

                        }

                        @Override
                        public void onNext(MaterialListEntity materials) {
                            // A non-null response is expected to carry a non-null list here, since
                            // the list's size is read directly.
                            if (materials != null && materials.list.size() > 0) {
                                if (page > 1) {
                                    view.appendData(materials.list);
                                } else {
                                    view.setData(materials.list);
                                }
                                view.hideException();
                            } else {
                                // An empty page shows STATE_EMPTY only when no earlier rows are on
                                // screen. For example, an empty page 3 after two full pages keeps
                                // those rows.
                                view.requestData(true);
                                if (view.createAdapter().getData().size() <= 0) {
                                    view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                                }
                            }
                            // The total is passed on even for an empty page, as long as the
                            // response itself is not null.
                            if(materials!=null){
                                view.updateIndex(materials.total);
                            }
                        }
                    }));
        }
    }

    public User getUser() {
        return cacheUtil.getUser()!=null? cacheUtil.getUser() : null;
    }


    private String materialType;
    private LicenseApi materialService;
    private CachConfigDataUtil cacheUtil;
}
