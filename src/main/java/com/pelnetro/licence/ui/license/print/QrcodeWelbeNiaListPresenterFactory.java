/*
 * Dagger factory for QrcodeWelbeNiaListPresenter, which takes no dependencies: get and provide
 * each build a new presenter, and one shared INSTANCE is returned to every caller.
 */
package com.pelnetro.licence.ui.license.print;

import dagger.internal.Factory;

public final class QrcodeWelbeNiaListPresenterFactory implements Factory<QrcodeWelbeNiaListPresenter> {
  private static final QrcodeWelbeNiaListPresenterFactory INSTANCE = new QrcodeWelbeNiaListPresenterFactory();

  @Override
  public QrcodeWelbeNiaListPresenter get() {
    return provide();
  }

  public QrcodeWelbeNiaListPresenter provide() {
    return new QrcodeWelbeNiaListPresenter();
  }

  public static QrcodeWelbeNiaListPresenterFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Builds a presenter directly, without the factory instance.
   */
  public static QrcodeWelbeNiaListPresenter newInstance() {
    return new QrcodeWelbeNiaListPresenter();
  }
}
