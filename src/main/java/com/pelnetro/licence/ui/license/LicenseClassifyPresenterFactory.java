/*
 * Supplies LicenseClassifyPresenter instances for injection through one shared INSTANCE. The
 * presenter has no dependencies, so get, newPresenter and create each return a fresh one.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

public final class LicenseClassifyPresenterFactory implements Factory<LicenseClassifyPresenter> {
  private static final LicenseClassifyPresenterFactory INSTANCE = new LicenseClassifyPresenterFactory();

  @Override
  public LicenseClassifyPresenter get() {
    return newPresenter();
  }

  public LicenseClassifyPresenter newPresenter() {
    return new LicenseClassifyPresenter();
  }
  public static LicenseClassifyPresenterFactory getInstance() {
    return INSTANCE;
  }
  public static LicenseClassifyPresenter create() {
    return new LicenseClassifyPresenter();
  }
}
