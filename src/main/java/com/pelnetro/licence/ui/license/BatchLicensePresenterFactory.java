/*
 * Supplies BatchLicensePresenter instances for injection. The presenter has no dependencies, so
 * one shared INSTANCE serves, and get, newPresenter and create each return a new presenter.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

public final class BatchLicensePresenterFactory implements Factory<BatchLicensePresenter> {
  private static final BatchLicensePresenterFactory INSTANCE = new BatchLicensePresenterFactory();

  @Override
  public BatchLicensePresenter get() {
    return newPresenter();
  }

  public BatchLicensePresenter newPresenter() {
    return new BatchLicensePresenter();
  }
  public static BatchLicensePresenterFactory getInstance() {
    return INSTANCE;
  }
  public static BatchLicensePresenter create() {
    return new BatchLicensePresenter();
  }
}
