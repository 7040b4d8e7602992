/*
 * Factory for AddSignManPresenter, which has no dependencies, so one shared instance serves all
 * callers. Each call to get or newInstance still builds a new presenter.
 */
package com.pelnetro.licence.ui.multisign;

import dagger.internal.Factory;

public final class AddSignManPresenterFactory implements Factory<AddSignManPresenter> {
  private static final AddSignManPresenterFactory INSTANCE = new AddSignManPresenterFactory();

  @Override
  public AddSignManPresenter get() {
    return createPresenter();
  }

  public AddSignManPresenter createPresenter() {
    return new AddSignManPresenter();
  }

  public static AddSignManPresenterFactory getInstance() {
    return INSTANCE;
  }

  public static AddSignManPresenter newInstance() {
    return new AddSignManPresenter();
  }
}
