/*
 * Drives a paged, refreshable license list fragment and queries only for users whose isRealName is
 * 1. onViewCreated reads the area code from the cached location and the list type from the bundle.
 * onRefresh loads the first page of licenses, or the user's agent licenses when the type is 3, and
 * loadPage fetches later pages. A change_city_code event rereads the area code and refreshes.
 * Paged results also push the server's total to the view header.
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
import com.pelnetro.licence.entity.SetEventBus;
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

@SetEventBus
public class WindowAuthLicenseListPresenter extends RefreshFragmentPresenter<WindowAuthLincenseListFragment> {

  public static final String CHECK_TYPE = "check";
  private CachConfigDataUtil cacheUtil;
  /**
   * User copy refreshed on each onRefresh and read by loadPage.
   */
  private User user;
  /**
   * Type from the bundle given to onViewCreated. It is what the license query sends, and 3
   * switches onRefresh to the agent license list.
   */
  private String type;
  /**
   * Third comma-separated part of the cached location info; null until one is cached.
   */
  private String locationCode;
  private LicenseListRepository licenseRepository;
  private UserLicenseRepository userLicenseRepository;

  @Inject
  public WindowAuthLicenseListPresenter(LicenseListRepository licenseRepository, UserLicenseRepository userLicenseRepository, CachConfigDataUtil cacheUtil) {
    this.licenseRepository = licenseRepository;
    this.userLicenseRepository = userLicenseRepository;
    this.cacheUtil = cacheUtil;
  }

  @Override
  public void loadPage(int page) {
    if (user != null && user.isRealName.equals("1") ) {
      loadLicenses(user.userIdCard,locationCode,type,String.valueOf(page));
    }
  }

  /**
   * Asks for ten records per page. The page string later decides whether rows replace or extend
   * the list.
   */
  public void loadLicenses(String idCard, String areaCode, String checkType, String page) {
    addSubscription(licenseRepository.listLicenses(idCard, areaCode, type, page, 10, "1")
            .subscribe(new Observer<LincenseTotalEntity>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                // Code 1 shows the empty state only over an empty adapter, keeping rows from
                // earlier pages. Other MyException codes set STATE_NONE, and any other error shows
                // empty. refreshComplete runs in every case.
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

              // Page 1 or lower sets the data and higher pages append; for example, page 3 adds
              // its rows after pages 1 and 2. An empty list keeps the current rows. The header
              // then shows the server's total, not the number of rows loaded.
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
                view.setHeadIndex(String.valueOf(data.total));
              }
            }));
  }

  @Override
  public void onViewCreated(@Nullable Bundle savedInstanceState) {
    super.onViewCreated(savedInstanceState);
    // For location info with parts p0,p1,p2 the area code becomes p2.
    if (cacheUtil.getLocationInfo()!=null && !cacheUtil.getLocationInfo().equals("")) {
      locationCode = cacheUtil.getLocationInfo().split(",")[2];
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
        // Any type other than 3, including a missing one, starts the paged query at page 1.
        if(!"3".equals(type)) {
          loadLicenses(user.userIdCard,locationCode,type,"1");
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
          // On failure, the empty state appears only if no rows are loaded, and then the view
          // moves to its load-more state.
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
          // Non-empty results replace all rows at once; there is no paging on this path.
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

  public String getThemeLicenseType(){
    // Reads the theme license type from the cached subject info on each call.
    return cacheUtil.getSubjectInfo().themeLicenseType;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(EventEntity eventBus){
    // Other event codes are ignored. The area code is updated before onRefresh so the new query
    // uses it.
    if (eventBus!=null && eventBus.code.equals("change_city_code")) {
      if (cacheUtil.getLocationInfo()!=null && !cacheUtil.getLocationInfo().equals("")) {
        locationCode = cacheUtil.getLocationInfo().split(",")[2];
      }
      onRefresh();
    }
  }


}
