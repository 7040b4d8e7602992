/*
 * Connects the information-list view to InfoListModel. queryInfoList shows cached database items.
 * requestRefresh and requestMore send list requests, parse the response text with InfoListParser,
 * save the returned flag under "infolist_" plus the resource id for the next request, and flatten
 * all parsed entities into one item list. Each callback checks getView() for null before calling
 * the view, so results are dropped whenever no view is attached. Banner mode also builds a
 * parallel image list and title list from the items.
 */
package com.eldero.android.product.component.infolist;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoListPresenter extends BasePresenter<InfoListContract.View> implements InfoListContract.Presenter {

    private InfoListModel mInfoListModel;

    public InfoListPresenter() {
        // The model is created once per presenter and shared by all three requests.
        mInfoListModel = new InfoListModel();
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryInfoList(String resourceId, int limit, boolean isBanner) {
        // Subscribes with a success handler only; the binding from getLifecycle() ends the
        // subscription at ON_DESTROY.
        mInfoListModel.queryInfoList(resourceId, limit)
                .compose(getLifecycle().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(data -> {
                    // An empty or null cache result calls no view method at all, so the screen
                    // keeps whatever it already shows.
                    if (null != data && data.size() > 0) {
                        if (null != getView()) {
                            if (isBanner) {
                                List<String> images = new ArrayList<>();
                                List<String> titles = new ArrayList<>();
                                for (InfoBean infoBean : data) {
                                    String imageurl = infoBean.getImageurl();
                                    // Keeps the first URL of a comma-separated list, so
                                    // "a.jpg,b.jpg" adds "a.jpg". images and titles stay
                                    // index-aligned with data because each item adds exactly one
                                    // entry to each.
                                    if (imageurl.contains(",")) {
                                        imageurl = imageurl.split(",")[0];
                                    }
                                    images.add(imageurl);
                                    titles.add(infoBean.getTitletext());
                                }
                                getView().showLocalBanner(data, images, titles);
                            } else {
                                getView().showLocalList(data);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestMore(String resourceId, String topId, String orderId, String time, int type, int page) {
        // Sends type "2" with the caller's topid, orderid and time, and the page number as text,
        // so page 3 is sent as "3".
        mInfoListModel.requestInfoList(resourceId, topId, orderId, time, "2", page + "")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            getView().showMoreError();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        List<InfoListEntity> listData = new InfoListParser().parserInfo(result);
                        // InfoListModel.requestInfoList reads this saved flag back and sends it as
                        // the "flag" parameter of the next request for this resource.
                        if (listData.size() > 0) {
                            SPUtils.getInstance().put("infolist_" + resourceId, listData.get(0).getFlag());
                        }

                        List<InfoBean> data = new ArrayList<>();
                        for (InfoListEntity listEntity : listData) {
                            List<InfoBean> more = listEntity.getInfo();
                            if (null != more) {
                                data.addAll(more);
                            }
                        }

                        // showMoreInfoList is called even when nothing was parsed, so in that case
                        // the view receives an empty list.
                        if (null != getView()) {
                            getView().showMoreInfoList(data);
                        }
                    }
                });
    }

    @Override
    public void requestRefresh(String resourceId, int page, boolean isBanner) {
        // A refresh sends empty topid, orderid and time with type "1", while requestMore passes a
        // position.
        mInfoListModel.requestInfoList(resourceId, "", "", "", "1", page + "")
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            getView().showRefreshError();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        List<InfoListEntity> listData = new InfoListParser().parserInfo(result);
                        // When parsing yields no entities, the view gets neither a list nor an
                        // error call.
                        if (null != listData && listData.size() > 0) {
                            SPUtils.getInstance().put("infolist_" + resourceId, listData.get(0).getFlag());
                            List<InfoBean> data = new ArrayList<>();
                            for (InfoListEntity listEntity : listData) {
                                List<InfoBean> refresh = listEntity.getInfo();
                                if (null != refresh && refresh.size() > 0) {
                                    data.addAll(refresh);
                                }
                            }

                            if (null != getView()) {
                                if (isBanner) {
                                    List<String> images = new ArrayList<>();
                                    List<String> titles = new ArrayList<>();
                                    for (InfoBean infoBean : data) {
                                        String imageurl = infoBean.getImageurl();
                                        // Uses the same first-URL rule as queryInfoList, which
                                        // keeps the image and title lists aligned with data.
                                        if (imageurl.contains(",")) {
                                            imageurl = imageurl.split(",")[0];
                                        }
                                        images.add(imageurl);
                                        titles.add(infoBean.getTitletext());
                                    }
                                    getView().showBannerList(data, images, titles);
                                } else {
                                    getView().showRefreshList(data);
                                }
                            }
                        }
                    }
                });
    }

}
