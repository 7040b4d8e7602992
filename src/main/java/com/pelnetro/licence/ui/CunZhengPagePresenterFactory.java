/*
 * Dagger factory for the dependency-free CunZhengPagePresenter: a single shared factory instance
 * whose get() and static helper each build a new presenter.
 */
package com.pelnetro.licence.ui;

import dagger.internal.Factory;

public final class CunZhengPagePresenterFactory implements Factory<CunZhengPagePresenter> {
  private static final CunZhengPagePresenterFactory INSTANCE =
      new CunZhengPagePresenterFactory();

  @Override
  public CunZhengPagePresenter get() {
    return new CunZhengPagePresenter();
  }

  /** Proxies {@link CunZhengPagePresenter#CunZhengPagePresenter()}. */
  public static CunZhengPagePresenter newCunZhengPagePresenter() {
    return new CunZhengPagePresenter();
  }

  public static CunZhengPagePresenterFactory getInstance() {
    return INSTANCE;
  }
}
