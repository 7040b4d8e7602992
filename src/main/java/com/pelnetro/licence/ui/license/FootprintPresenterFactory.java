/*
 * Supplies FootprintPresenter instances for injection through one shared factory INSTANCE. The
 * presenter takes no arguments, so get, newPresenter and create each simply return a new one.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

public final class FootprintPresenterFactory implements Factory<FootprintPresenter> {
  private static final FootprintPresenterFactory INSTANCE = new FootprintPresenterFactory();

  @Override
  public FootprintPresenter get() {
    return newPresenter();
  }

  public FootprintPresenter newPresenter() {
    return new FootprintPresenter();
  }
  public static FootprintPresenterFactory getInstance() {
    return INSTANCE;
  }
  public static FootprintPresenter create() {
    return new FootprintPresenter();
  }
}
