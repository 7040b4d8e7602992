/*
 * Dagger factory for LicenseMsgPresenter: provide, reached through get, builds a new presenter
 * from one MessageFootprintApi and one CachConfigDataUtil taken from their providers. create
 * builds the factory, and newInstance builds a presenter from values passed in.
 */
package com.pelnetro.licence.ui.msg;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api2.MessageFootprintApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseMsgPresenterFactory implements Factory<LicenseMsgPresenter> {
  private final Provider<MessageFootprintApi> repositoryProvider;

  /**
   * Like repositoryProvider, read once per provide call, and after it, in constructor argument
   * order.
   */
  private final Provider<CachConfigDataUtil> utilProvider;

  public LicenseMsgPresenterFactory(Provider<MessageFootprintApi> repositoryProvider, Provider<CachConfigDataUtil> utilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public LicenseMsgPresenter get() {
    return provide();
  }

  public static LicenseMsgPresenterFactory create(Provider<MessageFootprintApi> repositoryProvider, Provider<CachConfigDataUtil> utilProvider) {
    return new LicenseMsgPresenterFactory(repositoryProvider, utilProvider);
  }

  /** Proxies {@link LicenseMsgPresenter#LicenseMsgPresenter(MessageFootprintApi, CachConfigDataUtil)}. */
  public static LicenseMsgPresenter newInstance(MessageFootprintApi repository, CachConfigDataUtil util) {
    return new LicenseMsgPresenter(repository, util);
  }

  public LicenseMsgPresenter provide() {
    return new LicenseMsgPresenter(repositoryProvider.get(), utilProvider.get());
  }
}
