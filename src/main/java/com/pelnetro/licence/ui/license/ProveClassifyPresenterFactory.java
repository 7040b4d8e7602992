/*
 * Dagger factory for the dependency-free ProveClassifyPresenter, kept as one shared instance.
 * get() and newInstance each build a new presenter.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

public final class ProveClassifyPresenterFactory implements Factory<ProveClassifyPresenter> {
  /**
   * One instance is enough because the factory holds no state.
   */
  private static final ProveClassifyPresenterFactory INSTANCE = new ProveClassifyPresenterFactory();

  @Override
  public ProveClassifyPresenter get() {  
    return new ProveClassifyPresenter();  
  }  

  public static ProveClassifyPresenterFactory getInstance() {
    return INSTANCE;
  }

  public static ProveClassifyPresenter newInstance() {
    return new ProveClassifyPresenter();
  }
}
