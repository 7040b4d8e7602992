/*
 * Dagger member injector for KaoBaoClassifyActivity. On each injectMembers call it takes a
 * presenter from the provider and passes it, with the activity, to
 * ActivityMembersInjector.injectPresenter. The static create method wraps a given provider in a
 * new injector.
 */
package com.pelnetro.licence.ui.license.kabao;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnetro.licence.base.ActivityMembersInjector;

public final class KaoBaoClassifyActivity_MembersInjector implements MembersInjector<KaoBaoClassifyActivity> {
  private final Provider<KaoBaoClassifyPresenter> presenterProvider;

  public KaoBaoClassifyActivity_MembersInjector(Provider<KaoBaoClassifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(KaoBaoClassifyActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<KaoBaoClassifyActivity> create(Provider<KaoBaoClassifyPresenter> presenterProvider) {
    return new KaoBaoClassifyActivity_MembersInjector(presenterProvider);
  }
}
