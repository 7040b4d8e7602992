/*
 * Presenter for SelectLicenseListActivity that only holds the injected cache utility and Gson
 * instance and exposes both through getters. No loading or lifecycle logic lives here.
 */
package com.pelnetro.licence.ui.license;

import com.google.gson.Gson;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Inject;

public class SelectLicenseListPresenter extends ActivityPresenter<SelectLicenseListActivity> {
  private CachConfigDataUtil cacheUtil;
  private Gson gson;

  @Inject
  public SelectLicenseListPresenter(CachConfigDataUtil cacheUtil, Gson gson) {
    this.cacheUtil = cacheUtil;
    this.gson = gson;
  }

  public Gson getGson() {
    return gson;
  }

  public CachConfigDataUtil getCacheUtil() {
    return cacheUtil;
  }
}
