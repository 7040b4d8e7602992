/*
 * Hands a LicenseMsgFragment its presenter: create wraps a presenter provider, and injectMembers
 * routes through injectFragment. That method asks the provider for a presenter on every call and
 * passes it to FragmentMembersInjector.injectPresenter, so each injection may receive a different
 * presenter depending on the provider.
 */
package com.pelnetro.licence.ui.msg;

import dagger.MembersInjector;

import com.pelnetro.licence.base.FragmentMembersInjector;

import javax.inject.Provider;

public final class LicenseMsgFragmentInjector
        implements MembersInjector<LicenseMsgFragment> {
  private final Provider<LicenseMsgPresenter> presenterProvider;

  public LicenseMsgFragmentInjector(Provider<LicenseMsgPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicenseMsgFragment> create(
      Provider<LicenseMsgPresenter> presenterProvider) {
    return new LicenseMsgFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LicenseMsgFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(LicenseMsgFragment instance) {
    FragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
