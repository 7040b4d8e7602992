/*
 * Supplies PreviewPresenter for Dagger with no dependencies. The single shared INSTANCE and the
 * static createPresenter both build a new presenter on every call, so no presenter is reused.
 */
package com.pelnetro.licence.ui.license.material;

import dagger.internal.Factory;

public final class NoArgsPresenterFactory implements Factory<PreviewPresenter> {
  private static final NoArgsPresenterFactory INSTANCE = new NoArgsPresenterFactory();

  @Override
  public PreviewPresenter get() {
    return new PreviewPresenter();
  }

  public static NoArgsPresenterFactory getInstance() {
    return INSTANCE;
  }

  public static PreviewPresenter createPresenter() {
    return new PreviewPresenter();
  }
}
