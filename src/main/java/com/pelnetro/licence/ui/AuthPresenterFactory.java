/*
 * Dagger factory for AuthPresenter2: get() builds a presenter from whatever UserAccountApi the
 * provider returns, and the static helpers offer the same construction without a factory instance.
 */
package com.pelnetro.licence.ui;

import api2.UserAccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthPresenterFactory implements Factory<AuthPresenter2> {
  private final Provider<UserAccountApi> apiProvider;

  public AuthPresenterFactory(Provider<UserAccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthPresenter2 get() {
    // Asks the provider on every call, so each call builds a new presenter.
    return new AuthPresenter2(apiProvider.get());
  }

  public static AuthPresenterFactory create(Provider<UserAccountApi> apiProvider) {
    return new AuthPresenterFactory(apiProvider);
  }

  /** Proxies {@link AuthPresenter2#AuthPresenter2(UserAccountApi)}. */
  public static AuthPresenter2 newAuthPresenter(UserAccountApi api) {
    return new AuthPresenter2(api);
  }
}
