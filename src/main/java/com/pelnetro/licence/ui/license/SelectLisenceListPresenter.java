/*
 * Loads licenses into a paged, refreshable fragment and sends requests only for users whose
 * isRealName is 1. onViewCreated reads the area code from the cached location and the list type
 * from the bundle. onRefresh then runs either the paged license query from page 1 or, for type 3,
 * the agent license query, and loadPage fetches later pages. A change_city_code event rereads the
 * area code and refreshes. Results and errors become setData, appendData or exception states on
 * the view.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.base.RefreshFragmentPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.repository.LicenseListRepository;
import com.pelnetro.licence.ui.license.repository.UserLicenseRepository;
import com.pelnetro.licence.util.Logger;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class SelectLisenceListPresenter extends RefreshFragmentPresenter<SelectLisenceListFragment> {

  public static final String CHECK_TYPE = "check";
  private CachConfigDataUtil cacheUtil;
  /**
   * Cached user snapshot, refreshed from the cache on each onRefresh; loadPage reads it without
   * refreshing.
   */
  private User user;
  /**
   * Taken from the Type entry of the bundle given to onViewCreated. It is the type the license
   * query sends, and 3 selects the agent license path in onRefresh.
   */
  private String type;
  /**
   * Third comma-separated field of the cached location info; stays null until a non-empty location
   * is cached.
   */
  private String localCode;
  private LicenseListRepository licenseRepository;
  private UserLicenseRepository userLicenseRepository;

  @Inject
  public SelectLisenceListPresenter(LicenseListRepository licenseRepository, UserLicenseRepository userLicenseRepository, CachConfigDataUtil cacheUtil) {
    this.licenseRepository = licenseRepository;
    this.userLicenseRepository = userLicenseRepository;
    this.cacheUtil = cacheUtil;
  }

  @Override
  public void loadPage(int page) {
    if (user != null && user.isRealName.equals("1") ) {
      loadLicenses(user.userIdCard,localCode,type,String.valueOf(page));
    }
  }

  /**
   * Requests ten records per page. The page string later decides whether the rows replace or
   * extend the list.
   */
  public void loadLicenses(String idCard,String areaCode,String checkType,String page) {
    addSubscription(licenseRepository.listLicenses(idCard, areaCode, type, page, 10, "1")
            .subscribe(new Observer<LincenseTotalEntity>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                // A MyException with code 1 shows the empty state only when the adapter has no
                // rows, so a failed later page keeps the rows already shown. Other codes set
                // STATE_NONE, and any other error shows empty. refreshComplete runs in every case.
                if (e instanceof MyException) {
                  if (((MyException) e).getCode().equals("1")){
                    if ( view.createAdapter().getData() == null || view.createAdapter().getData().size()<=0){
                      view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                    }
                  }else {
                    view.showExceptionState(ExceptionFragment.STATE_NONE);
                  }
                }else {
                  view.showExceptionState(ExceptionFragment.STATE_EMPTY);
                }
                view.refreshComplete();
              }

              @Override
              public void onNext(LincenseTotalEntity o) {
                handleTotal(o);
              }

              // Page 1 replaces the adapter data and higher pages append; for example, page 2 adds
              // its rows after page 1's. An empty list leaves current rows alone, but the
              // exception state is hidden either way.
              public void handleTotal(LincenseTotalEntity data) {
                if(data!=null) {
                  if (data.list.size() > 0) {
                    if (Integer.parseInt(page) > 1) {
                      view.appendData(data.list);
                    } else {
                      view.setData(data.list);
                    }
                  }
                }
                view.hideException();
              }
            }));
  }

  @Override
  public void onViewCreated(@Nullable Bundle savedInstanceState) {
    super.onViewCreated(savedInstanceState);
    // For location info with parts p0,p1,p2 the area code becomes p2.
    if (cacheUtil.getLocationInfo()!=null && !cacheUtil.getLocationInfo().equals("")) {
      localCode = cacheUtil.getLocationInfo().split(",")[2];
    }
    if (getUser()!=null) {
      user = getUser();
      type = savedInstanceState.getString("Type");
      Logger.error("type:----------->"+type);
    }
    if (getUser()!=null &&getUser().isRealName.equals("1")){
      view.showExceptionState(ExceptionFragment.STATE_LOADING);
    }
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    if (getUser()!=null) {
      user = getUser();
      if(user!=null && user.isRealName.equals("1")) {
        // Any type other than 3, including a missing one, takes the paged query starting at page
        // 1.
        if(!"3".equals(type)) {
          loadLicenses(user.userIdCard,localCode,type,"1");
        }else{
          loadUserLicenses();
        }
      }else{
        view.hideException();
      }
    }
  }

  public void loadUserLicenses() {
    String userId = "";
    if(cacheUtil.getUser()!=null){
      userId = cacheUtil.getUser().userId;
    }
    addSubscription(userLicenseRepository.selectAgentLicense(userId)
      .subscribe(new Observer<List<LincenseEntity>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
          // On failure, the empty state appears only over an empty adapter, and then the view
          // switches to its load-more state.
          if ( view.createAdapter().getData() == null || view.createAdapter().getData().size()<=0){
            view.showExceptionState(ExceptionFragment.STATE_EMPTY);
          }
          view.showLoadMoreState();
        }

        @Override
        public void onNext(List<LincenseEntity> o) {
          handleList(o);
        }

        public void handleList(List<LincenseEntity> data) {
          Logger.error("ssssssss:"+data.size());
          // A non-empty list replaces all adapter data at once; this path has no paging.
          if(data!=null) {
            if (data.size() > 0) {
              view.setData(data);
              view.hideException();
            }
          }
          if (data.size()<=0){
            view.showExceptionState(ExceptionFragment.STATE_EMPTY);
          }

        }
      }));
  }

  public User getUser() {
    if (cacheUtil.getUser() != null) {
      return cacheUtil.getUser();
    }
    return null;
  }

  public String getType() {
    return type;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(EventEntity eventBus){
    // Only the change_city_code event is acted on. The area code is reread before onRefresh so the
    // new request uses it.
    if (eventBus!=null && eventBus.code.equals("change_city_code")) {
      if (cacheUtil.getLocationInfo()!=null && !cacheUtil.getLocationInfo().equals("")) {
        localCode = cacheUtil.getLocationInfo().split(",")[2];
      }
      onRefresh();
    }
  }


}
