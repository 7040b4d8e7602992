/*
 * Builds AmendLicenseCompletePresenter objects for Dagger with no dependencies. One shared factory
 * is reachable through getInstance, and each get or newInstance call constructs a fresh presenter.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

public final class AmendLicenseCompletePresenterFactory implements Factory<AmendLicenseCompletePresenter> {
  private static final AmendLicenseCompletePresenterFactory INSTANCE = new AmendLicenseCompletePresenterFactory();

  @Override
  public AmendLicenseCompletePresenter get() {
    return newInstance();
  }

  public static AmendLicenseCompletePresenter newInstance() {
    return new AmendLicenseCompletePresenter();
  }

  public static AmendLicenseCompletePresenterFactory getInstance() {
    return INSTANCE;
  }

}
