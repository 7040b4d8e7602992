/*
 * Dagger factory for NewProverApplyPresenter. The instance form holds providers for the ProofApi
 * and the cache utility and constructs a new presenter from one value of each on every get.
 */
package com.pelnetro.licence.ui.license;

import api2.ProofApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewProverApplyPresenterFactory implements Factory<NewProverApplyPresenter> {
  private final Provider<ProofApi> modelProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public NewProverApplyPresenterFactory(Provider<ProofApi> modelProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
    this.modelProvider = modelProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public NewProverApplyPresenter get() {  
    return new NewProverApplyPresenter(modelProvider.get(), cacheUtilProvider.get());
  }

  public static NewProverApplyPresenterFactory create(Provider<ProofApi> modelProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new NewProverApplyPresenterFactory(modelProvider, cacheUtilProvider);
  }

  /**
   * Builds the presenter directly from resolved dependencies, without going through any provider.
   */
  public static NewProverApplyPresenter create(ProofApi model, CachConfigDataUtil cacheUtil) {  
    return new NewProverApplyPresenter(model, cacheUtil);
  }
}
