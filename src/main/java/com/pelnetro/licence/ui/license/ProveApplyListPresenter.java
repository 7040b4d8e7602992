/*
 * Loads the paged list of proof applications for the cached user and area and feeds it to
 * ProveApplyListActivity. onCreate reads the "type" and "dataType" extras, takes the user's id
 * card number and the area code from the cache, and sets the title. loadFirstPage and loadPage
 * both go through loadData, which calls getProveApplyList and then replaces or appends rows
 * depending on the page number. onCreate must run before any load, because loadData sends the
 * userIdCard and areaCode values that onCreate stores.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveApplyListEntity;
import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.util.Logger;

import api2.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class ProveApplyListPresenter extends RefreshActivityPresenter<ProveApplyListActivity> {
    /**
     * Page numbers start at 1. Any higher page appends rows instead of replacing them.
     */
    public static final int PAGE_FIRST = 1;
    /**
     * Values of the "type" extra. TYPE_APPLY is also the default when the extra is absent.
     */
    public static final int TYPE_APPLY = 2;
    public static final int TYPE_CORRECTION = 3;
    public static final String DATA_TYPE_NORMAL = "0";
    public static final String DATA_TYPE_REPAIR = "1";

    private String userIdCard;
    private String areaCode;

    private int type;
    /**
     * onCreate overwrites this with the "dataType" extra, which is null when the intent does not
     * carry it.
     */
    private String dataType = "";
    private LicenseApi dataService;
    private CachConfigDataUtil configDataUtil;

    @Inject
    public ProveApplyListPresenter(LicenseApi dataService, CachConfigDataUtil configDataUtil) {
        this.dataService = dataService;
        this.configDataUtil = configDataUtil;
    }

    @Override
    public void loadPage(int page) {
        loadData(page);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.type =  this.view.getIntent().getIntExtra("type", TYPE_APPLY);

        dataType = this.view.getIntent().getStringExtra("dataType");

        // userIdCard and areaCode stay null when the cache lacks a user or location, and loadData
        // then sends null for them.
        if (configDataUtil.getUser() != null) {
            userIdCard = configDataUtil.getUser().userIdCard;
        }

        if (configDataUtil.getLocationInfo() !=null){
            // Takes the third comma-separated field, so location info must hold at least three
            // fields. For example, "x,y,z" gives "z".
            areaCode = configDataUtil.getLocationInfo().split(",")[2];
        }
        // Any type other than TYPE_APPLY, not only TYPE_CORRECTION, gets the second title.
        if (type == TYPE_APPLY) {
            this.view.showTitleText("证明申请进度查询");
        } else {
            this.view.showTitleText("证照纠错进度查询");
        }
    }


    public void loadData(final int page) {
        Logger.error("ProveApplyListActivityPresenter ---->"+page);
        addSubscription(dataService.getProveApplyList(page , userIdCard, areaCode)
                .subscribe(new Observer<List<ProveApplyListEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("ProveApplyListActivityPresenter");
                        // The error state appears only while no rows are displayed, so a failed
                        // later page keeps the rows already loaded.
                        if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0){
                            view.showExceptionState(2);
                        }
                        view.showLoadMoreState();
                    }

                    @Override
                    public void onNext(List<ProveApplyListEntity> entitys) {
                        if (entitys!=null&&entitys.size()>0){
                            Logger.error("ProveApplyListActivityPresenter  size---->"+entitys.size());
                            // Page 1 replaces the adapter data; page 3, for example, is appended
                            // to it.
                            if (page > PAGE_FIRST) {
                                view.appendData(entitys);
                            } else {
                                view.setData(entitys);
                            }
                        }else {
                            // A null or empty first page shows exception state 2. A null or empty
                            // later page keeps the rows already shown and ends the list.
                            if (page <= PAGE_FIRST) {
                                view.showExceptionState(2);
                            } else {
                                view.requestData(false);
                            }
                        }
                    }
                }));
    }

    @Override
    public void loadFirstPage() {
        loadData(PAGE_FIRST);
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getType() {
        return type;
    }

    public String getDataType() {
        return dataType;
    }
}
