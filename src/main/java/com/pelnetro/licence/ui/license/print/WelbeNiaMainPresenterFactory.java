/*
 * Dagger factory for WelbeNiaMainPresenter: get delegates to provide, which builds a new presenter
 * each time, and the static INSTANCE is the one factory object that getInstance hands out.
 */
package com.pelnetro.licence.ui.license.print;

import dagger.internal.Factory;

public final class WelbeNiaMainPresenterFactory implements Factory<WelbeNiaMainPresenter> {
  private static final WelbeNiaMainPresenterFactory INSTANCE = new WelbeNiaMainPresenterFactory();

  @Override
  public WelbeNiaMainPresenter get() {
    return provide();
  }

  public WelbeNiaMainPresenter provide() {
    return new WelbeNiaMainPresenter();
  }

  public static WelbeNiaMainPresenterFactory getInstance() {
    return INSTANCE;
  }

  public static WelbeNiaMainPresenter newInstance() {
    return new WelbeNiaMainPresenter();
  }
}
