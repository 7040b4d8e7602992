/*
 * Supplies a MaterialImageGalleryActivity with its presenter for Dagger. The injector holds a
 * provider, and each injectMembers call goes through injectActivity, which asks the provider for a
 * presenter and hands it, with the activity, to ActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import com.pelnetro.licence.base.ActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialImageGalleryActivity_MembersInjector implements MembersInjector<MaterialImageGalleryActivity> {
  private final Provider<MaterialImageGalleryPresenter> presenterProvider;

  public MaterialImageGalleryActivity_MembersInjector(
      Provider<MaterialImageGalleryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialImageGalleryActivity> create(
      Provider<MaterialImageGalleryPresenter> presenterProvider) {
    return new MaterialImageGalleryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialImageGalleryActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(MaterialImageGalleryActivity instance) {
    // A presenter is requested on every call, so whether activities share one depends on the
    // provider's scope.
    ActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
