/*
 * Dagger factory for AuthoMsgDeatilsPresenter: provide, reached through get, takes a
 * MessageFootprintApi from the provider and builds a new presenter with it, while create and
 * newInstance build the factory or a presenter directly.
 */
package com.pelnetro.licence.ui.msg;

import api2.MessageFootprintApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthoMsgDeatilsPresenterFactory implements Factory<AuthoMsgDeatilsPresenter> {
  /**
   * Read on each provide call, not when the factory is built.
   */
  private final Provider<MessageFootprintApi> repositoryProvider;

  public AuthoMsgDeatilsPresenterFactory(Provider<MessageFootprintApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthoMsgDeatilsPresenter get() {
    return provide();
  }

  public static AuthoMsgDeatilsPresenterFactory create(Provider<MessageFootprintApi> repositoryProvider) {
    return new AuthoMsgDeatilsPresenterFactory(repositoryProvider);
  }

  /** Proxies {@link AuthoMsgDeatilsPresenter#AuthoMsgDeatilsPresenter(MessageFootprintApi)}. */
  public static AuthoMsgDeatilsPresenter newInstance(MessageFootprintApi repository) {
    return new AuthoMsgDeatilsPresenter(repository);
  }

  public AuthoMsgDeatilsPresenter provide() {
    return new AuthoMsgDeatilsPresenter(repositoryProvider.get());
  }
}
