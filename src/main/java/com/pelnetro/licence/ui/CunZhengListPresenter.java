/*
 * Pages through the evidence list for the cached user and feeds CunZhengListFragment.
 * onViewCreated reads "Type" from the bundle and applies it as the fragment's filter. loadPage and
 * onRefresh both go through loadPage2, which fetches only when a cached user exists with
 * isRealName "1". Page 1 or lower replaces the list, and later pages are appended. A MyException
 * with code "1" shows the empty state when the adapter holds no data.
 */
package com.pelnetro.licence.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api2.MessageFootprintApi;

import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.base.RefreshFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CunZhengEntity;
import com.pelnetro.licence.http.MyException;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

/**
 * 存证列表Presenter
 */
public class CunZhengListPresenter extends RefreshFragmentPresenter<CunZhengListFragment> {

    private MessageFootprintApi api;
    private CachConfigDataUtil cache;
    /**
     * listEvidences sends whatever value this holds, which is null until onViewCreated assigns it.
     */
    private String type;
    public String getType() {
        return type;
    }

    @Inject
    public CunZhengListPresenter(MessageFootprintApi api,CachConfigDataUtil cache) {
        this.api = api;
        this.cache=cache;
    }

    @Override
    public void loadPage(int page) {
        loadPage2(page);
    }

    public void loadPage2(final int page) {
        // Without a cached real-name user, nothing is requested and the view gets no callback at
        // all, not even the load-more state.
        if(cache.getUser()!=null && "1".equals(cache.getUser().isRealName))
        addSubscription(api.listEvidences(cache.getUser().userIdCard, type,page).subscribe(new Observer<List<CunZhengEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                if(throwable instanceof MyException)
                if (((MyException) throwable).getCode().equals("1")) {
                    if (view.createAdapter2().getData() == null|| view.createAdapter2().getData().size()<=0){
                        view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                    }
                }
                // Runs for every error, after the optional empty state.
                view.showLoadMoreState();
            }

            @Override
            public void onNext(List<CunZhengEntity> list) {
                if (list != null){
                    if (page <= 1){
                        view.setData(list);
                    }else{
                        view.appendData(list);
                    }
                }
            }
        }));
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
       type = savedInstanceState.getString("Type");
       view.filter(type);
    }

    @Override
    public void onRefresh() {
        loadPage2(1);
    }
}
