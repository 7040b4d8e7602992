/*
 * Dagger factory for CunZhengMainPresenter, which takes no dependencies, so a single shared
 * factory instance serves every caller while get() still builds a new presenter on each call.
 */
package com.pelnetro.licence.ui;

import dagger.internal.Factory;

public final class CunZhengMainPresenterFactory implements Factory<CunZhengMainPresenter> {
  private static final CunZhengMainPresenterFactory INSTANCE =
      new CunZhengMainPresenterFactory();

  @Override
  public CunZhengMainPresenter get() {
    return new CunZhengMainPresenter();
  }

  /** Proxies {@link CunZhengMainPresenter#CunZhengMainPresenter()}. */
  public static CunZhengMainPresenter newCunZhengMainPresenter() {
    return new CunZhengMainPresenter();
  }

  public static CunZhengMainPresenterFactory getInstance() {
    return INSTANCE;
  }
}
