/*
 * Creates ZxingNoDataPresenter objects, which need no dependencies. getInstance returns one shared
 * factory, but get(), provide() and the static newInstance each build a new presenter on every
 * call.
 */
package com.pelnetro.licence.ui.zxing;

import dagger.internal.Factory;

public final class ZxingNoDataPresenterFactory implements Factory<ZxingNoDataPresenter> {
  /**
   * This shared factory holds no state, so one instance serves every caller.
   */
  private static final ZxingNoDataPresenterFactory INSTANCE = new ZxingNoDataPresenterFactory();

  public ZxingNoDataPresenter provide() {
    return new ZxingNoDataPresenter();
  }

  @Override
  public ZxingNoDataPresenter get() {
    return provide();
  }

  public static ZxingNoDataPresenterFactory getInstance() {
    return INSTANCE;
  }

  public static ZxingNoDataPresenter newInstance() {
    return new ZxingNoDataPresenter();
  }
}
