/*
 * Supplies WindowSupplementPresenter objects for Dagger. The single shared factory comes from
 * getInstance, and every get or newInstance call builds a new presenter with no dependencies.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

public final class WindowSupplementPresenterFactory implements Factory<WindowSupplementPresenter> {
  private static final WindowSupplementPresenterFactory INSTANCE = new WindowSupplementPresenterFactory();

  @Override
  public WindowSupplementPresenter get() {
    return newInstance();
  }

  public static WindowSupplementPresenter newInstance() {
    return new WindowSupplementPresenter();
  }

  public static WindowSupplementPresenterFactory getInstance() {
    return INSTANCE;
  }

}
