/*
 * Loads paged footprint (track) lists for either a user's application or a licence and feeds them
 * to a refreshable list view. onCreate only sets the title; loading starts from loadFirstPage or
 * loadPage. Both store the page number in trackType and call loadFromIntent. loadFromIntent reads
 * applicationId and type from the intent, picking loadUserTracks for type "1" and loadTracks
 * otherwise. Each request asks for pages of 10, replacing the list for page 1 and appending for
 * later pages.
 */
package com.pelnetro.licence.ui.license;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.TrackEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;

import api2.ProofApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class HomeTrackPresenter extends RefreshActivityPresenter<HomeTrackActivity> {

    /**
     * Intent extra keys read by loadFromIntent on every page load.
     */
    public static final String APPLICATION_ID = "applicationId";

    public static final String TYPE = "type";

    private ProofApi service;

    private CachConfigDataUtil cacheUtil;

    /**
     * Page number sent to the server, as a string. Page "1" replaces the list and later pages
     * append to it. loadFirstPage and loadPage set it.
     */
    private String trackType = "1";

    @Inject
    public HomeTrackPresenter(ProofApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        view.setTitle("足迹");

    }

    private void loadFromIntent() {
        Intent intent = view.getIntent();
        String applicationId = intent.getStringExtra(APPLICATION_ID);
        String type = intent.getStringExtra(TYPE);
        // A missing extra turns every load, the first page included, into a no-op with no message.
        if (TextUtils.isEmpty(applicationId) || TextUtils.isEmpty(type)) return;

        // type 为 1 时按实名用户加载足迹，否则按证照加载
        if ("1".equals(type))
            loadUserTracks(applicationId);
        else
            loadTracks(applicationId);
    }

    /**
     * 加载证照足迹
     */
    public void loadTracks(String appId) {
        // The page size is fixed at "10", and the page number comes from trackType.
        addSubscription(service.getLicenseTracks(appId,trackType, "10").subscribe(new Observer<List<TrackEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Exception state 2 with requestData(false) is shown for a MyException coded "1",
                // and separately whenever the adapter holds no data. An error on a later page with
                // items already loaded therefore keeps them on screen unless the code is "1".
                view.hideException();
                if (e instanceof MyException) {
                    if ("1".equals(((MyException) e).getCode())) {
                        view.showExceptionState(2);
                        view.requestData(false);
                    }
                }
                if(view.createAdapter().getData()==null||view.createAdapter().getData().size()<=0){
                    view.requestData(false);
                    view.showExceptionState(2);
                }
            }

            @Override
            public void onNext(List<TrackEntity> trackEntities) {
                view.hideException();
                // Only this licence path calls showLoadMoreState after a page arrives;
                // loadUserTracks does not.
                view.showLoadMoreState();
                // loadPage(3) sets trackType to "3", so results are appended; loadFirstPage resets
                // it to "1", so they replace the list.
                if("1".equals(trackType)){
                    view.setData(trackEntities);
                }else{
                    view.appendData(trackEntities);
                }
            }
        }));

    }

    /**
     * 加载个人证照足迹
     */
    public void loadUserTracks(String appId) {
        // Exception state 1 is shown before the identity check. The request uses the cached user's
        // ID card number as its user id. Without a cached user or card number, only a toast
        // appears and no request is sent.
        view.showExceptionState(1);
        if (getUser() != null && !TextUtils.isEmpty(getUser().userIdCard)) {
            String userId = getUser().userIdCard;
            addSubscription(service.getApplicationTracks(userId, appId,trackType, "10").subscribe(new Observer<List<TrackEntity>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    view.hideException();
                    if (e instanceof MyException) {
                        if ("1".equals(((MyException) e).getCode())) {
                            view.requestData(false);
                            view.showExceptionState(2);
                        }
                    }
                    if(view.createAdapter().getData()==null||view.createAdapter().getData().size()<=0){
                        view.requestData(false);
                        view.showExceptionState(2);
                    }
                }

                @Override
                public void onNext(List<TrackEntity> trackEntities) {
                    view.hideException();
                    if("1".equals(trackType)){
                        view.setData(trackEntities);
                    }else{
                        view.appendData(trackEntities);
                    }
                }
            }));
        } else {
            Toast.makeText(view, "实名失败，请先实名认证!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadFirstPage() {
        trackType = "1";
        loadFromIntent();
    }

    @Override
    public void loadPage(int cur) {
        // Any page number becomes its decimal string, so loadPage(1) behaves like loadFirstPage.
        trackType = cur + "";
        loadFromIntent();
    }

    public User getUser() {
        // Returns the cached user, or null when none is cached.
        return cacheUtil.getUser() != null ? cacheUtil.getUser() : null;
    }
}
