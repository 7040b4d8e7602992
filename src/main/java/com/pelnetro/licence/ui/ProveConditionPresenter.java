/*
 * Loads the prove condition list for ProveConditionActivity. loadFirstPage and loadPage both run
 * loadConditions. loadConditions first fills the query parameters from the view, then asks
 * ProofApi for the items. A non-null result replaces the view's data and hides the exception
 * state.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.entity.ProveConditionItemEntity;

import api2.ProofApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class ProveConditionPresenter extends RefreshActivityPresenter<ProveConditionActivity> {

    private ProofApi repository;

    /**
     * Copied from view.areaCode once that value is non-empty, and then kept across reloads.
     */
    private String certCode = "";

    private String certType = "";

    @Inject
    public ProveConditionPresenter(ProofApi repository){
        this.repository = repository;
    }

    @Override
    public void loadPage(int pageIndex) {
        // The page index is ignored, so every page load fetches the full list again.
        loadConditions();
    }

    @Override
    public void loadFirstPage() {
        loadConditions();
    }

    /**
     * 加载证明条件列表
     * */
    public void loadConditions(){
        initParams();
        addSubscription(repository.getConditionItems(certType, certCode).subscribe(new Observer<List<ProveConditionItemEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void handleConditions(List<ProveConditionItemEntity> items){
                if (items != null){
                    view.setData(items);
                    view.hideException();
                }
            }

            @Override
            public void onNext(List<ProveConditionItemEntity> proveConditionItemEntities) {
                handleConditions(proveConditionItemEntities);
            }
        }));
    }

    /**
     * 查询参数
     * */
    public void initParams(){
        //地区编码
        if (certCode.equals("")){
            // With no area code yet, the view's list is initialised. certCode stays empty, so the
            // next load reads view.areaCode again.
            if (view.areaCode.equals("")){
                view.initRecyclerView();
            }
            certCode = view.areaCode;
        }
        // catalogId is copied only while certType is still empty. A later change on the view is
        // picked up only if the earlier value was empty.
        if (certType.equals("")){
            certType = view.catalogId;
        }
    }
}
