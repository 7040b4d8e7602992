/*
 * Fetches catalog information for the proof screen and submits proof applications through
 * ProofApi, passing the results to the bound activity view. loadFirstPage calls loadProveOpera,
 * which first runs initParams to copy the view's areaCode and catalogId into appId and appKey
 * once, then requests catalog info by appKey. The returned entity is kept for getEntity and its
 * list is handed to the view. submitProve is separate: on a result it closes the view and, when
 * the server returns a message, opens the completion screen with it.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.RefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveOperaEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.http.RequestParams;
import com.pelnetro.licence.util.StringUtil;
import com.pelnetro.licence.util.ToastUtil;

import api2.ProofApi;

import javax.inject.Inject;

import rx.Observer;

public class ProveOperaPresenter extends RefreshActivityPresenter<ProveOperaActivity>{

  private ProofApi service;
  private CachConfigDataUtil cacheUtil;
  private ProveOperaEntity entity;
  private String appIdName = "app_id";
  private String appKeyName = "app_key";
  /**
   * Both start empty, and initParams fills each one only while it is still empty. The first
   * non-empty view values are then kept for the rest of the presenter's life.
   */
  private String appKey = "";
  private String appId = "";

  @Inject
  public ProveOperaPresenter(ProofApi service, CachConfigDataUtil cacheUtil) {
    this.service = service;
    this.cacheUtil = cacheUtil;
  }

  @Override
  public void loadPage(int page) {

  }

  /**
   * Loading is hidden on completion, on error and on each result. A MyException error also shows
   * its message as a toast.
   */
  public void submitProve(RequestParams params){
    addSubscription(service.submitApply(params)
      .subscribe(new Observer() {
        @Override
        public void onCompleted() {
          view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
          view.hideLoading();
          if (e instanceof MyException) {
            ToastUtil.show(((MyException) e).getMsg());
          }
        }

        @Override
        public void onNext(Object o) {
          handleSubmitResult((String) o);
        }

        // The view finishes on every result. A non-empty returned string is then passed to
        // openCompleteInfo, while an empty one only closes the screen.
        public void handleSubmitResult(String ErrorMsg){
          view.hideLoading();
          view.finish();
          if(!StringUtil.isEmpty(ErrorMsg)){
            view.openCompleteInfo(ErrorMsg);
          }
        }
    }));
  }

  @Override
  public void loadFirstPage() {
    loadProveOpera();
  }

  /**
   * initParams must run before the request, because getCatalogInfo reads appKey at call time.
   */
  public void loadProveOpera(){
    initParams();
    addSubscription(
      service.getCatalogInfo(appKey)
        .subscribe(new Observer() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // Only MyException errors produce a toast. Other failures leave the view unchanged.
            if (e instanceof MyException) {
              ToastUtil.show(((MyException) e).getMsg());
            }
          }

          @Override
          public void onNext(Object o) {
            handleEntity((ProveOperaEntity) o);
          }

          // A null entity leaves the previously stored entity and the view untouched. Otherwise
          // the entity replaces the stored one, its list fills the view, and requestData(true) is
          // called.
          public void handleEntity(ProveOperaEntity entity){
            if(entity != null){
              ProveOperaPresenter.this.entity = entity;
              view.setData(ProveOperaPresenter.this.entity.list);
              view.requestData(true);
            }
          }
        }));

  }

  /**
   * If the view's areaCode is empty on the first call, the recycler view is initialised and appId
   * stays empty. The next call then repeats the same check.
   */
  public void initParams(){
    if(appId.equals("")){
      if(view.areaCode.equals("")){
        view.initRecyclerView();
      }
      appId = view.areaCode;
    }
    if(appKey.equals("")){
      appKey = view.catalogId;
    }
  }

  public ProveOperaEntity getEntity() {
    return entity;
  }

  public CachConfigDataUtil getCacheUtil() {
    return cacheUtil;
  }
}
